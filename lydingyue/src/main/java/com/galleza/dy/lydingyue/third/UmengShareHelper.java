/*
 * Shares an article to Weixin, Weixin moments, Sina, QQ or Qzone through the Umeng ShareAction
 * API. Every public entry reduces to shareWithMedia; Sina shares with an image URL first load and
 * shrink the bitmap through ShareImageLoadingListener, while the rest pass the URL straight to
 * UMImage. Results go to the one UmengShareCallback in listener.
 */
package com.galleza.dy.lydingyue.third;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.MyApp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;

public class UmengShareHelper{
    Activity activity;
    UMShareListener listener = new UmengShareCallback(this);

    public UmengShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareArticle(ArticleBody body,int target){
        // Target 1 shares to WEIXIN_CIRCLE; every other value, 0 included, goes to WEIXIN.
        if(target == 1){
            shareMedia(SHARE_MEDIA.WEIXIN_CIRCLE,body);
        }else{
            shareMedia(SHARE_MEDIA.WEIXIN,body);
        }
    }

    public void shareToSina(ArticleBody body){
        shareMedia(SHARE_MEDIA.SINA,body);
    }

    public void shareToQq(ArticleBody body){
        shareMedia(SHARE_MEDIA.QQ,body);
    }

    public void shareToQzone(ArticleBody body){
        shareMedia(SHARE_MEDIA.QZONE,body);
    }
    private void shareMedia(SHARE_MEDIA media, ArticleBody body){
        shareWithMedia(media,body.getTitle(),body.getShareImg(),body.getUrl(),body.getAbstract());
    }

    public void shareWithMedia(SHARE_MEDIA media,String title,String imgurl,String target,String content){
        String compactText = AppUtils.compactText(content);
        final String tt = compactText + " ";
        // Sina with a non-empty image URL loads the image asynchronously and shares from the
        // loader callback; all other cases, Sina without an image included, share at once.
        if(media == SHARE_MEDIA.SINA && !TextUtils.isEmpty(imgurl)){
            ImageLoaderPicture picUtil = new ImageLoaderPicture(MyApp.getInstance());
            ImageLoader.getInstance().loadImage(imgurl,picUtil.getDisplayOptions(),new ShareImageLoadingListener(this,media,title,target,tt));
        }else{
            UMImage image = new UMImage(activity,imgurl);
            new ShareAction(activity)
                    .setPlatform(media)
                    .setCallback(listener)
                    .withMedia(image)
                    .withTitle(title)
                    .withTargetUrl(target)
                    .withText(tt)
                    .share();
        }
    }

    // Shrinks the bitmap when its JPEG size exceeds 32 kb
    Bitmap compressBitmap(Bitmap bitmap){
        ByteArrayOutputStream output=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100,output);
        // The quality-100 JPEG serves only to measure size; the byte count is divided by 1024 as
        // an int before widening to double.
        double size =output.toByteArray().length/1024;
        DebugLog.debugLog("imgUM","大小"+size+"kb");

        // Both sides are divided by sqrt(size/32), cutting pixel count by size/32; e.g. 97 KB
        // gives q about 3.03 and sqrt about 1.74, so 800x600 becomes about 459x344. At 32 KB or
        // less the same bitmap is returned.
        if(size>32){
            double q = size/32.0;
            double w = bitmap.getWidth();
            double h = bitmap.getHeight();
            bitmap = scaleBitmap(bitmap,w/Math.sqrt(q),h/Math.sqrt(q));
        }
        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap origin, double newWidth,double newHeight) {
        float ow = origin.getWidth();
        float oh = origin.getHeight();

        // Each factor is target over current size, e.g. 800 to 400 gives 0.5; createBitmap applies
        // them with filtering to the whole bitmap.
        float scaleX = (float)newWidth/ow;
        float scaleY = (float)newHeight/oh;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(origin, 0, 0, (int)ow, (int)oh, matrix, true);
    }
}
