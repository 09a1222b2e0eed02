/*
 * Shows the single selected tag of the favorites page: setType swaps in a new tag view for a given
 * type, and tapping that view toggles its selected look, with the tag's text reported through the
 * callback after the current click finishes.
 */
package com.quavevex.reading.widget.tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * 收藏页 已选标签
 */
public class FavTagPanel extends TagFlowLayout {
    private LinkedList<TagFlowLayout.TagItem> tagItems = new LinkedList<>();
    public TagClickCallback callBack = null;

    private View.OnClickListener tagClickListener = (view) -> {
        // A view tag of 0 selects the tag and anything else deselects it; both branches report the
        // tag's text through onTagSelected.
        if ((int) view.getTag() == 0) {
            selectTag((TextView) view);
            if (callBack != null) {
                // Posting defers the callback until after the click handler and the state change
                // have finished.
                view.post(() -> callBack.onTagSelected(((TextView) view).getText().toString()));
            }
        } else {
            deselectTag(((TextView) view));
            if (callBack != null) {
                view.post(() -> callBack.onTagSelected(((TextView) view).getText().toString()));
            }
        }
    };


    public FavTagPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavTagPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void selectTag(TextView view) {
        setTagState(view, true, false);
    }

    private void deselectTag(TextView view) {
        setTagState(view, false, false);
    }

    public void setCallBack(TagClickCallback callBack) {
        this.callBack = callBack;
        // The superclass also gets the callback, so its own panel events reach the same listener.
        super.setCallBack(callBack);
    }


    public interface TagClickCallback extends TagPanelCallback {
        void onTagSelected(String tagName);
    }

    @Override
    public final void onReset() {
    }

    /**
     * 添加已选标签之前会进行一次判断 , 仅在不存在类型相同的时候才添加
     *
     * @param type 标签类型
     */
    public void setType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        type = type.trim();
        // 已存在相同类型时不重复添加
        for (TagItem item : tagItems) {
            // The type is compared after trimming, so " novel " and "novel" count as the same type
            // and nothing changes.
            if (type.equals(item.text)) {
                return;
            }
        }
        // Only one item is ever held, so a new type replaces the previous one.
        tagItems.clear();
        TagItem tagItem = createTagItem();
        tagItems.add(tagItem);
        bindTagItem(tagItem, type, true);
        tagItem.view.setOnClickListener(tagClickListener);
        // Removes every child except the last; with three children it drops indices 0 and 1, and
        // the new tag then goes in front of the kept one.
        removeViews(0, getChildCount() - 1);
        addView(tagItem.view, 0);
        refreshTags();
    }
}
