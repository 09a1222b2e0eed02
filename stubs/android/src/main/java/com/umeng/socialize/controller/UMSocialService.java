/*
 * Stand-in for the old Umeng social service (c() is the obfuscated getConfig()).
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public interface UMSocialService {
    SocializeConfig c();

    void setShareMedia(BaseShareContent content);

    void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);
}
