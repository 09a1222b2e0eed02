package com.taobao.weex.bridge;

/**
 * Stand-in for Weex: hands a module method's result back to the page that called it.
 */
public interface JSCallback {
    /** Answers once. */
    void invoke(Object data);

    /** Answers and stays usable for later answers. */
    void invokeAndKeepAlive(Object data);
}
