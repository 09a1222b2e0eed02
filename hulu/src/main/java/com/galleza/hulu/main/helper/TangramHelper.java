package com.galleza.hulu.main.helper;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.tangram.cell.ArticleCell;
import com.galleza.hulu.tangram.cell.LoadStateCard;
import com.galleza.hulu.tangram.cell.SendDiaryCard;
import com.galleza.hulu.tangram.view.ArticleView;
import com.galleza.hulu.tangram.view.LoadingView;
import com.galleza.hulu.tangram.view.SendDiaryView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

/**
 * Builders of the Tangram pages (diary feed, mall, folder, store, search results) with hulu's
 * cells: 401 the diary being sent, "article" a feed article, "loadState" the loading row.
 * Images load through Fresco.
 */
public final class TangramHelper {
    public static final int TYPE_SEND_DIARY = 401;
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_LOAD_STATE = "loadState";

    private TangramHelper() {
    }

    public static TangramBuilder.InnerBuilder createBuilder(Context context) {
        if (!TangramBuilder.isInitialized()) {
            TangramBuilder.init(context.getApplicationContext(), new IInnerImageSetter() {
                @Override
                public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                    if (view instanceof SimpleDraweeView) {
                        ((SimpleDraweeView) view).setImageURI(url == null ? null : Uri.parse(url));
                    }
                }
            }, SimpleDraweeView.class);
        }
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(context);
        builder.registerCell(TYPE_SEND_DIARY, SendDiaryCard.class, SendDiaryView.class);
        builder.registerCell(TYPE_ARTICLE, ArticleCell.class, ArticleView.class);
        builder.registerCell(TYPE_LOAD_STATE, LoadStateCard.class, LoadingView.class);
        return builder;
    }

    public static TangramBuilder.InnerBuilder newBuilder(Context context) {
        return createBuilder(context);
    }

    public static TangramBuilder.InnerBuilder create(Context context) {
        return createBuilder(context);
    }
}
