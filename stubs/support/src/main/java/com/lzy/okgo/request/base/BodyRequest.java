package com.lzy.okgo.request.base;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Stand-in for OkGo 3: a request whose parameters travel as a form body.
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    public BodyRequest(String url) {
        super(url);
    }

    /**
     * Form body only; OkGo's BodyRequest can also send JSON, text or files.
     */
    protected FormBody formBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                builder.add(entry.getKey(), value);
            }
        }
        return builder.build();
    }
}
