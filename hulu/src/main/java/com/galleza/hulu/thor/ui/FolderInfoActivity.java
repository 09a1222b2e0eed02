/*
 * Shows a folder's details from a ResourceInfo passed in the launch intent: cover, author name,
 * follower count and intro. A single button lets the owner open the editor and lets others follow
 * or unfollow. Edits come back through onActivityResult with request code 320, update the local
 * copy and rebind the views, and finish then returns the new values with a change flag. The only
 * network call is the follow toggle.
 */
package com.galleza.hulu.thor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.previewlibrary.GPreviewBuilder;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.folder.FolderUpdateActivity;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.main.info.HomeImageInfo;
import com.galleza.hulu.main.ui.HomePreviewActivity;
import com.galleza.hulu.tangram.navigation.UserNavigator;
import com.galleza.hulu.user.ui.UserMainActivity;

import java.util.ArrayList;
import java.util.List;

public class FolderInfoActivity extends BaseActivity {
    private static final String KEY_IS_CHANGE = "isChange";
    public static final int REQUEST_MAIN_FOLDER = 99;
    /**
     * Null info returns without launching anything. An Activity context launches for a result so
     * the edited values can be returned.
     */
    public static void start(Context context, ResourceInfo resourceInfo) {

        if (resourceInfo == null) {
            return;
        }
        Intent starter = new Intent(context, FolderInfoActivity.class);

        starter.putExtra("resourceInfo", resourceInfo);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(starter, REQUEST_MAIN_FOLDER);
        } else {
            context.startActivity(starter);
        }
    }

    @BindView(R.id.btn_folder_info_follow)
    RoundButton btnFolderInfoFollow;
    @BindView(R.id.tv_folder_info_user_name)
    ZhTextView tvFolderInfoUserName;
    @BindView(R.id.iv_folder_info_cover)
    SimpleDraweeView ivFolderInfoCover;
    @BindView(R.id.tv_folder_info_follow_number)
    ZhTextView tvFolderInfoFollowNumber;
    @BindView(R.id.tv_folder_info_intro)
    TextView tvFolderInfoIntro;

    /**
     * Local copy read from the intent. Follow toggles and edits change it, and finish reads it
     * when returning results.
     */
    private ResourceInfo resourceInfo;

    /**
     * Set only by an edit result. A follow change does not set it, so follow changes are not
     * reported on finish.
     */
    private boolean isChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_info;
    }

    @Override
    protected void initData() {
        // Null when the extra is missing, in which case initView finishes the page before touching
        // any view.
        resourceInfo = (ResourceInfo) getIntent().getSerializableExtra("resourceInfo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (resourceInfo == null) {
            finish();
            return;
        }
        initToolbar(R.id.tool_bar);

        setLightStatusBar(true);

        ViewUtils2.setRoundButtonStyle(btnFolderInfoFollow, true);

        bindInfo();
    }
    /**
     * Fills every view from resourceInfo, shows placeholder text when the intro is empty, and
     * refreshes the button. It runs again after an edit so the screen shows the new values.
     */
    private void bindInfo() {
        tvFolderInfoFollowNumber.setText(String.valueOf(resourceInfo.getFollowersCount()));
        tvFolderInfoUserName.setText(resourceInfo.getAuthor().getUsername());
        ViewUtils2.loadImage(ivFolderInfoCover, resourceInfo.getCoverImage(), 108, 108);
        if (TextUtils.isEmpty(resourceInfo.getIntro())) {
            tvFolderInfoIntro.setText("主编很懒，什么都没写");
        } else {
            tvFolderInfoIntro.setText(resourceInfo.getIntro());
        }
        updateFollowButton();
    }

    @Nullable
    public static boolean getIsUpdate(@NonNull Intent data) {
        return data.getBooleanExtra(KEY_IS_CHANGE, false);
    }

    @OnClick({R.id.btn_folder_info_follow, R.id.item_folder_info_user, R.id.item_folder_info_cover, R.id.iv_common_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_folder_info_follow:
                // The owner opens the editor for this resource. For everyone else toggleFollow
                // reads the current follow state and sends the matching request.
                if (isOwner()) {
                    //编辑
                    FolderUpdateActivity.start(FolderInfoActivity.this, resourceInfo.getResourceId());
                } else {
                    if (resourceInfo.getIsFollow() == 1) {
                        toggleFollow(resourceInfo, btnFolderInfoFollow);
                    } else {
                        toggleFollow(resourceInfo, btnFolderInfoFollow);
                    }
                }

                break;
            case R.id.item_folder_info_user:
                UserMainActivity.start(FolderInfoActivity.this, resourceInfo.getAuthor().getUserId());
                break;
            case R.id.item_folder_info_cover:
                //预览图片
                List<HomeImageInfo> layoutKeys = new ArrayList<>();
                // Builds a one-entry image list from the cover and records the cover view's bounds
                // on it through UserNavigator before the preview screen is launched.
                layoutKeys.add(new HomeImageInfo(resourceInfo.getCoverImage()));
                UserNavigator.setImageBounds(layoutKeys, ivFolderInfoCover);
                GPreviewBuilder.a(this)
                        .a(HomePreviewActivity.class)
                        .a(layoutKeys)
                        .a(0)
                        .c(true)
                        .a(GPreviewBuilder.IndicatorType.Dot)
                        .a();
                break;
            default:
                break;
        }
    }

    /**
     * A follow flag of 1 sends unfollow, and any other value sends follow. The button is disabled
     * in onStart and re-enabled on both success and error, so repeated taps cannot overlap
     * requests. On success the flag is flipped locally and the button redrawn. On error the server
     * message is toasted when one is given.
     */
    private void toggleFollow(final ResourceInfo resourceInfo, final View btnFollow) {
        if (resourceInfo == null) {
            return;
        }
        if (resourceInfo.getIsFollow() == 1) {
            FollowApi.unfollow(resourceInfo.getResourceId(), resourceInfo.getResourceType(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    btnFollow.setEnabled(false);

                }

                @Override
                public void onSuccess(String s) {
                    btnFollow.setEnabled(true);
                    resourceInfo.setIsFollow(0);
                    updateFollowButton();
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    btnFollow.setEnabled(true);
                    if (errorMessage != null) {
                        ToastUtils.show(errorMessage.getMessage());
                    }

                }
            });
        } else {
            FollowApi.follow(resourceInfo.getResourceId(), resourceInfo.getResourceType(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    btnFollow.setEnabled(false);
                }

                @Override
                public void onSuccess(String s) {
                    btnFollow.setEnabled(true);
                    resourceInfo.setIsFollow(1);
                    updateFollowButton();
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    btnFollow.setEnabled(true);
                    if (errorMessage != null) {
                        ToastUtils.show(errorMessage.getMessage());
                    }
                }
            });
        }
    }

    /**
     * The owner sees the edit label, unselected. A follower sees the unfollow label, unselected.
     * Anyone else sees the follow label, selected.
     */
    private void updateFollowButton() {
        if (isOwner()) {
            btnFolderInfoFollow.setText("编辑合辑");
            btnFolderInfoFollow.setSelected(false);
        } else {
            if (resourceInfo.getIsFollow() == 1) {
                btnFolderInfoFollow.setText("取消关注");
                btnFolderInfoFollow.setSelected(false);
            } else {
                btnFolderInfoFollow.setText("关注");
                btnFolderInfoFollow.setSelected(true);
            }
        }
    }

    /**
     * True only when a user is logged in and their id equals the author's id. The login check runs
     * first, so getUser is not asked for when logged out.
     */
    private boolean isOwner() {
        return UserManager.getInstance().isLogin()
                && resourceInfo.getAuthor().getUserId().equals(UserManager.getInstance().getUser().getUserId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Compares name, intro and cover with the returned values, using TextUtils.equals for
            // the intro so a null intro compares without throwing. On any difference it stores all
            // three, marks the page changed and rebinds.
            if (requestCode == 320) {
                String folderName1 = data.getStringExtra("folderName");
                String folderIntro1 = data.getStringExtra("folderIntro");
                String folderImage1 = data.getStringExtra("folderImage");
                if (!(resourceInfo.getResourceName().equals(folderName1)
                        && TextUtils.equals(resourceInfo.getIntro(), folderIntro1)
                        && resourceInfo.getCoverImage().equals(folderImage1)
                )) {
                    isChanged = true;
                    resourceInfo.setResourceName(folderName1);
                    resourceInfo.setIntro(folderIntro1);
                    resourceInfo.setCoverImage(folderImage1);

                    bindInfo();
                }
            }
        }

    }

    /**
     * Because finish itself is overridden, every path that ends the activity through finish
     * returns the current name, intro and cover with the change flag on the launch intent,
     * whenever an edit happened.
     */
    @Override
    public void finish() {
        if (isChanged) {
            Intent intent = getIntent();
            intent.putExtra("folderName", resourceInfo.getResourceName());
            intent.putExtra("folderIntro", resourceInfo.getIntro());
            intent.putExtra("folderImage", resourceInfo.getCoverImage());
            intent.putExtra(KEY_IS_CHANGE, true);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Nothing to load: all data comes from the intent, and follow changes are sent on demand.
     */
    @Override
    protected void loadData() {

    }
}
