package com.galleza.hulu.common.net;

import com.galleza.hulu.common.api.ApiCallback;

/** The callback of the request helpers of {@link com.network.api.ApiRequest}. */
public abstract class RequestCallback<T> extends ApiCallback<T> {
}
