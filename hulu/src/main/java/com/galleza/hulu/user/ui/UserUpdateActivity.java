/*
 * Screen where the signed-in user changes their avatar and links or unlinks QQ and WeChat
 * sign-ins, while the name, intro and description rows open other screens. A header tap goes
 * through a storage-permission check to a single-image picker, then to a UCrop square crop, then
 * to ImageUploader, and finally to submitChange. submitChange sends the new image id and writes
 * its url into the user cached by UserManager. Linking starts a UMShareAPI platform login whose
 * authListener callback feeds bindPlatformAccount. Unlinking passes canUnbindAccount and a reused
 * bottom dialog before unbindAccount runs. currentUser is re-read from UserManager on each resume,
 * and the flags shown and checked here come from that copy.
 */
package com.galleza.hulu.user.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.CoverImage;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.lib.utils.SnackbarBuilder;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.dialog.DialogFactory;
import com.galleza.hulu.lib.view.toast.ToastHelper;
import com.galleza.hulu.mine.BindMobileActivity;
import com.galleza.hulu.util.ImageUploader;
import com.galleza.hulu.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class UserUpdateActivity extends BaseActivity {
    /**
     * start() passes this code to startActivityForResult, so the caller can match this screen's
     * result in its own onActivityResult.
     */
    public static final int REQUEST_UPDATE_USER = 321;
    /**
     * Extra key from which getDetailUser reads the parcelable user.
     */
    private static final String DETAIL_USER_KEY = "detailUser";

    @BindView(R.id.iv_update_user_header)
    SimpleDraweeView ivUpdateUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_account_wechat)
    TextView tvAccountWechat;
    @BindView(R.id.tv_account_phone)
    TextView tvAccountPhone;
    @BindView(R.id.tv_account_qq)
    TextView tvAccountQQ;

    /**
     * onRequestPermissionsResult uses this code to tie the permission answer back to
     * openImagePicker.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 101;
    private static final int REQUEST_CODE_OTHER = 102;
    /**
     * Passed to MultiImageSelector and matched in onActivityResult, which then hands the chosen
     * file to UCrop.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2; // 图片选择


    /**
     * Id and url of the last uploaded image. The upload callback sets both before submitChange,
     * which sends the id and stores the url into the cached user.
     */
    private String coverImageId;
    private String coverImageUrl;

    /**
     * Copy of UserManager's cached user. refreshUserInfo replaces it on each resume, and the click
     * branches read its bind flags.
     */
    private DetailUser currentUser;
    @BindView(R.id.root_user_update)
    CoordinatorLayout rootUserUpdate;

    /**
     * Bottom dialog built on the first showUnbindDialog call and reused afterwards, together with
     * its description text and two buttons.
     */
    private Dialog accountDialog;
    private TextView dialogDescText;
    private RoundButton removeButton, cancelButton;
    // account type that the confirm button of the reused dialog unbinds
    private int unbindAccountType;
    /**
     * 同意授权后的回调方法
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platformId) {
            // Shows the progress dialog when the platform login begins. onError or onCancel
            // dismisses it, or the bind request's onNext or onError does.
            showDialog("");
        }

        @Override
        public void onComplete(SHARE_MEDIA platformId, int action, Map<String, String> data) {
            // Maps the platform to the account type code that bindPlatformAccount sends: QQ 1,
            // SINA 2, WEIXIN 3. It also picks the id key: uid for SINA and openid for the other
            // two. Any other platform keeps the initial accType 0 and uid, yet still reaches
            // bindPlatformAccount.
            String uid = "";
            int accType = 0;
            if (platformId == SHARE_MEDIA.SINA) {
                uid = data.get("uid");
                accType = 2;
            } else if (platformId == SHARE_MEDIA.QQ) {
                uid = data.get("openid");
                accType = 1;
            } else if (platformId == SHARE_MEDIA.WEIXIN) {
                uid = data.get("openid");
                accType = 3;
            }
            // Name, avatar url and union id are read the same way for every platform. A key absent
            // from the map gives null, which is passed on as is.
            String nickName = data.get("screen_name");
            String headImg = data.get("iconurl");
            String unionId = data.get("unionid");
            bindPlatformAccount(accType, uid, nickName, headImg, unionId);
        }

        @Override
        public void onError(SHARE_MEDIA platformId, int action, Throwable e) {
            // Dismisses the dialog opened in onStart, because no bind request follows a failed
            // login.
            dismissDialog();
            Logger.d((Object) e.getMessage());
            ToastUtils.show(R.string.binding_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platformId, int action) {
            dismissDialog();
            ToastUtils.show("");
        }
    };

    public static void start(Context context, String userId) {
        // Only an Activity can receive the result, so any other context is ignored and nothing
        // starts.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(context, UserUpdateActivity.class);
            intent.putExtra("userId", userId);
            activity.startActivityForResult(intent, REQUEST_UPDATE_USER);
        }
    }

    @Override
    protected void initData() {
        // Compares the requested userId with the cached user. If they differ, the method returns
        // and leaves coverImageUrl unset. The extra must be present, because equals is called on
        // it.
        String userId = getIntent().getStringExtra("userId");
        currentUser = UserManager.getInstance().getDetailUser();
        if (!userId.equals(currentUser.getUserId())) {
            return;
        }
        coverImageUrl = currentUser.getDisplayImage();
    }

    public static DetailUser getDetailUser(@NonNull Intent intent) {
        // Reads the DetailUser stored under DETAIL_USER_KEY from a result intent. Returns null
        // when that extra is absent.
        return intent.getParcelableExtra(DETAIL_USER_KEY);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setLightStatusBar(true);
        setupToolbar(R.id.tool_bar);
        // Configures UMShareAPI for this activity before any getPlatformInfo call from the account
        // rows uses it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_update;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume lets changes made in screens started from here, such as
        // UserUpdateItemActivity or BindMobileActivity, show up on return.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Reads the user again instead of keeping currentUser, so later click handling sees the
        // newest bind flags.
        currentUser = UserManager.getInstance().getDetailUser();
        ivUpdateUserHeader.setImageURI(currentUser.getDisplayImage());
        tvUserName.setText(currentUser.getUsername());
        // Each label is picked by whether the matching bind flag equals 1.
        tvAccountWechat.setText(currentUser.getIsBindWx() == 1 ? "" : "");
        tvAccountPhone.setText(currentUser.getIsBindMobile() == 1 ? "" : "");
        tvAccountQQ.setText(currentUser.getIsBindQQ() == 1 ? "" : "");
    }

    @OnClick({R.id.item_update_user_name, R.id.item_update_user_intro, R.id.item_update_user_describe, R.id.item_account_wechat, R.id.item_account_phone, R.id.item_account_qq, R.id.iv_update_user_header})
    public void onViewClicked(View view) {
        // A linked row (flag 1) goes to the unlink path, and an unlinked row starts a platform
        // login whose result arrives in authListener. The phone row opens BindMobileActivity
        // instead and tells it whether a mobile is already linked.
        switch (view.getId()) {
            case R.id.iv_update_user_header:
                openImagePicker();
                break;
            case R.id.item_update_user_name:
                UserUpdateItemActivity.start(this, UserUpdateItemActivity.EditType.NAME);
                break;
            case R.id.item_update_user_intro:
                UserUpdateItemActivity.start(this, UserUpdateItemActivity.EditType.INTRO);
                break;
            case R.id.item_update_user_describe:
                UserUpdateItemActivity.start(this, UserUpdateItemActivity.EditType.DESCRIBE);
                break;
            case R.id.item_account_wechat:
                if (currentUser.getIsBindWx() == 1) {
                    if (canUnbindAccount()) {
                        // Type 3 is the same WeChat code that authListener sends when binding. The
                        // QQ branch below uses 1 in the same way.
                        showUnbindDialog(3);
                    } else {
                        showCannotUnbindTip();
                    }
                } else {
                    UMShareAPI.get(UserUpdateActivity.this).getPlatformInfo(UserUpdateActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.item_account_phone:
                BindMobileActivity.start(this, currentUser.getIsBindMobile() == 1);
                break;
            case R.id.item_account_qq:
                if (currentUser.getIsBindQQ() == 1) {
                    if (canUnbindAccount()) {
                        showUnbindDialog(1);
                    } else {
                        showCannotUnbindTip();
                    }
                } else {
                    UMShareAPI.get(UserUpdateActivity.this).getPlatformInfo(UserUpdateActivity.this, SHARE_MEDIA.QQ, authListener);
                }
                break;
        }
    }

    private void showCannotUnbindTip() {
        new AlertDialog.Builder(this)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage("主账户不支持解除绑定")
                .create().show();
    }

    private boolean canUnbindAccount() {
        // A user whose isSnsUser is not 1 may always unlink. For a user with isSnsUser 1, the code
        // counts linked methods among mobile, QQ, WeChat and Sina and allows unlinking only when
        // the count is at least 2. For example, QQ plus mobile gives 2 and passes, while QQ alone
        // gives 1 and fails, so one method stays linked after removal.
        if (currentUser.getIsSnsUser() == 1) {
            int accountCount = 0;
            if (currentUser.getIsBindMobile() == 1) {
                accountCount++;
            }
            if (currentUser.getIsBindQQ() == 1) {
                accountCount++;
            }
            if (currentUser.getIsBindWx() == 1) {
                accountCount++;
            }
            if (currentUser.getIsBindSina() == 1) {
                accountCount++;
            }
            return accountCount >= 2;
        }
        return true;
    }

    private void showUnbindDialog(final int accountType) {
        // The type is stored in a field instead of being captured, because the remove listener is
        // created once with the first dialog. It must act on whichever type the latest call set.
        unbindAccountType = accountType;
        StringBuilder sb = new StringBuilder();
        sb.append("解除绑定后，继续使用此");
        if (accountDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_account_bottom, null);
            accountDialog = DialogFactory.createBottomDialog(this, dialogView);
            dialogDescText = (TextView) ViewUtils.findView(dialogView, R.id.tv_account_dialog_desc);
            removeButton = (RoundButton) ViewUtils.findView(dialogView, R.id.rb_account_dialog_remove);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isShowing check ignores a tap once the dialog is already dismissed, so
                    // one showing of the dialog starts at most one request.
                    if (accountDialog != null && accountDialog.isShowing()) {
                        accountDialog.dismiss();
                        unbindAccount(unbindAccountType);
                    }
                }
            });
            cancelButton = (RoundButton) ViewUtils.findView(dialogView, R.id.rb_account_dialog_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountDialog != null && accountDialog.isShowing()) {
                        accountDialog.dismiss();
                    }
                }
            });
        }
        // Inserts the platform name between the fixed lead-in and closing text. A type with no
        // case adds nothing.
        switch (accountType) {
            case 3:
                sb.append("");
                break;
            case 1:
                sb.append("QQ");
                break;
            case 2:
                sb.append("");
                break;
        }
        sb.append("登录将无法查看和使用当前账号内容");
        dialogDescText.setText(sb);
        accountDialog.show();
    }

    private void unbindAccount(int accountType) {
        // Sends the type as a PUT parameter. The progress dialog opens on subscription. On
        // success, UserManager refreshes its cached user and the server's message is shown. Either
        // outcome closes the dialog.
        PutRequest request = OkGo.put(ApiUrls.UNBIND_ACCOUNT)
                .params("", accountType);
        ((Observable) request.converter(new ResponseConverter<HLResponse<Void>>() {})
                .adapt(new ObservableBody<HLResponse<Void>>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable d) throws Exception {
                        showDialog("");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registers the subscription through BaseActivity's addDisposable.
                        UserUpdateActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<Void> response) {
                        UserManager.getInstance().refreshDetailUser();
                        dismissDialog();
                        ToastUtils.show(response.message);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定第三方账号
     *
     * @param account 1.QQ 2.WEIBO 3.WECHAT
     */
    private void bindPlatformAccount(int account, String uid, String nickName, String headImg, String unionId) {
        // Unlike unbindAccount, this request has no doOnSubscribe. The dialog opened by
        // authListener.onStart is still showing, and this request's onNext or onError dismisses
        // it.
        PutRequest request = OkGo.put(ApiUrls.BIND_ACCOUNT)
                .params("", account)
                .params("uid", uid)
                .params("nickName", nickName)
                .params("headImg", headImg)
                .params("unionId", unionId);

        ((Observable) request.converter(new ResponseConverter<HLResponse<Void>>() {})
                .adapt(new ObservableBody<HLResponse<Void>>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        UserUpdateActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<Void> response) {
                        // Only UserManager's cache is refreshed here. currentUser and the row
                        // labels are not reassigned, so they change when refreshUserInfo next
                        // runs.
                        UserManager.getInstance().refreshDetailUser();
                        dismissDialog();
                        ToastUtils.show(R.string.binding_success);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the UMShareAPI instance obtained for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Sends coverImageId to the server. Only after success is the cached user's display image set
     * to coverImageUrl and persisted through saveDetailUser, so a failed request leaves the cache
     * on the previous image. On error, an indefinite snackbar offers an action that calls this
     * method again with the same fields.
     */
    public void submitChange() {
        ((Observable) ((PutRequest) OkGo.put(ApiUrls.UPDATE_USER_IMAGE).params("coverImageId", coverImageId))
                .converter(new ResponseConverter<HLResponse<Void>>() {})
                .adapt(new ObservableBody<HLResponse<Void>>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable d) throws Exception {
                        showDialog("");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        UserUpdateActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<Void> response) {
                        dismissDialog();
                        ToastHelper.show(UserUpdateActivity.this, "");
                        UserManager.getInstance().getDetailUser().setDisplayImage(coverImageUrl);
                        UserManager.getInstance().saveDetailUser();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissDialog();
                        SnackbarBuilder.make(rootUserUpdate)
                                .duration(Snackbar.LENGTH_INDEFINITE)
                                .message("上传失败，请重试")
                                .action("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        submitChange();
                                    }
                                }).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示文件选择器
     */
    private void openImagePicker() {
        // READ_EXTERNAL_STORAGE exists from API 16, hence the version test. Without the grant, the
        // method asks for permission and onRequestPermissionsResult calls back here. Otherwise it
        // opens a single-image picker that includes a camera option.
        if (Build.VERSION.SDK_INT >= 16
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), REQUEST_CODE_STORAGE_PERMISSION);
        } else {
            MultiImageSelector.create()
                    .showCamera(true)
                    .single().start(this, REQUEST_CODE_PICK_IMAGE);
        }
    }

    private void requestStoragePermission(final String permission, final String rationale, final int requestCode) {
        // shouldShowRequestPermissionRationale returns true after an earlier denial. In that case
        // a dialog explains first, and only its OK button sends the request, while cancel drops
        // it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(UserUpdateActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE_PERMISSION:
                // An empty result array means the request was interrupted. Only a grant reopens
                // the picker, and a denial ends the flow.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, so a platform login started by getPlatformInfo
        // can finish and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                // select_result holds the paths of the chosen images. In single mode only the
                // first path is used, and an empty list does nothing.
                ArrayList<String> path = data.getStringArrayListExtra("select_result");
                if (path.size() > 0) {
                    UCrop.Options options = new UCrop.Options();
                    options.setStatusBarColor(Color.parseColor(""));
                    options.setToolbarColor(Color.parseColor("#FAFAFA"));
                    options.setToolbarWidgetColor(Color.parseColor(""));
                    options.setActiveWidgetColor(Color.parseColor(""));
                    // Crops the chosen file into a new cache file named by the current time in
                    // milliseconds. The crop uses a 1:1 ratio (given as 4:4) and a result of at
                    // most 800 by 800 pixels. UCrop then returns through the REQUEST_CROP branch
                    // below.
                    UCrop.of(Uri.parse("file://" + path.get(0)), Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")))
                            .withAspectRatio(4, 4)
                            .withMaxResultSize(800, 800)
                            .withOptions(options)
                            .start(this);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Uploads the crop output as form field file. On success, the id and url go into
                // the fields, the header shows the new url, and submitChange sends the id.
                String path = UCrop.getOutput(data).getPath();
                ImageUploader.upload(this, path, "file", new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(CoverImage cover) {
                        coverImageId = cover.getId();
                        coverImageUrl = cover.getUrl();
                        ivUpdateUserHeader.setImageURI(coverImageUrl);
                        submitChange();
                    }

                    @Override
                    public void onFailure(ErrorMessage e) {
                        Logger.d((Object) e.toString());
                        ToastUtils.show("上传失败，请重试");
                    }
                });
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop reports a failed crop with RESULT_ERROR instead of RESULT_OK, so only this
            // branch logs the error.
            Logger.e(UCrop.getError(data).getMessage());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, hides the soft keyboard if the focused view is an EditText and the press
        // lands outside it. The event is then passed on unchanged, so normal touch handling still
        // runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Builds the EditText's bounds in window coordinates from getLocationInWindow and its
        // size. The strict comparisons put a press that lands exactly on an edge outside. For
        // example, left 100 and width 200 give right 300, so x of 100 or 300 counts as outside
        // while 150 is inside. No focus, or focus on any other view type, returns false.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((ev.getX() > left) && (ev.getX() < right)
                    && (ev.getY() > top) && (ev.getY() < bottom));
        }
        return false;
    }
}
