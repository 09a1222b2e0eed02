/*
 * Keeps one process-wide holder that fetches the HttpClientManager from ServiceLocator on first
 * use and returns the same cached object afterwards.
 */
package com.galleza.dy.lydingyue.net;

import com.galleza.dy.lydingyue.net.port.HttpClientManager;
import com.galleza.dy.lydingyue.util.ServiceLocator;

public class ClientManagerHolder {
    private static ClientManagerHolder instance;
    private HttpClientManager clientManager;

    private ClientManagerHolder() {
    }

    public HttpClientManager getClientManager() {
        // The lookup runs lazily, and only until a non-null result is cached; a null from
        // ServiceLocator is retried on the next call.
        if (clientManager == null) {
            clientManager = ServiceLocator.getService(HttpClientManager.class);
        }
        return clientManager;
    }

    public static ClientManagerHolder getInstance() {
        // Double check locking pattern
        if (instance == null) { // Check for the first time

            synchronized (ClientManagerHolder.class) {   // Check for the second time.
                if (instance == null) {
                    instance = new ClientManagerHolder();
                }
            }
        }

        return instance;
    }
}
