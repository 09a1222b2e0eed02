/*
 * Edits a single store field, either the name, the intro or the description, chosen by the
 * EditType extra, and sends only that field in an "updateStore" request. No store is fetched;
 * initData takes the DetailStore that StoreInfoMeActivity holds in its static mDetailStore and
 * finishes when the user is not logged in or that object is null. initView maps the type to a
 * title, a request key, a starting value and a length limit. submitChange compares the text with
 * the starting value, validates it, sends it, and on success writes it into the shared object and
 * calls UserManager.notifyStoreChanged.
 */
package com.galleza.hulu.store.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.entity.account.DetailStore;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.lib.view.toast.ToastHelper;
import com.galleza.hulu.util.ToastUtils;

public class StoreUpdateItemActivity extends BaseActivity {
    @BindView(R.id.btn_top_bar_finish)
    ZhTextView btnTopBarFinish;
    @BindView(R.id.top_bar_title)
    BhTextView topBarTitle;
    @BindView(R.id.et_store_update_item)
    EditText etStoreUpdateItem;

    /**
     * Same object as StoreInfoMeActivity.mDetailStore, so the setters in submitChange's success
     * callback change what that screen holds.
     */
    private DetailStore detailStore;
    private EditType editType;

    private String title;
    private String originalValue;
    /**
     * Request key for the edited value: "name", "intro" or "note".
     */
    private String apiField;
    /**
     * Set per type in initView: 20 for NAME, 36 for INTRO and 0 for DESCRIBE.
     */
    private int maxLength = 0;

    public enum EditType {
        NAME, INTRO, DESCRIBE
    }

    /**
     * Starts without a result. The enum travels as a Serializable extra and is read back in
     * initData.
     */
    public static void start(Context context, EditType editType) {
        Intent intent = new Intent(context, StoreUpdateItemActivity.class);
        intent.putExtra("editType", editType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_update_item;
    }

    @Override
    protected void initData() {
        if (!UserManager.getInstance().isLogin() || StoreInfoMeActivity.mDetailStore == null) {
            finish();
            return;
        }
        detailStore = StoreInfoMeActivity.mDetailStore;
        editType = (EditType) getIntent().getSerializableExtra("editType");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);

        // The DESCRIBE case also turns the field into a ten-line multi-line editor.
        switch (editType) {
            case NAME:
                title = "";
                apiField = "name";
                originalValue = detailStore.getResourceName();
                maxLength = 20;
                break;
            case INTRO:
                title = "Slogan";
                apiField = "intro";
                originalValue = detailStore.getIntro();
                maxLength = 36;
                break;
            case DESCRIBE:
                title = "";
                apiField = "note";
                originalValue = detailStore.getNote();
                maxLength = 0;
                etStoreUpdateItem.setSingleLine(false);
                etStoreUpdateItem.setLines(10);
                break;
            default:
                title = "";
                apiField = "";
                originalValue = "";
                break;
        }
        topBarTitle.setText(title + "");
        etStoreUpdateItem.setText(originalValue);
        // The typing filter counts chars, while submitChange measures length with
        // DensityUtils.getLength.
        if (maxLength > 0) {
            etStoreUpdateItem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Puts the cursor after the loaded text.
        etStoreUpdateItem.setSelection(etStoreUpdateItem.length());

        etStoreUpdateItem.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 末尾输入回车时删除回车并收起键盘
                if (s.length() > 0) {
                    // Only the last character is inspected, so a newline elsewhere in the text
                    // stays.
                    String end = s.subSequence(s.length() - 1, s.length()).toString();
                    if (end.equals("\n")) {
                        s.replace(s.length() - 1, s.length(), "");
                        hideKeyboard();
                    }
                }
            }
        });

        // hideKeyboard hides the cursor, so a tap on the field shows it again.
        etStoreUpdateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etStoreUpdateItem.setCursorVisible(true);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Tapping the root hides the keyboard, and the finish button submits.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root_user_update_item:
                hideKeyboard();
                break;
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
            // The toolbar's up button goes through the change prompt instead of closing directly.
            case android.R.id.home:
                confirmExitOrSave();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Uses the focused view's window token, so some view must hold focus when this runs.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        etStoreUpdateItem.setCursorVisible(false);
    }

    private void confirmExitOrSave() {
        // On a difference, the positive button discards the edit and finishes, while the negative
        // button submits the change and closes the dialog. Without a difference, the screen
        // finishes at once.
        if (!originalValue.equals(etStoreUpdateItem.getText().toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    submitChange();
                    dialogInterface.dismiss();
                }
            });
            builder.setMessage("");
            builder.create().show();
        } else {
            finish();
        }
    }

    public void submitChange() {
        // Captured as final so the success callback writes exactly the text that was sent.
        final String value = etStoreUpdateItem.getText().toString();
        if (originalValue.equals(etStoreUpdateItem.getText().toString())) {
            ToastUtils.show("尚未进行任何修改");
            return;
        }
        // Only NAME rejects an empty value, so the intro and the description may be cleared.
        switch (editType) {
            case NAME:
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.show("小站名称不可为空");
                    return;
                }
                break;
            default:
                break;
        }
        // maxLength 为 0 表示不限制长度
        if (maxLength > 0 && DensityUtils.getLength(value) > maxLength) {
            // INTRO uses 36 as its limit, so an intro measuring 37 is rejected here. DESCRIBE
            // skips this check because its limit is 0.
            ToastUtils.show(title + "长度超过20个字符");
            return;
        }

        showDialog("");
        // The store is addressed by detailStore.getResourceId, and only the one field under
        // apiField is sent.
        ApiClient.getInstance().request("updateStore")
                .param("storeId", detailStore.getResourceId())
                .param(apiField, value)
                .callback(new ApiCallback() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        dismissDialog();
                        if (errorMessage != null && !TextUtils.isEmpty(errorMessage.getMessage())) {
                            ToastUtils.show(errorMessage.getMessage());
                        }
                        Logger.d(String.valueOf(errorMessage), new Object[0]);
                    }

                    @Override
                    public void onSuccess(String s) {
                        dismissDialog();
                        ToastHelper.show(StoreUpdateItemActivity.this, "");
                        // Writes the sent value into the matching field of the shared store, then
                        // notifies listeners before closing.
                        switch (editType) {
                            case NAME:
                                detailStore.setResourceName(value);
                                break;
                            case INTRO:
                                detailStore.setIntro(value);
                                break;
                            case DESCRIBE:
                                detailStore.setNote(value);
                                break;
                            default:
                                break;
                        }
                        UserManager.getInstance().notifyStoreChanged();

                        finish();
                    }
                }).execute();
    }
}
