/*
 * Editor for a diary entry, either images with text or text only, chosen by the "diaryType" extra.
 * For the image type, readIntent asks for storage permission and opens an image picker at once.
 * Picked images arrive in onActivityResult and go into diaryImages, with placeholderImage kept as
 * a trailing add tile while fewer than nine images are held. Text edits, image changes and
 * keyboard visibility refresh the counter hint. On submit, sendDiary builds a WaitSendDiary and
 * hands it to SendDiaryService through the binder obtained in initView, then closes with
 * RESULT_OK.
 */
package com.galleza.hulu.diary;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.diary.adapter.DiaryImageAdapter;
import com.galleza.hulu.diary.service.SendDiaryService;
import com.galleza.hulu.entity.diary.DiaryImage;
import com.galleza.hulu.entity.diary.WaitSendDiary;
import com.galleza.hulu.entity.diary.WaitSendImage;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.util.ToastUtils;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class DiaryActivity extends BaseActivity {
    public static final int DIARY_TYPE_IMAGE_TEXT = 1;
    public static final int DIARY_TYPE_TEXT = 2;

    /**
     * Request code handed to the picker and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 23;
    private static final int MAX_IMAGE_COUNT = 9;
    private static final String POSITION_KEY = "position";

    @BindView(R.id.view_root)
    CoordinatorLayout viewRoot;
    @BindView(R.id.rv_diary_images)
    RecyclerView rvDiaryImages;
    @BindView(R.id.til_diary_title)
    TextInputLayout tilDiaryTitle;
    @BindView(R.id.til_diary_content)
    TextInputLayout tilDiaryContent;
    @BindView(R.id.tob_bar_title)
    BhTextView tobBarTitle;
    @BindView(R.id.tv_diary_hint)
    TextView tvHint;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.btn_hint_key_board)
    View btnHintKeyBoard;

    /**
     * 图片选择的预览的图
     */
    private DiaryImage placeholderImage;

    /**
     * 图片列表
     */
    private List<DiaryImage> diaryImages;

    /**
     * 界面切换类型
     */
    private int diaryType;

    /**
     * 图片适配器
     */
    private DiaryImageAdapter imageAdapter;

    /**
     * 发送日志的服务
     */
    private SendDiaryService.SendBinder sendBinder;

    /**
     * 启动DiaryActivity
     *
     * @param from context对象
     */
    public static void start(Context from) {
        // No "diaryType" extra is set, so readIntent falls back to DIARY_TYPE_IMAGE_TEXT.
        Intent intent = new Intent(from, DiaryActivity.class);
        from.startActivity(intent);
    }

    public static void start(Fragment from, int requestCode, int diaryType) {
        Intent intent = new Intent(from.getContext(), DiaryActivity.class);
        intent.putExtra("diaryType", diaryType);
        // The result, RESULT_OK after a successful hand-off, goes to the fragment's
        // onActivityResult with requestCode.
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void readIntent() {
        diaryType = getIntent().getIntExtra("diaryType", DIARY_TYPE_IMAGE_TEXT);
        if (diaryType == DIARY_TYPE_IMAGE_TEXT) {
            // The image editor opens the picker straight away, allowing up to nine images.
            requestImages(9);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLightStatusBar(true);

        placeholderImage = new DiaryImage(Uri.parse("res://" + getPackageName() + "/2131689580"));

        // 配置列表
        diaryImages = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The text-only type never sets up imageAdapter, so the image list code must stay on the
        // image-text path.
        if (diaryType == DIARY_TYPE_TEXT) {
            rvDiaryImages.setVisibility(View.GONE);
        } else {
            imageAdapter = new DiaryImageAdapter(diaryImages);
            rvDiaryImages.setLayoutManager(manager);
            rvDiaryImages.addItemDecoration(new SpacingDecoration());
            rvDiaryImages.setAdapter(imageAdapter);
            rvDiaryImages.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tile whose isVisible() is false is the add tile. The item count includes
                    // that tile, so with 4 images plus the tile the count is 5 and 9 - 5 + 1 = 5
                    // more may be picked, bringing the total to nine.
                    if (!((DiaryImage) adapter.getItem(position)).isVisible()) {  // 是添加按钮
                        if (adapter.getItemCount() < 9 + 1) {
                            requestImages(9 - adapter.getItemCount() + 1);
                        }
                    }
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Child clicks come from the delete control on an image tile.
                    removeImage(position);
                }
            });

            rvDiaryImages.setItemAnimator(new DefaultItemAnimator());
            rvDiaryImages.setVisibility(View.VISIBLE);
        }

        // 点击空白处隐藏键盘
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        ViewUtils2.setBold(tilDiaryTitle.getEditText(), true);
        tilDiaryContent.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateHint();
            }
        });

        // 监听键盘的显示
        tilDiaryContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

                setKeyboardVisible(heightDiff > getWindow().getDecorView().getRootView().getHeight() * 0.2);
            }
        });

        // 绑定服务
        Intent serviceIntent = new Intent(this, SendDiaryService.class);
        // Started as well as bound, so the service keeps running after unbindService in onDestroy;
        // a diary handed over just before finish is not cut off by the unbind.
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary;
    }

    @Override
    protected void setupListeners() {

    }

    // ------------------------
    // 业务
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the bindService call in initView.
        unbindService(serviceConnection);
    }

    /**
     * DiaryActivity的软键盘发生变化
     *
     * @param isShow 键盘是否显示
     */
    private void setKeyboardVisible(boolean isShow) {
        // While the keyboard is up, the image strip is hidden to make room and a hide-keyboard
        // button is shown. On hiding, the strip comes back only for the image-text type.
        if (isShow) {
            updateHint();

            tilDiaryContent.getEditText().setCursorVisible(true);
            rvDiaryImages.setVisibility(View.GONE);
            btnHintKeyBoard.setVisibility(View.VISIBLE);
        } else {
            tilDiaryContent.getEditText().setCursorVisible(false);
            btnHintKeyBoard.setVisibility(View.GONE);
            if (diaryType == DIARY_TYPE_IMAGE_TEXT) {  // 图文
                rvDiaryImages.setVisibility(View.VISIBLE);
            } else {
                rvDiaryImages.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 更新提示
     */
    private void updateHint() {
        // Newlines are not counted, so "ab\ncd" counts as 4 characters; the image hint also shows
        // getImageCount, which leaves out the add tile.
        String hint = "";
        if (diaryType == DIARY_TYPE_TEXT) {
            hint = String.format(getResources().getString(R.string.diary_hint_text),
                    getContentText().replaceAll("\n", "").length());
        } else {
            int imagesCount = getImageCount();
            hint = String.format(getResources().getString(R.string.diary_hint_image),
                    getContentText().replaceAll("\n", "").length(), imagesCount);
        }

        tvHint.setText(hint);
    }

    /**
     * 请求图片
     */
    private void requestImages(final int imagesCount) {
        com.tbruyelle.rxpermissions2.b_2 permission = new com.tbruyelle.rxpermissions2.b_2(this);
        // The permission result arrives in onNext and is cast to Boolean; errors and completion
        // are ignored.
        permission.d(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handlePermission((Boolean) o);
            }

            public void handlePermission(Boolean isAllow) {
                if (isAllow) {  // 有权限
                    // The picker is given imagesCount and REQUEST_IMAGE, and its selection comes
                    // back through onActivityResult.
                    com.zhihu.matisse.b_2.a(DiaryActivity.this)
                            .a(MimeType.ofImage(), false)
                            .b(true)
                            .c(true)
                            .a(new com.zhihu.matisse.internal.entity.a_2(true, getResources().getString(R.string.authorities)))
                            .b(imagesCount)
                            .f(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .d(1)
                            .a(0.85f)
                            .a(new com.zhihu.matisse.a.a.a_2())
                            .g(REQUEST_IMAGE);
                } else {  // 没有权限
                    // Without storage permission the editor closes, since images cannot be picked.
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除选中的图片
     *
     * @param position Image的下标
     */
    private void removeImage(int position) {
        // Deleting makes room for another image, so the add tile is restored first if it had been
        // dropped at nine images. Nine images plus a delete at index 3 becomes ten items, then
        // eight images plus the tile.
        if (!diaryImages.contains(placeholderImage)) {
            diaryImages.add(placeholderImage);
            imageAdapter.notifyDataSetChanged();
        }

        imageAdapter.remove(position);
        imageAdapter.notifyItemChanged(position);

        updateHint();
    }

    @OnClick({R.id.btn_diary_submit, R.id.btn_hint_key_board, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_diary_submit:  // 发表按钮
                hideKeyboard();

                sendDiary();
                break;
            case R.id.btn_hint_key_board:  // 键盘隐藏按钮
                hideKeyboard();
                break;
            case R.id.close:  // 关闭
                // Leaves without asking only when the content text is empty and no image is held;
                // the title is not checked.
                if (TextUtils.isEmpty(getContentText()) && getImageCount() <= 0) {  // 没有任何修改
                    finish();
                } else {
                    new AlertDialog.Builder(this)
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    finish();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setMessage("退出此次编辑")
                            .create()
                            .show();
                }
                break;
        }
    }

    /**
     * 返回输入的内容
     */
    private String getContentText() {
        return tilDiaryContent.getEditText().getText().toString();
    }

    /**
     * 返回日志中的图片数量
     */
    private int getImageCount() {
        // The add tile is not counted, so a list holding only the tile gives 0.
        if (diaryImages == null || diaryImages.size() == 0) {
            return 0;
        }

        if (diaryImages.contains(placeholderImage)) {
            return diaryImages.size() - 1;
        }

        return diaryImages.size();
    }

    /**
     * 发送内容
     */
    private void sendDiary() {
        WaitSendDiary waitDiary = new WaitSendDiary();
        // Marks the entry as not yet sent.
        waitDiary.setSuccess(false);
        waitDiary.setTitle(tilDiaryTitle.getEditText().getText().toString());
        waitDiary.setContent(getContentText());

        // Text-only entries need content; image entries need at least one image but may have empty
        // text.
        if (diaryType == DIARY_TYPE_TEXT) {  // 文本
            if (TextUtils.isEmpty(waitDiary.getContent())) {
                ToastUtils.show("您还没有输入任何文字");
                return;
            }
        } else {
            List<WaitSendImage> waitSendImages = new ArrayList<>();
            if (diaryType == DIARY_TYPE_IMAGE_TEXT && getImageCount() > 0) {  // 图文
                for (DiaryImage diaryImage : diaryImages) {
                    // Only images with a non-empty path are queued for sending.
                    if (!TextUtils.isEmpty(diaryImage.getPath())) {
                        com.zxy.tiny.c.b_2 options = new com.zxy.tiny.c.b_2();
                        options.b = Bitmap.Config.RGB_565;

                        WaitSendImage sendImage = new WaitSendImage();
                        sendImage.setPath(diaryImage.getPath());
                        waitSendImages.add(sendImage);
                    }
                }

                waitDiary.setWaitSendImages(waitSendImages);
            } else {
                ToastUtils.show("您还没有选择图片");
                return;
            }
        }

        // If the service has not connected yet, submitting does nothing and the editor stays open.
        if (sendBinder != null) {
            sendBinder.send(waitDiary);

            // RESULT_OK tells a caller that used start(Fragment, int, int) that a diary was
            // queued.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stores the binder that sendDiary uses; sendDiary checks for null, so submitting
            // before connection is ignored.
            sendBinder = (SendDiaryService.SendBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                List<String> paths = com.zhihu.matisse.b_2.b(data);
                List<Uri> uris = com.zhihu.matisse.b_2.a(data);

                // Paths and URIs are paired by index, so the result is accepted only when both
                // lists are present, non-empty and the same length.
                if (paths != null && uris != null && paths.size() > 0 && paths.size() == uris.size()) {
                    // The add tile is taken out first so new images append in order and the tile
                    // can be put back at the end.
                    if (diaryImages.size() > 0 && diaryImages.contains(placeholderImage)) {  // 如果有PlaceHolder则移出
                        diaryImages.remove(placeholderImage);
                    }

                    for (int index = 0; index < paths.size(); index++) {
                        DiaryImage diaryImage = new DiaryImage(paths.get(index), uris.get(index));
                        diaryImages.add(diaryImage);
                    }

                    // 如果图片数量小于9则添加写信图标
                    if (diaryImages.size() < MAX_IMAGE_COUNT && !diaryImages.contains(placeholderImage)) {
                        diaryImages.add(placeholderImage);
                    } else if (diaryImages.size() >= MAX_IMAGE_COUNT && diaryImages.contains(placeholderImage)) {
                        diaryImages.remove(placeholderImage);
                    }

                    imageAdapter.notifyDataSetChanged();
                    updateHint();
                }
            } else {
                // Cancelling the picker with nothing chosen closes the editor, since the image
                // type opened directly into the picker.
                if (diaryImages == null || diaryImages.size() == 0) {
                    finish();
                }
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 列表间距
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 20dp left margin before the first tile and a 4dp right margin after the last
            // tile, judged by the current size of diaryImages.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = Style.dp2px(20.0);
                outRect.right = 0;
            } else if (position == diaryImages.size() - 1) {
                outRect.left = 0;
                outRect.right = Style.dp2px(4.0);
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }
}
