/*
 * Stand-in for the old Umeng social service factory. Nothing leaves the machine: a posted share
 * is logged and reported to the listener as done, on the main thread.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new LocalSocialService(descriptor);
            SERVICES.put(descriptor, service);
        }
        return service;
    }

    static class LocalSocialService implements UMSocialService {
        private final SocializeEntity entity;
        private final SocializeConfig config = new SocializeConfig();
        private BaseShareContent content;

        LocalSocialService(String descriptor) {
            entity = new SocializeEntity(descriptor);
        }

        @Override
        public SocializeConfig c() {
            return config;
        }

        @Override
        public void setShareMedia(BaseShareContent content) {
            this.content = content;
        }

        @Override
        public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
            Log.i("UMSocialService", "share to " + platform + ": " + content);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                        listener.onComplete(platform, StatusCode.ST_CODE_SUCCESSED, entity);
                    }
                }
            });
        }
    }
}
