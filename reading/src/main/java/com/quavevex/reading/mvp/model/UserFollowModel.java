/*
 * Turns the follow screens' calls into Retrofit requests. List calls fetch a page of followed
 * users or subscribed publishers from UserService and unwrap the BaseJson envelope to its
 * BaseResult. Follow and unfollow calls go to PublisherFollowApi and hand back the raw BaseJson.
 * Users are followed as publishers of type USER_TYPE, so both kinds of follow share one pair of
 * endpoints. List calls take an item offset rather than a page, and PAGE_SIZE converts it.
 */
package com.quavevex.reading.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quavevex.reading.mvp.contract.UserFollowContract;
import com.quavevex.reading.mvp.model.api.service.PublisherFollowApi;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The users who follow a publisher, the publishers the user follows, and following or unfollowing
 * either.
 */
@com.jess.arms.a.c.b_2
public class UserFollowModel extends BaseModel implements UserFollowContract.UserFollowModel {
    /**
     * Items per request. Offsets are divided by it with integer division, so offset 40 and offset
     * 45 both ask for page 2, and offset 0 asks for page 0.
     */
    private static final int PAGE_SIZE = 20;
    /** The type of a user's own page, as a publisher that can be followed. */
    private static final int USER_TYPE = 10;

    /**
     * Dagger builds the model through this constructor, and BaseModel keeps the manager as
     * mRepositoryManager, which every method here asks for its Retrofit services.
     */
    @Inject
    public UserFollowModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * A null result from getResult reaches the subscriber as an error, since RxJava 2 map does not
     * allow null values.
     */
    @Override
    public Observable<BaseResult<SimpleUser>> getFollowUsers(String sessionId, int offset) {
        // The signed-in user's follows (the page hands the session's token, which each request carries).
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getFollowedUsers(offset / PAGE_SIZE, PAGE_SIZE)
                .map(json -> json.getResult());
    }

    @Override
    public Observable<BaseJson> followUser(String userId) {
        // Nothing is unwrapped here, so the caller reads success or failure from the BaseJson
        // itself.
        return mRepositoryManager.obtainRetrofitService(PublisherFollowApi.class).followPublisher(userId, USER_TYPE);
    }

    @Override
    public Observable<BaseJson> unfollowUser(String userId) {
        return mRepositoryManager.obtainRetrofitService(PublisherFollowApi.class).unfollowPublisher(userId, USER_TYPE);
    }

    @Override
    public Observable<BaseResult<SimplePublisher>> getFollowPublishers(int offset) {
        // Uses the same offset-to-page conversion as getFollowUsers. The returned Observable sends
        // no request until it is subscribed, and it sends one per subscription.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getSubscribedPublishers(offset / PAGE_SIZE, PAGE_SIZE)
                .map(json -> json.getResult());
    }

    @Override
    public Observable<BaseJson> followPublisher(String publisherId, int publisherType) {
        // publisherType is sent unchanged, so following a user's page this way needs USER_TYPE, as
        // followUser passes.
        return mRepositoryManager.obtainRetrofitService(PublisherFollowApi.class).followPublisher(publisherId, publisherType);
    }

    @Override
    public Observable<BaseJson> unfollowPublisher(String publisherId, int publisherType) {
        return mRepositoryManager.obtainRetrofitService(PublisherFollowApi.class).unfollowPublisher(publisherId, publisherType);
    }
}
