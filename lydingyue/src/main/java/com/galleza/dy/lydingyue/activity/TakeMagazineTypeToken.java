/*
 * Gson type token for List<TakeMagazine>, subclassed to keep the generic type at runtime. It
 * carries the take-list handler.
 */
package com.galleza.dy.lydingyue.activity;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.TakeMagazine;

import java.util.List;

class TakeMagazineTypeToken extends TypeToken<List<TakeMagazine>> {
    final TakeActivity.RecListHandler callback;

    TakeMagazineTypeToken(TakeActivity.RecListHandler callback){
        this.callback = callback;
    }
}
