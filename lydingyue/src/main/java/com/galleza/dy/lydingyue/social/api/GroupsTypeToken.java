/*
 * Carries the generic type List<Topic> in its superclass so Gson can read it when GroupsRequest
 * deserializes groups.
 */
package com.galleza.dy.lydingyue.social.api;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.social.modal.Topic;

import java.util.List;

class GroupsTypeToken extends TypeToken<List<Topic>> {
    final GroupsRequest owner;

    GroupsTypeToken(GroupsRequest owner) {
        super();
        this.owner = owner;
    }
}
