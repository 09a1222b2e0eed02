/*
 * Binds resource tiles in a grid layout. For type 7, a publisher logo is shown from the store's
 * head image. The name is parsed as HTML, and the secondary line is chosen by resource type.
 * convert casts each item to SimpleResource, and convertGridResource does all the binding in one
 * pass.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.contract.ResourceItemBinder;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class ResourceGridAdapter extends SupportQuickAdapter implements ResourceItemBinder {

    public ResourceGridAdapter(@Nullable List data) {
        super(R.layout.item_common_resource_grid, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertGridResource((MyViewHolder) helper, (SimpleResource) item);
    }


    protected void convertGridResource(@NonNull MyViewHolder helper, SimpleResource item) {
        // Type 7 shows the logo, which needs getStore() and its head image to be non-null. All
        // other types set the logo block to GONE, so a recycled tile never shows an old logo.
        if (item.getResourceType() == 7) {
            ImageResource imageResource = item.getStore().getHeadImage();
            helper.loadSizedImage(R.id.iv_publisher_logo, imageResource.getUrl(),
                    imageResource.getWidth(),
                    imageResource.getHeight())
                    .setGone(R.id.layout_publisher_logo, true);
        } else {
            helper.setGone(R.id.layout_publisher_logo, false);
        }
        // A null or empty name becomes an empty span, so fromHtml is never given a null. Otherwise
        // the name is parsed in legacy mode, so markup such as bold tags shows as styling.
        Spanned resourceName = TextUtils.isEmpty(item.getResourceName()) ? new SpannableString("") : HtmlCompat.fromHtml(item.getResourceName(), HtmlCompat.FROM_HTML_MODE_LEGACY);

        String text = "";
        // The secondary text depends on the type. Type 1 shows year and issue joined with fixed
        // characters. Type 2 shows the author, types 6, 7 and 8 show the publication date, and any
        // other type shows the summary. Every branch assigns text, so the initial empty string is
        // always replaced.
        if (item.getResourceType() == 1) {
            text = item.getYear() + "年" + item.getIssue() + "期";
        } else if (item.getResourceType() == 2) {
            text = item.getAuthor();
        } else if (item.getResourceType() == 7 || item.getResourceType() == 6 || item.getResourceType() == 8) {
            text = item.getPubDate();
        } else {
            text = item.getSummary();
        }
        helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(),
                R.color.color_img_placeholder)
                .setText(R.id.tv_resource_name, resourceName)
                .setText(R.id.tv_resource_intro, text);
    }
}
