/*
 * Fetches a user's subscribed resources and the items under one publisher as RxJava Observables.
 * Each request carries the fixed PAGE_SIZE of 24, and each response is reduced from the BaseJson
 * envelope to its BaseResult. No state is held, so the two fetches can be issued in any order.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.UserSubscribeResourceContract;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.jess.arms.a.c.b_2;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@b_2
public class UserSubscribeResourceModel extends BaseModel implements UserSubscribeResourceContract.Model {
  private static final int PAGE_SIZE = 24;

  @Inject
  public UserSubscribeResourceModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public Observable<BaseResult<UserResourceItem>> fetchSubscribedResources(int resourceType, int page) {
    // resourceType and page go straight to the service together with PAGE_SIZE.
    return a.a(UserService.class).getSubscribedResources(resourceType, page, PAGE_SIZE).map(UserSubscribeResourceModel::unwrapSubscribedResult);
  }

  /**
   * If the envelope holds no result, map receives null and the stream ends with an error.
   */
  private static BaseResult<UserResourceItem> unwrapSubscribedResult(BaseJson<BaseResult<UserResourceItem>> json) throws Exception {
    return json.getResult();
  }

  @Override
  public Observable<BaseResult<SimpleResourceItem>> fetchSubscribedResourceItems(int page, String publisherId) {
    // Same getResourceItems call that UserResourceModel makes with a null page; here the caller
    // picks which page of items for publisherId to request.
    return a.a(UserService.class).getResourceItems(page, publisherId, PAGE_SIZE).map(UserSubscribeResourceModel::unwrapSubscribedItemResult);
  }

  private static BaseResult<SimpleResourceItem> unwrapSubscribedItemResult(BaseJson<BaseResult<SimpleResourceItem>> json) throws Exception {
    return json.getResult();
  }
}
