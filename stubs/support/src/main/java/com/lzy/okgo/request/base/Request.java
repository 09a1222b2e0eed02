package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo 3: a request being built (URL, parameters, converter, cache settings) and
 * then run over OkHttp. Parameters of the same key replace each other unless false is passed as
 * isReplace. A reply of 404 or 5xx is an error; any other reply goes to the converter. With
 * IF_NONE_CACHE_REQUEST and a cacheKey, a reply kept in this process for less than cacheTime ms
 * (-1: no limit) is converted again instead of asking the server.
 *
 * @param <T> what the converter makes of the reply
 * @param <R> the request's own type, returned by the builder methods
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Map<String, CachedReply> CACHE = new LinkedHashMap<>();

    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    protected Converter<T> converter;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime = -1;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getParams() {
        return params;
    }

    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** How long a cached reply stays fresh, in milliseconds; -1 for always. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Call<T> adapt() {
        return new Call<>(this);
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<>(this));
    }

    /** The HTTP request: the method and, for a body request, the body made from the parameters. */
    protected abstract okhttp3.Request generateRequest();

    /** Runs the call: from the cache when allowed and fresh, else over HTTP. */
    public Response<T> run(Call<T> call) {
        if (converter == null) {
            return Response.error(new IllegalStateException("no converter set for " + url));
        }
        boolean useCache = cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && cacheKey != null;
        if (useCache) {
            CachedReply cached;
            synchronized (CACHE) {
                cached = CACHE.get(cacheKey);
            }
            if (cached != null && (cacheTime < 0 || System.currentTimeMillis() - cached.time < cacheTime)) {
                try {
                    return Response.success(converter.convertResponse(cached.toResponse(generateRequest())), true);
                } catch (Throwable e) {
                    return Response.error(e);
                }
            }
        }
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        okhttp3.Call rawCall = client.newCall(generateRequest());
        call.setRawCall(rawCall);
        try (okhttp3.Response response = rawCall.execute()) {
            int code = response.code();
            if (code == 404 || code >= 500) {
                return Response.error(new IOException("HTTP " + code + " " + response.message() + " " + url));
            }
            okhttp3.Response converted = response;
            if (useCache && response.isSuccessful() && response.body() != null) {
                CachedReply reply = new CachedReply(response);
                synchronized (CACHE) {
                    CACHE.put(cacheKey, reply);
                }
                converted = reply.toResponse(response.request());
            }
            return Response.success(converter.convertResponse(converted), false);
        } catch (Throwable e) {
            return Response.error(e);
        }
    }

    /** The URL with the parameters as its query. */
    protected HttpUrl urlWithParams() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    private static final class CachedReply {
        final long time = System.currentTimeMillis();
        final int code;
        final String message;
        final okhttp3.Headers headers;
        final MediaType contentType;
        final byte[] body;

        CachedReply(okhttp3.Response response) throws IOException {
            code = response.code();
            message = response.message();
            headers = response.headers();
            contentType = response.body().contentType();
            body = response.body().bytes();
        }

        okhttp3.Response toResponse(okhttp3.Request request) {
            return new okhttp3.Response.Builder()
                    .request(request)
                    .protocol(okhttp3.Protocol.HTTP_1_1)
                    .code(code)
                    .message(message)
                    .headers(headers)
                    .body(ResponseBody.create(contentType, body))
                    .build();
        }
    }
}
