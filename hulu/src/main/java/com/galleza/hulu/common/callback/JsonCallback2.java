package com.galleza.hulu.common.callback;

/** Hands over the whole reply frame as JSON. */
public abstract class JsonCallback2 extends JsonCallback {
}
