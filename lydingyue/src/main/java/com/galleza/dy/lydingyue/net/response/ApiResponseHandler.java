package com.galleza.dy.lydingyue.net.response;

/**
 * A JsonResponseHandler that is told once its request has been answered and handled, whatever
 * the answer was.
 */
public abstract class ApiResponseHandler extends JsonResponseHandler {

    public ApiResponseHandler(double timeoutS) {
        super(timeoutS);
    }

    public abstract void onLoadSuccess();

    @Override
    public void onFinish() {
        onLoadSuccess();
    }
}
