/*
 * Lets a logged-in user edit one profile text field, chosen by the EditType passed to start.
 * initData reads the type from the intent and the cached user from UserManager. initView then
 * picks the server field key, the starting text and the length limit that submitChange and
 * confirmExit later rely on. submitChange sends the new value as a PUT; on success it writes the
 * value into the cached user, saves it and finishes, and on failure it offers a retry. The back
 * key and the toolbar home button both go through confirmExit, and a touch outside the focused
 * EditText hides the keyboard.
 */
package com.galleza.hulu.user.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.SnackbarBuilder;
import com.galleza.hulu.lib.view.toast.ToastHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserUpdateItemActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView topBarTitle;
    @BindView(R.id.et_user_update_item)
    EditText etUserUpdateItem;
    @BindView(R.id.root_user_update)
    CoordinatorLayout rootUserUpdate;
    /**
     * Set per EditType in initView and used both as an input filter and as the limit checked in
     * submitChange. It stays 0 if no case matches.
     */
    private int maxLength = 0;
    private EditType editType;
    private DetailUser user;
    /**
     * Starting value of the field. Any difference from it counts as an unsaved edit in
     * submitChange and confirmExit.
     */
    private String originalText;
    private String title;
    /**
     * Parameter name sent to the server for the chosen field, for example username for NAME.
     */
    private String fieldKey;

    public enum EditType {
        /**
         * 昵称
         */
        NAME,
        /**
         * 简介
         */
        INTRO,
        /**
         * 描述
         */
        DESCRIBE
    }

    /**
     * EditType is an enum and therefore Serializable, which lets it travel as the intent extra
     * that initData reads back.
     */
    public static void start(Context context, EditType editType) {
        Intent itemActivity = new Intent(context, UserUpdateItemActivity.class);
        itemActivity.putExtra("editType", editType);
        context.startActivity(itemActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_update_item;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // Without a logged-in user there is no profile to edit, so the activity closes before
        // reading the extras.
        if (!UserManager.getInstance().isLogin()) {
            finish();
            return;
        }
        editType = (EditType) getIntent().getSerializableExtra("editType");
        user = UserManager.getInstance().getUser();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);
        setLightStatusBar(true);
        // NAME edits username with a limit of 20, INTRO edits intro with 36, and DESCRIBE edits
        // note with 120.
        switch (editType) {
            case NAME:
                title = "";
                fieldKey = "username";
                originalText = user.getUsername();
                maxLength = 20;
                break;
            case INTRO:
                title = "";
                fieldKey = "intro";
                originalText = user.getIntro();
                maxLength = 36;
                break;
            case DESCRIBE:
                title = "";
                fieldKey = "note";
                originalText = user.getNote();
                maxLength = 120;
                break;
            default:
                title = "";
                fieldKey = "";
                originalText = "";
                break;

        }
        topBarTitle.setText(title + "");
        etUserUpdateItem.setText(originalText);
        // LengthFilter caps typed or pasted text at maxLength chars, so with INTRO a 40-character
        // paste is cut to its first 36.
        etUserUpdateItem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Places the cursor after the existing text so that typing appends to it.
        etUserUpdateItem.setSelection(etUserUpdateItem.length());
        etUserUpdateItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes a newline only when it is the last character, so pressing Enter at the
                // end turns "abc\n" back into "abc". The replace fires this callback again, so
                // several trailing newlines are stripped one per pass, while a newline in the
                // middle stays.
                if (editable.length() > 0 && editable.subSequence(editable.length() - 1, editable.length()).toString().equals("\n")) {
                    editable.replace(editable.length() - 1, editable.length(), "");
                }
            }
        });
        etUserUpdateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etUserUpdateItem.setCursorVisible(true);
            }
        });
    }

    /**
     * Only the view with id btn_top_bar_finish triggers a submit; clicks with any other id are
     * ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_bar_finish:
                submitChange();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow takes the same path as the back key, so unsaved edits prompt
            // the user before leaving.
            case android.R.id.home:
                confirmExit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void submitChange() {
        final String newTitle = etUserUpdateItem.getText().toString();
        // If the value is unchanged, nothing is sent and a toast is shown instead.
        if (originalText.equals(etUserUpdateItem.getText().toString())) {
            ToastUtils.show("尚未进行任何修改");
            return;
        }
        switch (editType) {
            case NAME:
                // Only the nickname must be non-empty. Intro and note may be cleared to an empty
                // string and still be submitted.
                if (TextUtils.isEmpty(newTitle)) {
                    ToastUtils.show("昵称不可为空");
                    return;
                }
                break;
            default:
                break;
        }
        // A second length check, measured with DensityUtils.getTextLength rather than
        // String.length, applied on top of the input filter.
        if (DensityUtils.getTextLength(newTitle) > maxLength) {
            ToastUtils.show(title + "长度超过20个字符");
            return;
        }
        // Sends only the edited field, as a single parameter named by fieldKey.
        PutRequest<HLResponse<Void>> request = OkGo.<HLResponse<Void>>put(ApiUrls.UPDATE_USER_INFO)
                .params(fieldKey, newTitle);
        request.converter(new ResponseConverter<HLResponse<Void>>() {
        });
        // The request runs on the io scheduler and results come back on the main thread. Because
        // doOnSubscribe sits below subscribeOn, showDialog runs on the thread that calls
        // submitChange.
        request.adapt(new ObservableBody<HLResponse<Void>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        showDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is handed to the base activity through addDisposable
                        // rather than kept in this class.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull HLResponse<Void> response) {
                        // The cached user is changed in place and saveUser is called before
                        // finish, so UserManager holds the new value once this activity closes.
                        dismissDialog();
                        ToastHelper.show(UserUpdateItemActivity.this, "");
                        switch (editType) {
                            case NAME:
                                UserManager.getInstance().getUser().setUsername(newTitle);
                                break;
                            case INTRO:
                                UserManager.getInstance().getUser().setIntro(newTitle);

                                break;
                            case DESCRIBE:
                                UserManager.getInstance().getUser().setNote(newTitle);
                                break;
                            default:
                                break;
                        }
                        UserManager.getInstance().saveUser();
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Closes the dialog and shows an indefinite snackbar. Its action calls
                        // submitChange again, which reads the current text and builds a new
                        // request.
                        dismissDialog();
                        SnackbarBuilder.make(rootUserUpdate).duration(Snackbar.LENGTH_INDEFINITE).message("").action("", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitChange();
                            }
                        }).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void confirmExit() {
        // If there are edits, the dialog's positive button discards them and finishes, while the
        // negative button submits them instead. With no edits the activity simply finishes.
        if (!originalText.equals(etUserUpdateItem.getText().toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // If this submit fails validation or the request errors, the dialog is already
                    // gone and the activity stays open.
                    submitChange();
                    dialog.dismiss();
                }
            });
            builder.setMessage("");
            builder.create().show();

        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int KeyCode, KeyEvent keyEvent) {
        // For the back key this handles key up and returns true without calling super, which keeps
        // the default back handling from finishing the activity before confirmExit decides.
        switch (KeyCode) {
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                break;
            default:
                return super.onKeyUp(KeyCode, keyEvent);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, once per gesture. The event is always passed on to super,
        // so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // v is non-null here because isOutsideEditText returns false for null.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //当前焦点View是输入框且触摸点在其范围之外时返回true，否则返回false
    private boolean isOutsideEditText(View view, MotionEvent ev) {
        // Any other focused view, or no focus at all, returns false, which leaves the keyboard as
        // it is.
        if (view != null && view instanceof EditText) {
            int[] l = {0, 0};
            // Builds the EditText's rectangle from its position in the window plus its width and
            // height, for comparison with the touch coordinates.
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. With
            // left 40 and width 200, x values from 41 to 239 are inside and x = 240 hides the
            // keyboard.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
