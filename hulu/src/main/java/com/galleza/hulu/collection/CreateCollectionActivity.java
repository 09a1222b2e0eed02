/*
 * Creates a new collection or edits the name of an existing one, depending on the isCreate extra.
 * start and startCreate open it for creation, optionally with an article to add right after;
 * startEdit opens it for a result, and submit then returns the edited name, read back with
 * getName, without any network call. In create mode submit calls CollectionApi.create, then
 * ArticleCollectionApi.addArticle when an articleId came in, and reports that step's outcome to
 * the static toastContext captured by startCreate, because this screen finishes right after.
 */
package com.galleza.hulu.collection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.PreferenceUtils;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ArticleCollectionApi;
import com.galleza.hulu.common.api.CollectionApi;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.toast.MessageToast;
import com.galleza.hulu.lib.view.dialog.DialogHelper;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.login.filter.LengthInputFilter;

/**
 * 创建合集页
 */

public class CreateCollectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that startEdit passes to startActivityForResult.
     */
    public final static int REQUEST_CODE = 99;
    /**
     * Target for toasts and the first-time dialog after an article is added. It is set only when
     * startCreate gets a non-empty articleId, and cleared when this screen closes.
     */
    public static Context toastContext;

    public static void start(Context context) {
        // Creation without an article: the article extras are null and toastContext is left as it
        // is.
        startCreate(context, null, null);
    }

    public static void startCreate(Context context, String articleId, String coverImage) {
        Intent intent = new Intent(context, CreateCollectionActivity.class);
        intent.putExtra("isCreate", true);
        intent.putExtra("articleId", articleId);
        intent.putExtra("coverImage", coverImage);
        if (!TextUtils.isEmpty(articleId)) {
            toastContext = context;
        }
        context.startActivity(intent);
    }

    /**
     * Edit mode shows the current name for editing; the result comes back under REQUEST_CODE.
     */
    public static void startEdit(Activity activity, String name) {
        Intent intent = new Intent(activity, CreateCollectionActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("isCreate", false);

        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @BindView(R.id.tool_bar_title)
    ZhTextView toolBarTitle;
    @BindView(R.id.tool_bar_submit)
    ZhTextView toolBarSubmit;
    @BindView(R.id.cet_collection_name)
    EditText cetCollectionName;
    @BindView(R.id.cb_collection_check)
    CheckBox cbCollectionCheck;
    @BindView(R.id.tv_collection_prompt)
    ZhTextView tvCollectionPrompt;

    private boolean isCreate;
    private String articleId;
    private String coverImage;
    private String name;
    private boolean hasArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.act_create_collection;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to create mode.
        isCreate = getIntent().getBooleanExtra("isCreate", true);
        articleId = getIntent().getStringExtra("articleId");
        coverImage = getIntent().getStringExtra("coverImage");
        // Decides after creation whether the article is added or the screen just finishes.
        hasArticle = !TextUtils.isEmpty(articleId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        showBackButton(true);

        String title = "创建合辑";

        // Only create mode shows the check box that sets the publish flag; edit mode fills in the
        // name and puts the cursor at its end.
        if (isCreate) {
            cbCollectionCheck.setVisibility(View.VISIBLE);
        } else {
            title = "合辑名称";
            cbCollectionCheck.setVisibility(View.GONE);
            name = getIntent().getStringExtra("name");
            cetCollectionName.setText(name);
            Editable etext = cetCollectionName.getText();
            Selection.setSelection(etext, etext.length());
        }

        toolBarTitle.setText(title);

        // Typing past the limit of 22 is reported with a failure toast; submit checks 22 again on
        // the final text.
        LengthInputFilter lengthInputFilter = new LengthInputFilter(22);
        lengthInputFilter.setOverLimitListener(new LengthInputFilter.OverLimitListener() {
            @Override
            public void onOverLimit() {
                MessageToast.showFailure(CreateCollectionActivity.this, "字数超过限制");
            }
        });

        InputFilter[] filters = new InputFilter[]{lengthInputFilter};
        cetCollectionName.setFilters(filters);
    }

    @Override
    protected void loadData() {

    }

    @Override
    @OnClick(R.id.tool_bar_submit)
    public void onClick(View v) {
        // Only the submit button is routed here, through the click binding.
        switch (v.getId()) {
            case R.id.tool_bar_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String name = cetCollectionName.getText().toString();
        // An empty name, or one whose DensityUtils.getLength exceeds 22, stops with a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入名称");
        } else if (DensityUtils.getLength(name) > 22) {
            ToastUtils.show("名称长度超过22个字符");
        } else {
            if (isCreate) {
                // A checked box sends isPublish 0 and an unchecked one sends 1.
                createCollection(name, cbCollectionCheck.isChecked() ? 0 : 1);
            } else {
                // Edit mode returns the launching intent with the new name put under "name", the
                // key getName reads.
                Intent result = getIntent();
                result.putExtra("name", name);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        }
    }

    private void createCollection(String name, int isPublish) {
        CollectionApi.create(name, "", "", isPublish, new ApiCallback<ResourceList>() {
            @Override
            public void onStart() {
                showLoading("创建中");
            }

            @Override
            public void onSuccess(ResourceList data) {
                // The loading dialog stays up while the article is added to the new collection by
                // its resource id.
                if (hasArticle) {
                    addArticleToCollection(data.getResourceId());
                } else {
                    dismissLoading();
                    MessageToast.showSuccess(CreateCollectionActivity.this, "创建成功");
                    finish();
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                dismissLoading();
                ToastUtils.show(error.getMessage());
            }
        });
    }

    private void addArticleToCollection(String folderId) {
        ArticleCollectionApi.addArticle(folderId, articleId, coverImage, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                // Messages go to the launching context since this screen finishes right after;
                // with none set, the toast is skipped.
                if (toastContext != null) {
                    MessageToast.showSuccess(toastContext, "已添加到合集");
                }
                showCreatedDialog(toastContext);
                finish();
            }

            @Override
            public void onError(ErrorMessage error) {
                dismissLoading();
                if (toastContext != null) {
                    MessageToast.showFailure(toastContext, "文章添加失败,请重试");
                }
                finish();
            }
        });
    }

    private void showCreatedDialog(Context context) {
        // With no context the dialog is skipped and the shown flag stays unset, so a later
        // creation can still show it.
        if (context == null) {
            return;
        }
        // The hint dialog is only shown once
        if (!PreferenceUtils.getInstance().getBoolean("AlreadyCreateCollection")) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_create_collection, null);
            final Dialog dialog = DialogHelper.create(context, view);
            dialog.setCancelable(false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
            // The flag is written when the dialog is shown, not when it is dismissed.
            PreferenceUtils.getInstance().putBoolean("AlreadyCreateCollection", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kept across a configuration change, so the recreated screen still reports to it.
        if (isFinishing()) {
            toastContext = null;
        }
    }

    /**
     * Reads the name that edit mode put into the result intent.
     */
    public static String getName(Intent intent) {
        return intent.getStringExtra("name");
    }

}
