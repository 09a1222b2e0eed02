/*
 * Wraps the user-resource calls of UserService, plus one article-group call, as RxJava Observables
 * for the contract's presenter. Each listing fetch sends the caller's page (or a fixed one) with
 * the shared PAGE_SIZE of 24. It then maps the BaseJson envelope to its result through a small
 * static unwrap method, so subscribers get the BaseResult or list without the response code. No
 * state is kept between calls, so they can be made in any order. addResourceToGroup is the one
 * call here that hands back the envelope itself.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.jess.arms.a.c.b_2;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@b_2
public class UserResourceModel extends BaseModel implements UserResourceContract.UserResourceModel {
  /**
   * Page size sent with every listing request in this class, including the publisher list and the
   * item list whose callers pass no page number.
   */
  private static final int PAGE_SIZE = 24;

  @Inject
  public UserResourceModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public Observable<BaseResult<UserResourceItem>> fetchUserResourcesByKey(String key, int page) {
    // Searches by key; page passes through unchanged and only the envelope's result reaches the
    // subscriber.
    return a.a(UserService.class).getUserResourcesByKey(key, page, PAGE_SIZE).map(UserResourceModel::unwrapUserResourceResult);
  }

  /**
   * If getResult returns null, RxJava's map rejects the null and the stream ends with an error
   * instead of emitting.
   */
  private static BaseResult<UserResourceItem> unwrapUserResourceResult(BaseJson<BaseResult<UserResourceItem>> json) throws Exception {
    return json.getResult();
  }

  @Override
  public Observable<BaseResult<UserResourceItem>> fetchUserResources(int page) {
    return a.a(UserService.class).getUserResources(page, PAGE_SIZE).map(UserResourceModel::unwrapUserResourcePageResult);
  }

  private static BaseResult<UserResourceItem> unwrapUserResourcePageResult(BaseJson<BaseResult<UserResourceItem>> json) throws Exception {
    return json.getResult();
  }

  @Override
  public Observable<List<SimplePublisher>> fetchSubscribedPublishers() {
    // Always requests page 0 with PAGE_SIZE, so callers cannot ask for later pages of subscribed
    // publishers through this method.
    return a.a(UserService.class).getSubscribedPublishers(0, PAGE_SIZE).map(UserResourceModel::unwrapPublisherList);
  }

  /**
   * Strips both wrappers and keeps only the item list; a null result makes getResult().getItems()
   * throw, which map turns into onError.
   */
  private static List<SimplePublisher> unwrapPublisherList(BaseJson<BaseResult<SimplePublisher>> json) throws Exception {
    return json.getResult().getItems();
  }

  @Override
  public Observable<BaseResult<SimplePublisher>> fetchPublisherPage(int page) {
    // The first argument is fixed at 9 for every call; only page varies with the caller.
    return a.a(UserService.class).getPublisherPage(9, page, PAGE_SIZE).map(UserResourceModel::unwrapPublisherResult);
  }

  private static BaseResult<SimplePublisher> unwrapPublisherResult(BaseJson<BaseResult<SimplePublisher>> json) throws Exception {
    return json.getResult();
  }

  @Override
  public Observable<BaseResult<SimpleResource>> fetchResourcePage(int page) {
    return a.a(UserService.class).getResources(page, PAGE_SIZE).map(UserResourceModel::unwrapSimpleResourceResult);
  }

  private static BaseResult<SimpleResource> unwrapSimpleResourceResult(BaseJson<BaseResult<SimpleResource>> json) throws Exception {
    return json.getResult();
  }

  @Override
  public Observable<BaseResult<SimpleResourceItem>> fetchResourceItems(String resourceId) {
    // Passes null as the page argument, whereas UserSubscribeResourceModel sends a page number to
    // the same getResourceItems call, so here no page is sent for resourceId.
    return a.a(UserService.class).getResourceItems(null, resourceId, PAGE_SIZE).map(UserResourceModel::unwrapSimpleResourceItemResult);
  }

  private static BaseResult<SimpleResourceItem> unwrapSimpleResourceItemResult(BaseJson<BaseResult<SimpleResourceItem>> json) throws Exception {
    return json.getResult();
  }

  @Override
  public Observable<com.quavevex.reading.mvp.model.entity.base.BaseJson> addResourceToGroup(String groupId, String resourceId) {
    // The envelope is returned without unwrapping, so the caller reads success or failure from it
    // directly.
    return a.a(com.quavevex.reading.mvp.model.api.service.ArticleGroupApi.class).addArticle(groupId, resourceId);
  }
}
