/*
 * Renders an editor-curated article section from a flat list of SimpleResourceItem, where each
 * row's view type picks one of nine layouts: title, more button, empty, and several card styles.
 * bindEditorItem fills the views for that type. For card types 21, 22, 23, 24 and 27 it also calls
 * applyCardStyle, which sets top and bottom padding and passes the card radius to the view's
 * helper based on the item's index and expand flag. Title and more rows are tinted with the item's
 * main colour string.
 */
package com.quavevex.reading.mvp.ui.articleGroup.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.constant.EditorItemBinder;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.ruffian.library.widget.a.a_2;

import java.util.List;

/**
 * packageName：com.quavevex.reading.mvp.ui.articleGroup.adapter
 */
public class EditorArticleAdapter extends SupportMultiItemQuickAdapter implements EditorItemBinder {

    public EditorArticleAdapter(List list) {
        super(list);
        addItemType(102, R.layout.item_group_article_editor_title);
        addItemType(103, R.layout.item_group_article_editor_more);
        // Type 110 has no case in bindEditorItem, so the empty row is shown exactly as its layout
        // is inflated.
        addItemType(110, R.layout.item_group_article_editor_empty);
        addItemType(21, R.layout.item_group_article_editor_top);
        addItemType(22, R.layout.item_group_article_editor_foucs);
        addItemType(27, R.layout.item_group_article_editor_card);
        addItemType(24, R.layout.item_group_article_editor_left_image);
        addItemType(23, R.layout.item_group_article_editor_right_image);
        addItemType(28, R.layout.item_group_article_editor_saying);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEditorItem((MyViewHolder) helper, (SimpleResourceItem) item);
    }

    /**
     * 编辑精选文章列表渲染
     *
     * @param helper
     * @param item
     */
    protected void bindEditorItem(MyViewHolder helper, SimpleResourceItem item) {
        // Only an expand value of 1 counts as expanded; every other value is treated as collapsed.
        boolean isExpand = item.getExpand() == 1 ? true : false;
        // firstCard is true only for the item at index 0 when it is also expanded.
        boolean firstCard = item.getIndex() == 0 && isExpand;
        // Every card case and the saying case read from publisher without a null check, so items
        // of those types need a store.
        SimplePublisher publisher = item.getStore();
        switch (helper.getItemViewType()) {
            case 21:
                helper.setText(R.id.tv_resource_name, item.getResourceName())
                        .setText(R.id.tv_resource_intro, item.getSummary())
                        .setText(R.id.tv_resource_source, publisher.getResourceName());
                applyCardStyle(helper.getView(R.id.bg_layout), item.getIndex(), isExpand, firstCard);
                break;
            case 22:
                // The cover view is resized to the cover image's width and height before the image
                // loads, so type 22 items must have a non-null getCoverImage().
                helper.setViewSize(R.id.iv_resource_cover, item.getCoverImage().getWidth(), item.getCoverImage().getHeight())
                        .loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
                        .setText(R.id.tv_resource_name, item.getResourceName())
                        .setText(R.id.tv_resource_intro, item.getSummary())
                        .setText(R.id.tv_resource_source, publisher.getResourceName());
                applyCardStyle(helper.getView(R.id.bg_layout), item.getIndex(), isExpand, firstCard);
                break;
            case 23:
            case 24:
                // Types 23 and 24 share the same binding and differ only in layout. Their intro
                // line shows the publisher's summary, not the article's.
                helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
                        .setText(R.id.tv_resource_name, item.getResourceName())
                        .setText(R.id.tv_resource_intro, publisher.getSummary());
                applyCardStyle(helper.getView(R.id.bg_layout), item.getIndex(), isExpand, firstCard);
                break;
            case 27:
                // Type 27 removes its cover with setGone(false) when the URL is empty, so a
                // text-only card takes no image space. Otherwise the cover is shown again, which
                // matters for recycled rows.
                if (TextUtils.isEmpty(item.getCoverImageUrl())) {
                    helper.setGone(R.id.iv_resource_cover, false);
                } else {
                    helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
                            .setGone(R.id.iv_resource_cover, true);
                }
                helper.setText(R.id.tv_resource_name, item.getResourceName())
                        .setText(R.id.tv_resource_intro, item.getSummary())
                        .setText(R.id.tv_resource_source, publisher.getResourceName());
                applyCardStyle(helper.getView(R.id.bg_layout), item.getIndex(), isExpand, firstCard);
                break;
            case 28:
                // The saying row gets no card styling, so its padding comes only from its layout.
                helper.setText(R.id.tv_resource_intro, item.getSummary())
                        .setText(R.id.tv_resource_name, item.getResourceName())
                        .setText(R.id.tv_resource_source, publisher.getResourceName());
                break;
            // An expanded section (expand 1) shows layout_divide and hides view_divide, and a
            // collapsed one does the reverse. The main colour is parsed on each use and tints both
            // dividers and the column title.
            case 102:
                // 不点击展开更多时显示指定颜色divide
                helper.setGone(R.id.layout_divide, item.getExpand() == 1 ? true : false)
                        .setGone(R.id.view_divide, item.getExpand() == 1 ? false : true)
                        .setBackgroundColor(R.id.view_divide, ColorUtils.parseColor(item.getMainColor()))
                        .setBackgroundColor(R.id.view_bg_divide, ColorUtils.parseColor(item.getMainColor()))
                        .setTextColor(R.id.tv_resource_column_title, ColorUtils.parseColor(item.getMainColor()))
                        .setText(R.id.tv_resource_column_title, item.getResourceName());
                break;
            case 103:
                // The more button takes the main colour as its background, and its taps reach the
                // adapter's child click listener.
                helper.setBackgroundColor(R.id.btn_resource_more, ColorUtils.parseColor(item.getMainColor()))
                        .addOnClickListener(R.id.btn_resource_more);
                break;
            default:
                break;
        }
    }

