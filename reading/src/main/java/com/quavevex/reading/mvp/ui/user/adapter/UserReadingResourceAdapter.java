/*
 * Binds rows of resources being read: a cover, a name with a type prefix, and an intro line that
 * starts with a reading-state icon followed by the article name. convert casts items to
 * UserResourceItem. The intro comes from the item's article, while the cover and name come from
 * the item itself.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.marker.ResourceAdapterMarker;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;

import java.util.List;

public class UserReadingResourceAdapter extends SupportQuickAdapter implements ResourceAdapterMarker {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindReadingResource((MyViewHolder) helper, (UserResourceItem) item);
    }

    public UserReadingResourceAdapter(@Nullable List data) {
        super(R.layout.item_user_resource_reading, data);
    }

    protected void bindReadingResource(@NonNull MyViewHolder holder, UserResourceItem resourceItem) {
        BaseResource article = resourceItem.getArticle();
        // The trailing space after the six placeholder characters separates the icon from the
        // name.
        SpannableString span = new SpannableString("[icon] " + article.getResourceName());
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_user_resource_state_reading);
        if (drawable != null) {
            // Bounds are set to the drawable's intrinsic size so the span has a size to measure
            // and draw.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // the "[icon]" placeholder is replaced by the reading-state icon
        QMUIAlignMiddleImageSpan imageSpan = new QMUIAlignMiddleImageSpan(
                drawable,
                -100
        );
        // The range 0 to 6 covers exactly "[icon]"; INCLUSIVE_EXCLUSIVE extends the span to text
        // inserted at its start but not at its end.
        span.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.tv_resource_intro)).setText(span);

        String prefix;
        // Types 1 and 8 each get their own prefix; every other type shows the bare name.
        if (resourceItem.getResourceType() == 1) {
            prefix = "杂志：";
        } else if (resourceItem.getResourceType() == 8) {
            prefix = "专刊：";
        } else {
            prefix = "";
        }

        holder
                .loadImage(R.id.iv_resource_cover, resourceItem.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_resource_name, prefix + resourceItem.getResourceName());
    }
}
