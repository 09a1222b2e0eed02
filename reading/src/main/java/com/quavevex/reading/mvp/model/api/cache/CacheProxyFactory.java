package com.quavevex.reading.mvp.model.api.cache;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.rx_cache2.Reply;
import io.rx_cache2.d;
import io.rx_cache2.h;

/**
 * The answers RxCache keeps: the homepage modules, by page (the dynamic key), refreshed when the
 * evict provider says so; and the columns of the "find" page.
 */
public interface CacheProxyFactory {
    Observable<Reply<JsonObject>> getHomepage(Observable<JsonObject> homepage, d page, h update);

    Observable<Reply<JsonObject>> getHomepageFresh(Observable<JsonObject> homepage, d page, h update);

    Observable<Reply<JsonObject>> getColumns(Observable<JsonObject> columns);
}
