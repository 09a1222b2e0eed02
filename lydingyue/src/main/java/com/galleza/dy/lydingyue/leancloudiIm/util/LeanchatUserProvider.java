package com.galleza.dy.lydingyue.leancloudiIm.util;

import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.modal.MinUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the chat the names and avatars of the app's users (the chat ids are the users' ids).
 */
public class LeanchatUserProvider implements ThirdPartUserUtils.ThirdPartUserProvider {

    @Override
    public ThirdPartUserUtils.ThirdPartUser getSelf() {
        MinUser self = LoginManager.getInstance().getUser();
        return new ThirdPartUserUtils.ThirdPartUser(self.getUserID(), self.getNick(), self.getDisplayImage());
    }

    @Override
    public void getFriend(String userId, ThirdPartUserUtils.FetchUserCallBack callBack) {
        List<String> ids = new ArrayList<String>();
        ids.add(userId);
        getFriends(ids, callBack);
    }

    @Override
    public void getFriends(List<String> list, ThirdPartUserUtils.FetchUserCallBack callBack) {
        List<ThirdPartUserUtils.ThirdPartUser> users = new ArrayList<ThirdPartUserUtils.ThirdPartUser>();
        for (String id : list) {
            MinUser user = UserCache.getInstance().getUserById(id);
            users.add(new ThirdPartUserUtils.ThirdPartUser(id, user == null ? id : user.getNick(),
                    user == null ? null : user.getDisplayImage()));
        }
        callBack.done(users, null);
    }
}
