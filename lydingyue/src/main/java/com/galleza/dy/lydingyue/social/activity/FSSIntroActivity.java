/*
 * Shows a collection's cover, name and intro. The collection is held in a static field set by
 * start. The screen is redrawn from that field on every resume, so it shows the current state of
 * the shared object when returning from editing. An edit button is shown only to the logged-in
 * user who owns the collection.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

public class FSSIntroActivity extends BaseActivity {

    /**
     * Shared by every instance and kept after the activity closes. It is replaced on each call to
     * start.
     */
    private static CollectionDetail currentItem = null;
    private ImageView bgImage;
    private ImageView coverImage;
    private TextView nameText;
    private TextView titleText;
    private TextView introText;
    private View editButton;

    public static void start(Context context, CollectionDetail item) {
        // The field is assigned before the check, so a null item or one without an owner is still
        // stored, but no activity is launched.
        currentItem = item;
        if (currentItem == null || currentItem.getOwner() == null)
            return;
        Intent intent = new Intent(context, FSSIntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fss_intro);
        setSwipeBack();

        bgImage = (ImageView) findViewById(R.id.im_fss_intro_bg);
        coverImage = (ImageView) findViewById(R.id.im_fss_intro_cover);
        nameText = (TextView) findViewById(R.id.tv_fss_intro_name);
        titleText = (TextView) findViewById(R.id.tv_fss_intro_title);
        introText = (TextView) findViewById(R.id.tv_fss_intro);

        editButton = findViewById(R.id.bt_fss_edit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    private void updateView() {
        // Guards against a recreated activity whose static item is null, in which case the screen
        // just closes.
        if (currentItem == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(currentItem.getCollection().getCoverImage())) {
            // The same cover is loaded into both the background and the foreground image at a 370
            // by 370 target size.
            ImageLoaderUtil.displaySizedImage(currentItem.getCollection().getCoverImage(), new ImageSize(370, 370), 0, bgImage);
            ImageLoaderUtil.displaySizedImage(currentItem.getCollection().getCoverImage(), new ImageSize(370, 370), 0, coverImage);
        } else {
            coverImage.setImageResource(R.drawable.t_ic_fss_main_img);
            bgImage.setImageResource(R.drawable.t_ic_fss_main_img);
        }
        nameText.setText(currentItem.getCollection().getName());
        if (!TextUtils.isEmpty(currentItem.getCollection().getIntro())) {
            titleText.setText("简要介绍");
            introText.setText(currentItem.getCollection().getIntro());
        } else {
            titleText.setText("暂无简介");
            introText.setText("");
        }
        // isLoggedIn is checked first so getUser is not called for a guest. The button appears
        // only when the user's ID equals the owner's ID.
        if (LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().getUser().getUserID()
                .equals(currentItem.getOwner().getUserID())) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * Bound from the layout; the view argument is not used, and the current shared item is handed
     * to the edit screen.
     */
    public void introEdit(View editButton) {
        EditFSSActivity.start(this, currentItem);
    }
}
