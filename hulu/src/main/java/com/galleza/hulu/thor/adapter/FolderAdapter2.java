/*
 * Binds the rows of a folder or resource page by item type, and the constructor registers each
 * type to one of four layouts. The item type is also the view type, so rows of one type are
 * recycled only among themselves, and a view one case hides can't leak into another type.
 * setPlayingId doesn't refresh the list itself, so the new mark shows only on the next bind.
 */
package com.galleza.hulu.thor.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.multiple.MultipleItem;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.thor.util.FolderItemsBuilder;

import java.util.List;

/** The rows of a folder page, built by FolderItemsBuilder. */
public class FolderAdapter2 extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public FolderAdapter2(List<MultipleItem> data) {
        super(data);
        // Several types share a layout. The author, subscriber and publisher rows all use
        // item_common_row and differ only in what convert writes into it.
        addItemType(MultipleItem.RESOURCE_COVER_SIMPLE, R.layout.item_common_cover);
        addItemType(MultipleItem.RESOURCE_AUTHOR, R.layout.item_common_row);
        addItemType(MultipleItem.RESOURCE_BUY_USER, R.layout.item_common_row);
        addItemType(MultipleItem.RESOURCE_SECTION_TITLE, R.layout.item_section_title);
        addItemType(MultipleItem.RESOURCE_ARTICLE_FOLDER_TEXT, R.layout.item_multiple_article);
        addItemType(MultipleItem.BTN_UNFOLD, R.layout.item_section_title);
        addItemType(MultipleItem.RESOURCE_PUBLISH, R.layout.item_common_row);
        addItemType(MultipleItem.BTN_OPERATE_STORE, R.layout.item_section_title);
        addItemType(MultipleItem.RESOURCE_ARTICLE_VOICE, R.layout.item_multiple_article);
        addItemType(MultipleItem.RESOURCE_ARTICLE_TEXT, R.layout.item_multiple_article);
    }

    /** The title of the audio now playing; its row is marked. */
    private CharSequence playingId;

    public void setPlayingId(CharSequence playingId) {
        this.playingId = playingId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        switch (item.getItemType()) {
            case MultipleItem.RESOURCE_COVER_SIMPLE: {
                // For this type and the author, subscriber and publisher rows, the bean must be a
                // ResourceInfo, or the cast throws.
                ResourceInfo info = (ResourceInfo) item.getBean();
                ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), info.getCoverImage());
                helper.setText(R.id.tv_item_name, info.getResourceName());
                break;
            }
            case MultipleItem.RESOURCE_AUTHOR: {
                ResourceInfo info = (ResourceInfo) item.getBean();
                ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), info.getAuthor().getDisplayImage());
                helper.setText(R.id.tv_item_name, info.getAuthor().getUsername());
                helper.setText(R.id.tv_item_sub, info.getIntro() == null ? "" : info.getIntro());
                break;
            }
            case MultipleItem.RESOURCE_BUY_USER: {
                ResourceInfo info = (ResourceInfo) item.getBean();
                // With 250 followers, the row reads "250人订阅".
                helper.setText(R.id.tv_item_name, info.getFollowersCount() + "人订阅");
                // The flag says whether the view stays visible, so false hides the cover. Because
                // view types follow item types, this touches only subscriber rows.
                helper.setGone(R.id.sdv_item_cover, false);
                break;
            }
            case MultipleItem.RESOURCE_SECTION_TITLE: {
                String title = item.getStringTag(FolderItemsBuilder.TAG_KEY_TITLE);
                // An empty title tag falls back to a default section label.
                helper.setText(R.id.tv_item_name, title.isEmpty() ? "文章" : title);
                break;
            }
            case MultipleItem.RESOURCE_PUBLISH: {
                ResourceInfo info = (ResourceInfo) item.getBean();
                ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), info.getPublisher().getDisplayImage());
                helper.setText(R.id.tv_item_name, info.getPublisher().getStoreName());
                helper.setText(R.id.tv_item_sub, "出版方");
                break;
            }
            case MultipleItem.BTN_OPERATE_STORE:
                helper.setText(R.id.tv_item_name, "上架到小站，推广赚收益");
                break;
            case MultipleItem.RESOURCE_ARTICLE_VOICE:
            case MultipleItem.RESOURCE_ARTICLE_TEXT: {
                SimpleArticle article = (SimpleArticle) item.getBean();
                // The playing title is matched against the article's title as text, so two
                // articles with the same title are both marked.
                boolean playing = playingId != null && playingId.toString().equals(article.getTitle());
                ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), article.getCoverImage());
                helper.setText(R.id.tv_item_name, article.getTitle());
                helper.setTextColor(R.id.tv_item_name, helper.itemView.getResources().getColor(playing ? R.color.colorAccent : R.color.black_title));
                // A free article shows a free label in place of its summary, and a missing summary
                // shows as empty text.
                helper.setText(R.id.tv_item_sub, article.getIsFree() == 1 ? "免费" : (article.getSummary() == null ? "" : article.getSummary()));
                // These article rows hide the more button, while folder article rows wire it up
                // below.
                helper.setGone(R.id.btn_multiple_resource_more, false);
                break;
            }
            case MultipleItem.RESOURCE_ARTICLE_FOLDER_TEXT: {
                SimpleArticle article = (SimpleArticle) item.getBean();
                ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), article.getCoverImage());
                helper.setText(R.id.tv_item_name, article.getTitle());
                helper.setText(R.id.tv_item_sub, article.getSummary() == null ? "" : article.getSummary());
                // Taps on the more button come back as child clicks on that view.
                helper.addOnClickListener(R.id.btn_multiple_resource_more);
                break;
            }
            case MultipleItem.BTN_UNFOLD:
                // The unfold row shows a loading text while its item's loading tag is true, and
                // the see-more text otherwise.
                helper.setText(R.id.tv_item_name, item.getBooleanTag(MultipleItem.TAG_KEY_LOADING) ? "加载中…" : "查看更多");
                break;
            default:
                break;
        }
    }
}
