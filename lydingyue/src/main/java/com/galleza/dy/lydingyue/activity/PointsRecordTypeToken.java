/*
 * Gson type token describing List<PointsRecordJSON>, subclassed so the generic type survives
 * erasure. It also holds a points-record callback.
 */
package com.galleza.dy.lydingyue.activity;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.json.PointsRecordJSON;

import java.util.List;

class PointsRecordTypeToken extends TypeToken<List<PointsRecordJSON>> {
    final PointsRecordActivity.PointsRecordCallback callback;

    PointsRecordTypeToken(PointsRecordActivity.PointsRecordCallback callback){
        this.callback = callback;
    }
}
