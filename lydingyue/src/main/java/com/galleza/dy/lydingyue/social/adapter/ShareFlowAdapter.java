/*
 * Binds a list of share feed items to rows, building one of two row layouts by item type: types 1
 * to 3 share the layout passed to the constructor, and type 4 uses a dedicated FSS layout. Each
 * bind wires fresh click listeners from this package, which call back into the adapter for its
 * context, user cache, wait dialog and toggleLike. Likes go through toggleLike, which updates the
 * item before the network call and relies on LikeResponseHandler to undo it on failure. Follow
 * changes and failed likes are announced through GlobalEventDispatcher.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.view.FSSArticleDialog;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.event.GlobalEventDispatcher;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.social.net.TextSpans;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.http.HttpEntity;

public class ShareFlowAdapter extends BaseArrayAdapter<ShareListItem> {
    /**
     * Icon drawn left of the follow button when the author is not followed; its bounds are set
     * once in the constructor because setCompoundDrawables draws with the drawable's own bounds.
     */
    private Drawable followIcon;
    private int layoutId;
    /**
     * The same list handed to the base adapter; getView and getItemViewType read positions from it
     * directly.
     */
    List<ShareListItem> items;

    /**
     * Caches a row's child views so a recycled row skips findViewById. Fields a layout lacks stay
     * null: type 4 rows set no shareContentText or sourceNameText, and only type 4 rows set
     * fssLayout.
     */
    public class ViewHolder {
        public ImageView avatar;
        public TextView username;
        public TextView typeLabel;
        public TextView followButton;
        public View moreButton;
        public TextView dateText;
        public TextView contentText;
        public TextView shareContentText;
        public ImageView coverImage;
        public TextView titleText;
        public TextView summaryText;
        public TextView sourceNameText;
        public TextView relayButton;
        public TextView likeButton;
        public View fssLayout;

        /**
         * When true, getView discards the recycled row and inflates a new one instead of reusing
         * it.
         */
        public boolean stale;
    }
    /**
     * Filled lazily by MentionClickListener on the first mention click.
     */
    UserCache userManager;
    FSSArticleDialog deleteDialog;
    /**
     * Wait dialog shared by MentionClickListener, which creates and shows it, and
     * UserLookupListener, which dismisses it.
     */
    Dialog loadingDialog;
    public ShareFlowAdapter(Activity context, int layoutout, List<ShareListItem> jArticList) {
        super(context, layoutout, jArticList);
        layoutId = layoutout;
        items = jArticList;
        followIcon = context.getResources().getDrawable(R.drawable.ic_share_flow_follow);
        followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
    }

    /**
     * One mention listener serves every row, since it needs only the adapter.
     */
    private TextSpans.SpanClickListener mentionListener = new MentionClickListener(this);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        ShareListItem item = items.get(position);
        // A row is rebuilt when none is offered for recycling or its holder is marked stale;
        // otherwise its cached views are reused.
        if (convertView == null || ((ViewHolder)convertView.getTag()).stale) {
            holder = new ViewHolder();
            switch ( item.getType()) {
                case 1:
                case 2:
                case 3:
                    convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
                    holder.shareContentText = (TextView)convertView.findViewById(R.id.share_flow_item_share_content);
                    holder.coverImage = (ImageView)convertView.findViewById(R.id.share_flow_item_cover);
                    holder.titleText = (TextView)convertView.findViewById(R.id.share_flow_item_title);
                    holder.summaryText = (TextView)convertView.findViewById(R.id.share_flow_item_summary);
                    holder.sourceNameText = (TextView)convertView.findViewById(R.id.share_flow_item_resource_name);
                    holder.relayButton = (TextView)convertView.findViewById(R.id.share_flow_relays_btn);
                    holder.likeButton = (TextView)convertView.findViewById(R.id.share_flow_like_btn);
                    holder.contentText = (TextView)convertView.findViewById(R.id.share_flow_item_content);
                    // A zero highlight color hides the tap highlight on clickable spans, and
                    // LinkMovementMethod is what lets those mention spans receive clicks.
                    holder.contentText.setHighlightColor(0);
                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.shareContentText.setHighlightColor(0);
                    holder.shareContentText.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                case 4: //fss
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.share_flow_fss_item, null);
                    holder.fssLayout = convertView.findViewById(R.id.la_share_flow_fss);
                    holder.coverImage = (ImageView)convertView.findViewById(R.id.im_share_flow_fss_cover);
                    holder.titleText = (TextView)convertView.findViewById(R.id.tv_share_flow_fss_name);
                    holder.summaryText = (TextView)convertView.findViewById(R.id.tv_share_flow_fss_author);
                    holder.contentText = (TextView)convertView.findViewById(R.id.share_flow_item_content);
                    holder.relayButton = (TextView)convertView.findViewById(R.id.share_flow_relays_btn);
                    holder.likeButton = (TextView)convertView.findViewById(R.id.share_flow_like_btn);
                    break;
                default:
                    break;
            }
            // These views have the same IDs in both layouts, so they are looked up once for either
            // type.
            holder.avatar = (ImageView)convertView.findViewById(R.id.share_flow_item_header);
            holder.username = (TextView)convertView.findViewById(R.id.share_flow_item_username);
            holder.typeLabel = (TextView)convertView.findViewById(R.id.share_flow_item_type);
            holder.followButton = (TextView)convertView.findViewById(R.id.share_flow_item_follow_btn);
            holder.moreButton = convertView.findViewById(R.id.share_flow_item_more_btn);
            holder.dateText = (TextView)convertView.findViewById(R.id.share_flow_item_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        ImageLoaderUtil.displayImage(item.getUser().getDisplayImage(), holder.avatar);
        holder.username.setText(item.getUser().getNick());
        // One listener instance serves both avatar and name, since both open the same profile.
        final ProfileClickListener profileListener = new ProfileClickListener(this, item);
        holder.avatar.setOnClickListener(profileListener);
        holder.username.setOnClickListener(profileListener);
        // Stays empty for type 3, which hides the content view below.
        String content = "";
        switch (item.getType()) {
            case 1:
                holder.typeLabel.setText("");
                // A type 1 row shows the shared article's own text as its content.
                content = item.getShare().getContent();
                holder.shareContentText.setVisibility(View.GONE);
                break;
            case 2:
                // Type 2 rows show the relayer's own text, and the relayed post appears below as
                // "@nick" followed by its original text, with the mention clickable.
                content = item.getContent();
                holder.typeLabel.setText("");
                holder.shareContentText.setVisibility(View.VISIBLE);
                holder.shareContentText.setText(
                        TextSpans.highlightMentions("@"
                                + item.getShare().getUser().getNick()
                                + (item.getShare().getType() == 1 ? "" : "")
                                + item.getShare().getContent(),
                                mentionListener));
                break;
            case 3:
                holder.typeLabel.setText("");
                holder.shareContentText.setVisibility(View.GONE);
                break;
            case 4: //fss
                if(item.getType() == 2){
                    holder.typeLabel.setText("");
                }else {
                    holder.typeLabel.setText("");
                }
                content = item.getContent();
                break;
            default:
                break;
        }
        // Content
        if (TextUtils.isEmpty(content)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(TextSpans.highlightMentions(content, mentionListener));
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
        holder.dateText.setText(simpleDateFormat.format(item.getCreatedAt()));

        // Article
        switch (item.getType()) {
            case 1:
            case 2:
            case 3:
                holder.titleText.setText(item.getShare().getArticleProfile().getTitle());
                holder.summaryText.setText(item.getShare().getArticleProfile().getSummary());
                holder.sourceNameText.setText(item.getShare().getArticleProfile().getResourceName());
                // The cover is hidden when the article has no image URL, so a reused row does not
                // keep the previous item's picture.
                if(!TextUtils.isEmpty(item.getShare().getArticleProfile().getCoverImage())) {
                    holder.coverImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.getShare().getArticleProfile().getCoverImage(),holder.coverImage, new ImageLoaderPicture(getContext()).getDisplayOptions(),new SimpleImageLoadingListener());
                }else{
                    holder.coverImage.setVisibility(View.GONE);
                }
                holder.relayButton.setText(String.valueOf(item.getRelaysCount()));
                holder.relayButton.setOnClickListener(new RelayClickListener2(this, item));
                ArticleClickListener articleListener = new ArticleClickListener(this, item);
                holder.likeButton.setText(String.valueOf(item.getLikesCount()));
                holder.likeButton.setSelected(item.isLiked());
                // Like taps on article rows and FSS rows use different listeners; both row kinds
                // show the count and mark the button selected when liked.
                holder.likeButton.setOnClickListener(new ToggleSelectListener(this, item));

                holder.coverImage.setOnClickListener(articleListener);
                holder.titleText.setOnClickListener(articleListener);
                holder.summaryText.setOnClickListener(articleListener);
                break;
            case 4:// fss
                // FSS rows without a cover URL fall back to a bundled image rather than hiding the
                // view.
                if(TextUtils.isEmpty(item.getShare().getFssProfile().getCoverImage())){
                    holder.coverImage.setImageResource(R.drawable.t_ic_fss_main_img);
                }else {
                    ImageLoader.getInstance().displayImage(item.getShare().getFssProfile().getCoverImage(), holder.coverImage, new ImageLoaderPicture(getContext()).getDisplayOptions(), new SimpleImageLoadingListener());
                }
                holder.titleText.setText(item.getShare().getFssProfile().getName());
                holder.summaryText.setText(""+item.getShare().getFssProfile().getAuthor());
                holder.fssLayout.setOnClickListener(new OpenFssListener(this, item));
                holder.relayButton.setText(String.valueOf(item.getRelaysCount()));
                holder.relayButton.setOnClickListener(new RelayClickListener(this, item));

                holder.likeButton.setText(String.valueOf(item.getLikesCount()));
                holder.likeButton.setSelected(item.isLiked());
                holder.likeButton.setOnClickListener(new ToggleSelectOtherListener(this, item));
                break;
            default:
                break;
        }
        // Follow state is applied first; the ownership check below then decides whether the follow
        // or the more button is shown.
        setFollowButtonState(holder.followButton, item.getUser().isFollow());

        // Compares object identity with the logged-in user: the author's own share shows the more
        // button with a ShareFlowDeleteListener instead of the follow button.
        if (item.getUser() == LoginManager.getInstance().getUser()) {
            holder.followButton.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.moreButton.setOnClickListener(new ShareFlowDeleteListener(this, convertView, position, item));
        } else {
            holder.moreButton.setVisibility(View.GONE);
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setOnClickListener(new FollowClickListener(this, item));
        }
        return convertView;
    }

    /**
     * Updates the item at once, before any reply: the liked flag is set, the count moves by one,
     * and listeners are told to redraw. A like then goes out as PUT and an unlike as DELETE, each
     * to its path plus the item ID; LikeResponseHandler reverts the change if the request fails.
     * Example: liking an item with 7 likes shows 8 immediately and returns to 7 on failure.
     */
    void toggleLike(boolean select, ShareListItem item) {
        String url = "http://social-api.example/api/" + (select ? "like/social/" : "unlike/social/") + item.getId();
        item.setLiked(select);
        item.setLikesCount((select ? 1 : -1) + item.getLikesCount());
        GlobalEventDispatcher.getInstance().notifyListeners();
        AsyncHttpResponseHandler responseHandler = new LikeResponseHandler(this, item);
        if (select) {
            ApiClient.put(url, (HttpEntity)null, responseHandler);
        } else {
            ApiClient.delete(url, (RequestParams)null, responseHandler);
        }
    }

    /**
     * Selected state tracks follow state, and FollowClickListener reads it to choose the new
     * value; the icon is shown only when not following.
     */
    private void setFollowButtonState(TextView view, boolean f) {
        view.setSelected(f);
        if (f) {
            view.setText("");
            view.setCompoundDrawables(null, null,null, null);
        } else {
            view.setText("");
            view.setCompoundDrawables(followIcon, null,null, null);
        }
    }

    /**
     * Cleared by every notifyDataSetChanged call, so it tells whether a refresh was requested
     * since the last redraw.
     */
    private boolean needRefresh;

    public boolean getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean r) {
        needRefresh = r;
    }

    @Override
    public void notifyDataSetChanged() {
        DebugLog.debugLog("ShareFlowAdapter", "notifyDataSetChanged");
        needRefresh = false;
        super.notifyDataSetChanged();
    }

    /**
     * Returns the item type directly, so types must stay within the 0 to 4 range that
     * getViewTypeCount allows; types 1 to 4 are in use.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Five slots cover types 0 to 4, so a recycled row is only offered to items of its own
        // type.
        return 5;
    }
}
