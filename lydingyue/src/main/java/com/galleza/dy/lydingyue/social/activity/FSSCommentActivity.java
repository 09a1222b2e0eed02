/*
 * Shows a collection's cover, name and owner with a comment box and send button. The item to show
 * is handed over through the static pendingItem set by start, taken once in onCreate and then
 * cleared. It is kept across configuration changes through the retained non-configuration
 * instance. Sending is delegated to SendClickListener.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

public class FSSCommentActivity extends BaseActivity {

    CollectionDetail fssItem;
    EditText commentEdit;
    View sendButton;
    private ImageView coverImage;
    private TextView titleText;
    private TextView remarksText;

    /**
     * Static handoff from start to onCreate. It holds the item only until the next onCreate
     * consumes it.
     */
    private static CollectionDetail pendingItem = null;

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Returning the item lets a recreated activity get it back through
        // getLastCustomNonConfigurationInstance once pendingItem has been cleared.
        return fssItem;
    }

    public static void start(Context context, CollectionDetail item) {
        Intent intent = new Intent(context ,FSSCommentActivity.class);
        pendingItem = item;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fss_comment);
        setSwipeBack();

        // A recreated activity takes the item it retained. Otherwise this is null when the
        // activity is created without going through start(), and the screen closes with a toast.
        if (pendingItem == null)
            pendingItem = (CollectionDetail) getLastCustomNonConfigurationInstance();
        if (pendingItem == null)
        {
            toast("获取文集信息出错!");
            finish();
            return;
        }
        fssItem = pendingItem;
        // Clearing the handoff keeps a later launch from picking up this item by accident.
        pendingItem = null;

        commentEdit = (EditText)findViewById(R.id.comment_edit_common);
        sendButton = findViewById(R.id.comment_send_common);
        coverImage = (ImageView) findViewById(R.id.comment_cover_common);
        titleText = (TextView) findViewById(R.id.comment_title_common);
        remarksText = (TextView) findViewById(R.id.comment_remarks_common);

        bindFssInfo();
    }

    private void bindFssInfo() {
        String url = fssItem.getCollection().getCoverImage();
        if (TextUtils.isEmpty(url)) {
            // With no cover URL the image view is removed from the layout, so the title and
            // remarks take its space.
            coverImage.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(url
                    , coverImage, new ImageLoaderPicture(this).getCoverOptions(),
                    new SimpleImageLoadingListener());
            coverImage.setVisibility(View.VISIBLE);
        }

        titleText.setText(fssItem.getCollection().getName());
        remarksText.setText("by " + fssItem.getOwner().getNick());
        sendButton.setOnClickListener(new SendClickListener(this));
    }
}
