/*
 * Binds each bought resource from its OrderList into a row: cover, name, author, the first entry
 * of its article list with that article's like count and like state, and an unread badge. Rows
 * register child clicks on the author area and on the like count, which the owner handles.
 */
package com.galleza.hulu.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.list.OrderList;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/**
 * Bought content: each resource with its author, its newest article and that article's likes,
 * and the count of updates not seen yet. The author and the likes are child clicks.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {

    public OrderListAdapter(List<OrderList> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_order_cover), item.getCoverImage());
        helper.setText(R.id.tv_order_name, item.getResourceName());
        helper.setText(R.id.tv_order_user, item.getAuthor() == null ? "" : item.getAuthor().getUsername());
        // An empty or missing article list blanks the article title and the like text instead of
        // failing.
        boolean hasArticle = item.getArticles() != null && item.getArticles().size() > 0;
        SimpleItem article = hasArticle ? item.getArticles().get(0) : null;
        helper.setText(R.id.tv_order_article, article == null ? "" : article.getTitle());
        helper.setText(R.id.tv_resource_title_like, article == null ? "" : "赞 " + article.getLikesCount());
        // A getIsLike of 1 selects the like view. Any other value, or no article, clears it, which
        // matters because holders are reused.
        helper.getView(R.id.tv_resource_title_like).setSelected(article != null && article.getIsLike() == 1);
        // setGone with true shows the badge. For example, 3 unread shows "3"; 0 hides the badge,
        // although its text is still set to "0".
        helper.setGone(R.id.tv_order_unread, item.getMessageNum() > 0);
        helper.setText(R.id.tv_order_unread, String.valueOf(item.getMessageNum()));
        helper.addOnClickListener(R.id.v_order_user).addOnClickListener(R.id.tv_resource_title_like);
    }
}
