/*
 * Keeps a shared static list of friend ids and loads the current user's friends. fetchFriends
 * queries friends under a chosen cache policy and collects their object ids. It resolves full user
 * objects through UserCacheUtils, then stores the ids and hands the users or the error to the
 * caller's callback.
 */
package com.galleza.dy.lydingyue.leancloudiIm.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.galleza.dy.lydingyue.leancloudiIm.model.LeanchatUser;

import java.util.ArrayList;
import java.util.List;

public class FriendsManager {
  /**
   * getFriendIds returns this same list object, so callers see later setFriendIds changes in
   * place.
   */
  private volatile static List<String> friendIds = new ArrayList<>();

  public static List<String> getFriendIds() {
    return friendIds;
  }

  public static void setFriendIds(List<String> ids) {
    // The list is cleared first, so passing null leaves it empty rather than unchanged.
    friendIds.clear();
    if (ids != null) {
      friendIds.addAll(ids);
    }
  }

  public static void fetchFriends(boolean useNetwork,
                                  final FindCallback<LeanchatUser> callback) {
    // With useNetwork true the network is tried first and the cache serves as fallback; with false
    // the cache is read first.
    AVQuery.CachePolicy policy = useNetwork ? AVQuery.CachePolicy.NETWORK_ELSE_CACHE
            : AVQuery.CachePolicy.CACHE_ELSE_NETWORK;
    LeanchatUser.getCurrentUser().findFriendsWithCachePolicy(policy, new FindCallback<LeanchatUser>() {
      @Override
      public void done(List<LeanchatUser> list, AVException e) {
        if (e != null) {
          // On a query error the caller gets a null list and the stored ids keep their previous
          // contents.
          callback.done(null, e);
        } else {
          final List<String> userIds = new ArrayList<>();
          for (LeanchatUser user : list) {
            userIds.add(user.getObjectId());
          }
          UserCacheUtils.fetchUsers(userIds, new UserCacheUtils.CacheUserCallback() {
            @Override
            public void done(List<LeanchatUser> users, Exception e) {
              // The ids are stored before the callback runs, whatever fetchUsers reports, and the
              // callback receives any error that fetchUsers reports.
              setFriendIds(userIds);
              // A non-LeanCloud exception is wrapped in an AVException carrying its message, so
              // the callback's error type stays fixed.
              callback.done(users, e == null ? null
                      : (e instanceof AVException ? (AVException) e : new AVException(e.getMessage(), e)));
            }
          });
        }
      }
    });
  }
}
