/*
 * Screen that creates a folder from a name and an intro, then optionally files content into the
 * new folder. The static start overloads build the intent in one of three ways. A plain start
 * creates an empty folder. A single-article start records an article id and cover. A batch start,
 * launched for a result, passes a serialized article list and a source folder id. readIntentExtras
 * unpacks these into fields. createFolder validates the input and calls FolderApi.create. Its
 * success callback branches on those fields: it finishes at once, adds the one article, or moves
 * the batch. Batch callers read the outcome with getIsRemove and getIsSuccess.
 */
package com.galleza.hulu.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ArticleApi;
import com.galleza.hulu.common.api.FolderApi;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.toast.ToastHelper;
import com.galleza.hulu.login.filter.LengthInputFilter;

import java.io.Serializable;
import java.util.List;

/**
 * 创建收藏夹
 */
public class FolderCreateActivity extends BaseActivity {

    /**
     * Result extra key that holds whether a non-empty source folder id was given; getIsRemove
     * reads it back.
     */
    private static final String EXTRA_IS_REMOVE = "isRemove";

    /**
     * Result extra key that holds whether the batch move succeeded; getIsSuccess reads it back.
     */
    private static final String EXTRA_IS_SUCCESS = "isSuccess";

    /**
     * Request code used by the batch start overload with startActivityForResult, so the caller can
     * match the returned result.
     */
    public static final int REQUEST_CREATE_FOLDER = 100;

    @BindView(R.id.root_folder_create) CoordinatorLayout rootFolderCreate;
    @BindView(R.id.et_folder_create_name) EditText etFolderCreateName;
    @BindView(R.id.et_folder_create_intro) EditText etFolderCreateIntro;

    /**
     * True when the new folder must receive content after it is created; readIntentExtras sets it
     * from the intent.
     */
    private boolean addArticle;
    private String articleId;
    private String coverImage;

    /**
     * Batch mode uses articles and sourceFolderId with moveArticles, in place of the single
     * articleId and coverImage pair.
     */
    private boolean isBatch;
    private String sourceFolderId;
    private List<SimpleArticle> articles;

    /**
     * 创建收藏夹
     * @param context 当前 activity
     */
    public static void start(Context context) {
        // An empty article id makes addArticle false, so the created folder is left empty.
        start(context, "", "");
    }

    /**
     * Application context kept in a static field so the success toast in addArticleToFolder has a
     * context; it is set by the three-argument start, which the plain start also goes through.
     */
    private static Context sAppContext;
    /**
     * 创建收藏夹
     * @param context 当前 activity
     * @param articleId 被添加的资源id
     * @param coverImage 封面
     */
    public static void start (Context context, String articleId, String coverImage) {
        Intent intent = new Intent(context, FolderCreateActivity.class);
        sAppContext = context.getApplicationContext();
        // addArticle is derived from articleId: a null or empty id means create only.
        intent.putExtra("addArticle", !TextUtils.isEmpty(articleId));
        intent.putExtra("articleId", articleId);
        intent.putExtra("coverImage", coverImage);
        context.startActivity(intent);
    }

    /**
     * 批量添加文章到新建收藏夹
     * @param activity fragment 所在的 activity
     * @param selectedArticles folderId 对应文件夹选中的文章
     */
    public static void start(Activity activity, List<SimpleArticle> selectedArticles) {
        // An empty source folder id makes EXTRA_IS_REMOVE false in the returned result.
        start(activity, "", selectedArticles);
    }