    /**
     * Only a view of type com.ruffian.library.widget.b.a_2 supplies a helper; for any other view
     * nothing is changed. topPadding and bottomPadding hold dimension resource ids until the end.
     * Index 0 collapsed gives public_top_20 and public_bottom_10 with a(radius, radius, 0, 0).
     * Index 0 expanded gives public_top_20 and public_bottom_30 with all four values set to
     * radius. Index 3 collapsed gives public_top_10 and public_bottom_10 with f(0). Index 3
     * expanded gives public_top_10 and public_bottom_30 with a(0, 0, radius, radius).
     */
    private void applyCardStyle(View v, int index, boolean expand, boolean firstCard) {
        a_2 helper = null;
        if (v instanceof com.ruffian.library.widget.b.a_2) {
            helper = ((com.ruffian.library.widget.b.a_2) v).getHelper();
        }
        // The early return also skips the padding update, so such a view keeps its layout padding.
        if (helper == null) {
            return;
        }
        int topPadding = R.dimen.public_top_10, bottomPadding = R.dimen.public_bottom_10;
        float radius = mContext.getResources().getDimension(R.dimen.public_corner_radius_card);
        if (index == 0) {
            topPadding = R.dimen.public_top_20;
            if (!expand) {
                helper.a(radius, radius, 0, 0);
            } else {
                bottomPadding = R.dimen.public_bottom_30;
                helper.a(radius, radius, radius, radius);
            }
        } else {
            if (!expand) {
                helper.f(0);
            } else {
                bottomPadding = R.dimen.public_bottom_30;
                helper.a(0, 0, radius, radius);
            }
        }
        // Left and right padding are kept, while top and bottom are replaced on every bind, so a
        // recycled card does not carry over another card's spacing.
        v.setPadding(v.getPaddingLeft(), mContext.getResources().getDimensionPixelSize(topPadding),
                v.getPaddingRight(), mContext.getResources().getDimensionPixelSize(bottomPadding));
    }
}
