/*
 * Gathers the network reads behind the search result screen. Each typed method calls one endpoint
 * of SearchApi or ResourceListService with the keyword, a page index and a page size. It then
 * unwraps the BaseJson envelope with a private static extractor that casts getResult() to the
 * expected type. getSearchPayload, getGroupContent and getGroupItems return the raw BaseJson for
 * the caller to read. No state is kept between calls, so paging depends only on the page numbers
 * the caller passes.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.SearchResultContract;
import com.quavevex.reading.mvp.model.api.service.ResourceListService;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.api.service.SearchApi;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.search.SearchKeyword;
import com.quavevex.reading.mvp.model.entity.search.SearchResult;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * 搜索详情
 */
@com.jess.arms.a.c.b_2
public class SearchResultModel extends BaseModel implements SearchResultContract.SearchModel {

    /**
     * Page size for keyword results, resource items, resources and recent resources.
     * getBookResources and getBookResourceItems take their size from the caller instead.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Smaller page size used only by getPublishers, so each publisher page holds half as many
     * entries as the default.
     */
    private static final int PUBLISHER_PAGE_SIZE = 5;

    @Inject
    public SearchResultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SearchResult> getSearchResult(String keyword) {
        // Always asks for page 0 with DEFAULT_PAGE_SIZE, so this combined result is a single first
        // page. Paging through one category goes through the typed methods below.
        return mRepositoryManager.a(SearchApi.class)
                .getSearchResult(keyword, 0, DEFAULT_PAGE_SIZE)
                .map(SearchResultModel::extractSearchResult);
    }

    /**
     * The cast is unchecked at compile time. A result of another type throws ClassCastException
     * inside map, and a null result throws NullPointerException. Both reach the subscriber as
     * onError rather than as a value.
     */
    private static SearchResult extractSearchResult(BaseJson json) throws Exception {
        return (SearchResult) json.getResult();
    }

    @Override
    public Observable<List<SearchKeyword>> getSearchSuggestions(String keyword) {
        // Same endpoint as the plain keyword search, but capped at 6 suggestions from page 0.
        return mRepositoryManager.a(SearchApi.class)
                .searchKeywords(keyword, 0, 6)
                .map(SearchResultModel::extractSuggestions);
    }

    /**
     * Returns only the items list and drops the rest of the BaseResult, so the caller gets no
     * paging data for suggestions.
     */
    private static List extractSuggestions(BaseJson json) throws Exception {
        return ((BaseResult) json.getResult()).getItems();
    }

    @Override
    public Observable<BaseResult<SimpleResourceItem>> getResourcesPage(String keyword, int page) {
        // The whole BaseResult is kept here, unlike extractSuggestions, so the caller gets the
        // page object and not just its items.
        return mRepositoryManager.a(SearchApi.class)
                .searchResourceItems(keyword, page, DEFAULT_PAGE_SIZE)
                .map(SearchResultModel::extractResourcesPage);
    }

    private static BaseResult extractResourcesPage(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<BaseResult<SupportPublisher>> getPublishers(String keyword, int page) {
        // Publisher pages use PUBLISHER_PAGE_SIZE. Page 2, for example, still asks for 5 entries,
        // not 10.
        return mRepositoryManager.a(SearchApi.class)
                .searchPublishers(keyword, page, PUBLISHER_PAGE_SIZE)
                .map(SearchResultModel::extractPublishers);
    }

    private static BaseResult extractPublishers(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<BaseResult<SimpleResource>> getSimpleResources(String keyword, int page) {
        return mRepositoryManager.a(SearchApi.class)
                .searchResources(keyword, page, DEFAULT_PAGE_SIZE)
                .map(SearchResultModel::extractSimpleResources);
    }

    private static BaseResult extractSimpleResources(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<BaseResult<SimpleResource>> getRecentResources(String keyword, int page) {
        return mRepositoryManager.a(SearchApi.class)
                .searchRecentResources(keyword, page, DEFAULT_PAGE_SIZE)
                .map(SearchResultModel::extractRecentResources);
    }

    private static BaseResult extractRecentResources(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<BaseResult<SimpleResource>> getBookResources(String keyword, int page, int pageSize) {
        // Goes to ResourceListService rather than SearchApi, and the caller picks pageSize. The
        // size is passed through unchecked, so a zero or negative value reaches the endpoint as
        // is.
        return mRepositoryManager.a(ResourceListService.class)
                .getBookResources(keyword, page, pageSize)
                .map(SearchResultModel::extractBookResources);
    }

    private static BaseResult extractBookResources(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<BaseResult<SimpleResourceItem>> getBookResourceItems(String keyword, int page, int pageSize) {
        return mRepositoryManager.a(ResourceListService.class)
                .getBookResourceItems(keyword, page, pageSize)
                .map(SearchResultModel::extractBookResourceItems);
    }

    private static BaseResult extractBookResourceItems(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<BaseJson> getSearchPayload(String keyword, String filter) {
        // Returned without mapping, so the caller parses the BaseJson result for the given filter
        // itself.
        return mRepositoryManager.a(SearchApi.class)
                .getSearchPayload(keyword, filter);
    }

    @Override
    public Observable<BaseJson> getGroupContent(String groupId, int page) {
        // Group calls go to ResourceService keyed by groupId. No page size is sent from here, only
        // the page index.
        return mRepositoryManager.a(ResourceService.class)
                .getGroupContent(groupId, page);
    }

    @Override
    public Observable<BaseJson> getGroupItems(String groupId, int page) {
        return mRepositoryManager.a(ResourceService.class)
                .getGroupItems(groupId, page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
