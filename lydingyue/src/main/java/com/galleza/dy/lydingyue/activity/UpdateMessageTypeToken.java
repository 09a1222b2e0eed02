/*
 * Gson type token for a single UpdateMessageJSON object. It holds the splash version-check handler
 * as its callback.
 */
package com.galleza.dy.lydingyue.activity;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.json.UpdateMessageJSON;

class UpdateMessageTypeToken extends TypeToken<UpdateMessageJSON> {
    final SplashActivity.VersionCheckHandler callback;

    UpdateMessageTypeToken(SplashActivity.VersionCheckHandler callback){
        this.callback = callback;
    }
}
