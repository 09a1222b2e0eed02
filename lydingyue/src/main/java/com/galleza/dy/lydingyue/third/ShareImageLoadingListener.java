/*
 * Finishes an image share after the image loader fetches the picture: UmengShareHelper creates it
 * for Sina shares with an image URL, storing the platform, title, target URL and text to send once
 * the bitmap arrives.
 */
package com.galleza.dy.lydingyue.third;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareImageLoadingListener implements ImageLoadingListener {
    final UmengShareHelper owner;
    final SHARE_MEDIA media;
    final String title;
    final String url;
    final String text;

    ShareImageLoadingListener(UmengShareHelper owner, SHARE_MEDIA media, String title, String url, String text){
        this.owner = owner;
        this.media = media;
        this.title = title;
        this.url = url;
        this.text = text;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only a non-null bitmap is shared; failed, cancelled or empty loads send nothing and
        // never reach owner.listener.
        if(loadedImage != null){
            // The bitmap goes through owner.compressBitmap first, so images whose JPEG exceeds 32
            // KB are scaled down before upload.
            UMImage image = new UMImage(owner.activity,owner.compressBitmap(loadedImage));
            new ShareAction(owner.activity)
                    .setPlatform(media)
                    .setCallback(owner.listener)
                    .withMedia(image)
                    .withTitle(title)
                    .withTargetUrl(url)
                    .withText(text)
                    .share();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
