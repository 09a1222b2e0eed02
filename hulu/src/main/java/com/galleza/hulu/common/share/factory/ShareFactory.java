/*
 * Picks the share strategy for a caller and keeps the last one built in cachedShare. getShare
 * reuses the cached object only when it is the requested class and its context equals the one
 * passed in. Otherwise it builds a new one and replaces the cache. Asking for two types in turn
 * therefore builds a new object on every switch.
 */
package com.galleza.hulu.common.share.factory;

import android.content.Context;

/**
 * <p>分享策略的工厂方法类</p>
 * <p>根据不同的调用方不同的需求，产生不同的分享策略</p>
 */
public class ShareFactory {

    public enum SHARE_TYPE {
        SHARE_TYPE_FREE, SHARE_TYPE_NOT_FREE, SHARE_TYPE_SIMPLE
    }

    private ShareStrategy cachedShare;

    /**
     * 获取分享策略类
     *
     * @param context   上下文
     * @param shareType 分享策略类型
     * @return 分享策略类实例
     */
    public ShareStrategy getShare(Context context, SHARE_TYPE shareType) {
        // Switching on a null shareType throws NullPointerException before the cache is checked.
        switch (shareType) {
            case SHARE_TYPE_FREE:
                if (cachedShare == null || !(cachedShare instanceof FreeShare) || !cachedShare.getContext().equals(context))
                    cachedShare = new FreeShare(context);
                break;
            case SHARE_TYPE_NOT_FREE:
                if (cachedShare == null || !(cachedShare instanceof NotFreeShare) || !cachedShare.getContext().equals(context))
                    cachedShare = new NotFreeShare(context);
                break;
            case SHARE_TYPE_SIMPLE:
                if (cachedShare == null || !(cachedShare instanceof SimpleShare) || !cachedShare.getContext().equals(context))
                    cachedShare = new SimpleShare(context);
                break;
        }
        return cachedShare;
    }
}
