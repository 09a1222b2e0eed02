/*
 * Uploads a local image as a multipart form and sends article group updates through the repository
 * manager's API services. uploadImage builds the body from a file path, posts it through FileApi
 * and casts the result to ImageResource. updateArticleGroup hands its arguments to ArticleGroupApi
 * unchanged. No state is kept beyond the injected repository manager.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.ArticleGroupContract;
import com.quavevex.reading.mvp.model.api.service.ArticleGroupApi;
import com.quavevex.reading.mvp.model.api.service.FileApi;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <p>
 * 更新文章专辑
 */
@com.jess.arms.a.c.b_2
public class UserArticleGroupUpdateModel extends BaseModel implements ArticleGroupContract.UserArticleGroupModel {

    @Inject
    public UserArticleGroupUpdateModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ImageResource> uploadImage(String path) {
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", com.blankj.utilcode.util.FileUtils.getFileName(path), RequestBody.create(MediaType.parse("image/*"), com.blankj.utilcode.util.FileUtils.getFileByPath(path)))
                .build();
        // The body is built eagerly, so the file is looked up when uploadImage is called, not when
        // the stream is subscribed.
        return mRepositoryManager.a(FileApi.class)
                .uploadImage(body)
                .map(UserArticleGroupUpdateModel::extractImage);
    }

    /**
     * Cast to ImageResource. Any other result type errors the stream.
     */
    private static ImageResource extractImage(BaseJson json) throws Exception {
        return (ImageResource) json.getResult();
    }

    /**
     * All four fields are sent as given, and the response is returned raw.
     */
    @Override
    public Observable<BaseJson> updateArticleGroup(String groupId, String name, String desc, String cover) {
        return mRepositoryManager.a(ArticleGroupApi.class)
                .updateArticleGroup(groupId, name, desc, cover);
    }
}
