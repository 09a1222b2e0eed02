/*
 * Turns a SimpleResource or an Audio into a ShareModel, then routes every model through
 * share(ShareModel). That method picks a ShareFactory type from the model type and the free flag,
 * and lets the strategy the factory returns for this activity do the sharing. Each helper creates
 * its factory once and reuses it for every share.
 */
package com.galleza.hulu.common.share;

import android.app.Activity;
import android.text.TextUtils;

import com.galleza.hulu.common.ShareUrlBuilder;
import com.galleza.hulu.common.share.factory.ShareFactory;
import com.galleza.hulu.common.share.model.ShareModel;
import com.galleza.hulu.entity.column.ColumnInfo;
import com.galleza.hulu.entity.resource.collection.CollectionInfo;
import com.galleza.hulu.entity.resource.magazine.MagazineInfo;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

/**
 * Shares what a screen shows (a collection, column, magazine or audio): builds its
 * {@link ShareModel} and hands it to the share strategy that fits it ({@link ShareFactory}).
 */
public class ShareHelper {
    private final Activity activity;
    private final ShareFactory factory = new ShareFactory();

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(SimpleResource resource) {
        // The model type comes from the runtime class of the resource, so a subclass passed in as
        // a SimpleResource is still told apart.
        ShareModel model = new ShareModel(modelType(resource));
        model.setTitle(resource.getResourceName());
        model.setSubtitle(resource.getSubTitle());
        model.setDescription(resource.getIntro());
        model.setImageUrl(resource.getCoverImage());
        // A web URL is used when present; a null or empty one counts as absent, and the link is
        // then built from the resource id and type.
        model.setUrl(TextUtils.isEmpty(resource.getWebUrl())
                ? ShareUrlBuilder.buildUrl(resource.getResourceId(), resource.getResourceType())
                : resource.getWebUrl());
        // Only exactly 1 marks the resource free; 0 or any other value is treated as not free.
        model.setFree(resource.getIsFree() == 1);
        share(model);
    }

    public void share(Audio audio) {
        ShareModel model = new ShareModel(ShareModel.MODEL_TYPE.MODEL_AUDIO);
        model.setTitle(audio.getTitle());
        model.setSubtitle(audio.getAuthor());
        model.setImageUrl(audio.getCoverImage());
        // The link is built from both the resource id and the article id, typed as voice.
        model.setUrl(ShareUrlBuilder.build(audio.getResourceId(), audio.getArticleId(), ResourceType.VOICE));
        share(model);
    }

    public void share(ShareModel model) {
        // MODEL_SIMPLE_LIKE always gets the simple share, whatever its free flag. Every other type
        // splits on isFree: for example, an article with isFree 1 goes to SHARE_TYPE_FREE, and a
        // magazine with 0 goes to SHARE_TYPE_NOT_FREE.
        ShareFactory.SHARE_TYPE type = model.getModelType() == ShareModel.MODEL_TYPE.MODEL_SIMPLE_LIKE
                ? ShareFactory.SHARE_TYPE.SHARE_TYPE_SIMPLE
                : model.isFree() ? ShareFactory.SHARE_TYPE.SHARE_TYPE_FREE : ShareFactory.SHARE_TYPE.SHARE_TYPE_NOT_FREE;
        factory.getShare(activity, type).share(model);
    }

    private static ShareModel.MODEL_TYPE modelType(SimpleResource resource) {
        // Checked in this order, and the first match wins. Any other subclass, or a plain
        // SimpleResource, is shared as an article.
        if (resource instanceof CollectionInfo) {
            return ShareModel.MODEL_TYPE.MODEL_COLLECTION;
        } else if (resource instanceof ColumnInfo) {
            return ShareModel.MODEL_TYPE.MODEL_COLUMN;
        } else if (resource instanceof MagazineInfo) {
            return ShareModel.MODEL_TYPE.MODEL_MAGAZINE;
        }
        return ShareModel.MODEL_TYPE.MODEL_ARTICLE;
    }
}
