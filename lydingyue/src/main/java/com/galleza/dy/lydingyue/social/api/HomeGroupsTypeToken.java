/*
 * Carries the generic type List<MagazineGroup> in its superclass so Gson can build typed groups
 * for HomeGroupsRequest.
 */
package com.galleza.dy.lydingyue.social.api;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.MagazineGroup;

import java.util.List;

class HomeGroupsTypeToken extends TypeToken<List<MagazineGroup>> {
    final HomeGroupsRequest owner;

    HomeGroupsTypeToken(HomeGroupsRequest owner) {
        super();
        this.owner = owner;
    }
}
