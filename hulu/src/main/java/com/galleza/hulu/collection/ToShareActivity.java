/*
 * Shows a compose screen for sharing an article, folder or column, or for forwarding an item.
 * Static launchers pack the item's details into Intent extras, readIntentExtras unpacks them with
 * the same keys, and initViews fills the title, cover, name and user views from them. Tapping
 * submit picks a server method by share type and posts the typed note. On success it notifies an
 * optional listener held in static fields, sends IM messages for the non-forward types and
 * finishes. A submitting flag stops a second request until the first one's callback returns, and
 * touches outside the focused EditText hide the soft keyboard.
 */
package com.galleza.hulu.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.http.HttpCallback;
import com.galleza.hulu.common.share.model.ShareHuLu;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.im.IMEntityMessage;
import com.galleza.hulu.entity.im.IMTextMessage;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.lib.view.textview.ZhTextView;

/**
 * ToShareActivity:分享
 */

public class ToShareActivity extends BaseActivity {

    public static final int TYPE_ARTICLE = 0x01;//0x01：文章；
    public static final int TYPE_FOLDER = 0x03;//0x03：合辑；
    public static final int TYPE_COLUMN = 0x05;//0x05：专栏；
    public static final int TYPE_FORWARD = 0x06; //0x06：转发；

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;

    @BindView(R.id.tool_bar_submit)
    ZhTextView toolBarSubmit;//提交

    @BindView(R.id.til_edit_collection_desc)
    TextInputLayout tilEditCollectionDesc;//分享语

    @BindView(R.id.sdv_discuss_cover)
    SimpleDraweeView sdvDiscussCover;//cover

    @BindView(R.id.tv_discuss_title)
    ZhTextView tvDiscussTitle;

    @BindView(R.id.tv_discuss_name)
    ZhTextView tvDiscussName;

    /**
     * Filled from Intent extras in readIntentExtras. shareModel and index default to -1 when their
     * extras are absent.
     */
    private int shareModel;
    private String shareId;
    private String socialId;
    private String coverImage;
    private String resName;
    private String userName;
    /**
     * True from the moment a request is sent until its success or error callback runs; while it is
     * true, further submit taps send nothing.
     */
    private boolean submitting;
    private String userId;
    private int index;
    /**
     * Prompt text sent as an IM text message after a successful share. It is set in onSubmit only
     * for folder, column and article shares.
     */
    private String shareNote;

    /**
     * Static so a launcher can hand them over before the activity instance exists. They are read
     * only in the success callbacks, and onDestroy clears the listener.
     */
    private static ShareListener shareListener;
    private static IMEntityMessage shareMessage;


    public interface ShareListener {
        void onShared(int index, String userId, IMEntityMessage message);
    }

    /**
     * Passes an empty socialId and, through startShareDefault, an index of -1, and registers no
     * listener on this path.
     */
    public static void startShare(Context context, int shareModel, ShareHuLu shareHuLu) {
        startShareDefault(context, shareHuLu.getUserId(), shareModel, shareHuLu.getShareId(),
                "", shareHuLu.getCoverImage(), shareHuLu.getResName(), shareHuLu.getUserName());
    }

    public static void startShareWithListener(Context context, String userId, IMEntityMessage shareMessage,
                                              int shareModel, String shareId, String socialId,
                                              String coverImage, String resName, String userName, int index, ShareListener listener) {
        // startActivity returns before the new activity runs, and the statics are used only after
        // a successful submit, so assigning them after launching still comes before their use.
        launchShare(context, userId, shareModel, shareId, socialId, coverImage, resName, userName, index);
        ToShareActivity.shareListener = listener;
        ToShareActivity.shareMessage = shareMessage;
    }

    public static void startShareDefault(Context context, String userId, int shareModel, String shareId, String socialId,
                                         String coverImage, String resName, String userName) {
        launchShare(context, userId, shareModel, shareId, socialId, coverImage, resName, userName, -1);
    }