    /**
     * 批量添加文章到新建收藏夹
     * @param sourceFolderId 来源收藏夹（选中文章所在的那个收藏夹）
     * @param activity fragment 所在的 activity
     * @param selectedArticles folderId 对应文件夹选中的文章
     */
    public static void start(Activity activity, String sourceFolderId, List<SimpleArticle> selectedArticles) {
        Intent intent = new Intent(activity, FolderCreateActivity.class);
        intent.putExtra("addArticle", true);
        intent.putExtra("isBatch", true);
        intent.putExtra("sourceFolderId", sourceFolderId);
        // The list is cast to Serializable for the intent, so the caller must pass a serializable
        // List implementation or the cast throws; readIntentExtras casts it back unchecked.
        intent.putExtra("articles", (Serializable) selectedArticles);
        activity.startActivityForResult(intent, REQUEST_CREATE_FOLDER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_create;
    }

    @Override
    protected void readIntentExtras() {
        // Fields for the other mode stay null: batch mode leaves articleId and coverImage unset,
        // and single mode leaves articles unset.
        addArticle = getIntent().getBooleanExtra("addArticle", false);
        if (addArticle) {
            sourceFolderId = getIntent().getStringExtra("sourceFolderId");
            isBatch = getIntent().getBooleanExtra("isBatch", false);
            if (isBatch) {
                articles = (List<SimpleArticle>) getIntent().getSerializableExtra("articles");
            } else {
                articleId = getIntent().getStringExtra("articleId");
                coverImage = getIntent().getStringExtra("coverImage");
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setLightStatusBar(true);

        // The name field is capped at 24 by the filter, which also shows an error through the
        // listener; the intro field is capped at 48 without a message.
        LengthInputFilter nameFilter = new LengthInputFilter(24);
        nameFilter.setOnLimitListener(new LengthInputFilter.OnLimitListener() {
            @Override
            public void onLimitExceeded() {
                ToastHelper.showError(FolderCreateActivity.this, "字数超过限制");
            }
        });
        etFolderCreateName.setFilters(new InputFilter[] { nameFilter });
        etFolderCreateIntro.setFilters(new InputFilter[] { new LengthInputFilter(48) });
    }

    @OnClick({R.id.close, R.id.save})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.close: // 关闭编辑页面
                finish();
                break;
            case R.id.save: // 保存编辑
                createFolder();
                break;
        }
    }

    /**
     * 创建收藏夹
     */
    private void createFolder() {
        String name = etFolderCreateName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("");
            return;
        }
        // The same 24 and 48 limits are checked again with DensityUtils.getStringWidth, so
        // over-limit text is rejected before any request is sent.
        if (DensityUtils.getStringWidth(name) > 24) {
            ToastUtils.showToast("名称长度超过24字符");
            return;
        }
        String intro = etFolderCreateIntro.getText().toString();
        if (DensityUtils.getStringWidth(intro) > 48) {
            ToastUtils.showToast("介绍长度超过48字符");
            return;
        }
        // The dialog opened in onStart stays up through the follow-up add or move request and is
        // dismissed in that request's callbacks.
        FolderApi.create(name, intro, "", 1, new ApiCallback<SimpleResource>() {
            @Override
            public void onStart() {
                showDialog("");
            }

            @Override
            public void onSuccess(SimpleResource resource) {
                // The branch uses the flags from readIntentExtras: batch mode moves the article
                // list into the new folder id, single mode adds one article, and otherwise the
                // screen closes.
                if (addArticle) {
                    if (isBatch) {
                        addArticlesToFolder(resource.getResourceId());
                    } else {
                        addArticleToFolder(resource);
                    }
                } else {
                    dismissDialog();
                    ToastHelper.show(FolderCreateActivity.this, "");
                    finish();
                }
            }

            @Override
            public void onFailure(ErrorMessage error) {
                dismissDialog();
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    /**
     * 添加文章到新收藏夹
     * @param resource 新收藏夹
     */
    private void addArticleToFolder(final SimpleResource resource) {
        // Both outcomes finish the screen. On failure, a fixed message is used when the error
        // object or its text is missing.
        ArticleApi.addToFolder(resource.getResourceId(), articleId, coverImage, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                ToastUtils.showAddedToast(sAppContext, resource);
                finish();
            }

            @Override
            public void onFailure(ErrorMessage errorMessage) {
                dismissDialog();
                if (errorMessage != null&&!TextUtils.isEmpty(errorMessage.getMessage())) {
                    ToastHelper.showError(FolderCreateActivity.this, errorMessage.getMessage());
                }else {
                    ToastHelper.showError(FolderCreateActivity.this,"");
                }
                finish();
            }
        });
    }

    /**
     * 批量添加文章到新收藏夹
     * @param folderId 新收藏夹id
     */
    private void addArticlesToFolder(String folderId) {
        // Success and failure both return RESULT_OK. The caller tells them apart with
        // getIsSuccess, and getIsRemove says whether a source folder was given.
        ArticleApi.moveArticles(sourceFolderId, folderId, articles, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // The launching intent is reused as the result data, so it also still carries the
                // original extras, such as the article list.
                Intent intent = getIntent();
                intent.putExtra(EXTRA_IS_REMOVE, !TextUtils.isEmpty(sourceFolderId));
                intent.putExtra(EXTRA_IS_SUCCESS, true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(ErrorMessage errorMessage) {
                dismissDialog();
                Intent intent = getIntent();
                intent.putExtra(EXTRA_IS_REMOVE, !TextUtils.isEmpty(sourceFolderId));
                intent.putExtra(EXTRA_IS_SUCCESS, false);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 是否移除原收藏夹里的文章
     */
    @Nullable
    public static boolean getIsRemove(@NonNull Intent data) {
        // Returns false when the extra is absent from the result intent.
        return data.getBooleanExtra(EXTRA_IS_REMOVE, false);
    }

    /**
     * 移动文章是否成功
     */
    @Nullable
    public static boolean getIsSuccess(@NonNull Intent data) {
        // Returns false when the extra is absent, the same default as a failed move.
        return data.getBooleanExtra(EXTRA_IS_SUCCESS, false);
    }
}