    public static void launchShare(Context context, String userId, int shareModel, String shareId, String socialId,
                                   String coverImage, String resName, String userName, int index) {
        // Extra keys must match those read in readIntentExtras. resName travels as "name" and
        // userId as "userID", so renaming a key on one side only makes the other side read null.
        Intent intent = new Intent(context, ToShareActivity.class);
        intent.putExtra("shareModel", shareModel);
        intent.putExtra("shareId", shareId);
        intent.putExtra("socialId", socialId);
        intent.putExtra("coverImage", coverImage);
        intent.putExtra("name", resName);
        intent.putExtra("userName", userName);
        intent.putExtra("index", index);
        intent.putExtra("userID", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_discuss;
    }

    @Override
    protected void readIntentExtras() {
        shareModel = getIntent().getIntExtra("shareModel", -1);
        shareId = getIntent().getStringExtra("shareId");
        socialId = getIntent().getStringExtra("socialId");
        coverImage = getIntent().getStringExtra("coverImage");
        resName = getIntent().getStringExtra("name");
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getStringExtra("userID");
        index = getIntent().getIntExtra("index", -1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setBackEnabled(true);

        // The title stays null for any shareModel outside the four types, including the -1
        // default.
        String title = null;
        switch (shareModel) {
            case TYPE_ARTICLE:
            case TYPE_FOLDER:
            case TYPE_COLUMN:
                title = "分享到学友圈";
                break;
            case TYPE_FORWARD:
                title = "转发";
                break;
        }
        toolBarTitle.setText(title);
        sdvDiscussCover.setImageURI(coverImage);
        tvDiscussTitle.setText(resName);
        tvDiscussName.setText(userName);
    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.tool_bar_submit)
    public void onSubmit() {
        // The note is taken from the EditText inside the TextInputLayout and is sent as is, even
        // when it is empty.
        String note = tilEditCollectionDesc.getEditText().getText().toString();
        // Each of the first three types maps to a server method and an id parameter name; for
        // example, TYPE_COLUMN (0x05) calls "sharecolumn" with columnId=shareId. Forwards use
        // socialId instead, and any other shareModel does nothing.
        if (shareModel == TYPE_FOLDER) {
            shareNote = "我分享了你的合辑。";
            submitShare("sharefolder", "folderId", note);
        } else if (shareModel == TYPE_COLUMN) {
            shareNote = "我分享了你的专栏。";
            submitShare("sharecolumn", "columnId", note);
        } else if (shareModel == TYPE_ARTICLE) {
            shareNote = "我分享了你的文章。";
            submitShare("sharearticle", "articleId", note);
        } else if (shareModel == TYPE_FORWARD) {
            submitSocialShare(note);
        }
    }

    /**
     * Posts to the given method with shareId under the parameter name idName, plus the note as
     * content.
     */
    private void submitShare(String method, String idName, String note) {
        if (!submitting) {
            submitting = true;
            showLoading("");
            ApiRequest.getInstance().method(method)
                    .param(idName, shareId)
                    .param("content", note)
                    .callback(new HttpCallback() {
                        @Override
                        public void onSuccess(String succeededResponse) {
                            ToShareActivity.this.dismissLoading();
                            submitting = false;
                            ToastUtils.show("分享成功");

                            // The listener gets the index and userId that were passed to the
                            // launcher, along with the message stored next to it, not a newly
                            // built message.
                            if (shareListener != null) {
                                shareListener.onShared(index, userId, shareMessage);
                            }

                            sendImMessages();

                            ToShareActivity.this.finish();
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            ToShareActivity.this.dismissLoading();
                            submitting = false;
                            ToastUtils.show(errorMessage.getMessage());
                        }
                    }).send();
        }
    }

    private void sendImMessages() {
        // Both messages go to userId. If userId or shareNote is empty, no messages are sent, so a
        // ShareHuLu without a user id is shared on the server only.
        if (!TextUtils.isEmpty(shareNote) && !TextUtils.isEmpty(userId)) {
            // 发送分享的实体消息
            IMEntityMessage entityMessage = new IMEntityMessage(resName, userName, coverImage, shareModel, shareId);
            // The entity message is sent before the prompt text, and neither send is given a
            // callback.
            ImManager.getInstance().sendMessage(this, userId, entityMessage, null);

            // 发送分享提示语
            IMTextMessage textMessage = new IMTextMessage(shareNote);
            ImManager.getInstance().sendMessage(this, userId, textMessage, null);

        }
    }

    /**
     * Forward path: sends shareId and socialId with the note. On success it notifies the listener
     * but sends no IM messages.
     */
    private void submitSocialShare(String note) {
        if (!submitting) {
            submitting = true;
            showLoading("");
            ApiRequest.getInstance().method("sharesocial")
                    .param("shareId", shareId)
                    .param("socialId", socialId)
                    .param("content", note)
                    .callback(new HttpCallback() {
                        @Override
                        public void onSuccess(String succeededResponse) {
                            ToShareActivity.this.dismissLoading();
                            submitting = false;
                            ToastUtils.show("分享成功");

                            if (shareListener != null) {
                                shareListener.onShared(index, userId, shareMessage);
                            }

                            ToShareActivity.this.finish();
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            ToShareActivity.this.dismissLoading();
                            submitting = false;
                            ToastUtils.show(errorMessage.getMessage());
                        }
                    }).send();
        }
    }

    // 隐藏输入法
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, once per gesture. The keyboard is hidden, but the event
        // still goes on through the normal Activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputMethodManager) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For every other action this repeats what Activity.dispatchTouchEvent does, apart from
        // its ACTION_DOWN-only onUserInteraction call.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its window bounds; a
     * null or non-EditText focus gives false, so the keyboard stays. Edges count as outside: with
     * the view at (20, 300) sized 400×100, right is 420 and bottom is 400, and a touch at (10,
     * 350) or exactly at x=20 counts as outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获得当前得到焦点的EditText 的坐标
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears the static listener so it is not held past this screen; shareMessage is not
        // cleared here.
        super.onDestroy();
        shareListener = null;
    }
}
