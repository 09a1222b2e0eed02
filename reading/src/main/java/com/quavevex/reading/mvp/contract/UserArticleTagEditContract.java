package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.request.ArticleTagEditParm;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import io.reactivex.Observable;
import java.util.List;

/**
 * 编辑标签: an article's tags, and the tags changed.
 */
public interface UserArticleTagEditContract {

    interface UserArticleTagEditView extends IView {
        default Context getActivityContext() {
            return null;
        }

        default void showSubmitFailure() {
        }

        default void showTags(List<String> tags) {
        }

        default void showTip(String message) {
        }

        /** The tags were saved: the dialog closes. */
        default void onTagsSaved() {
            killMyself();
        }

        /** The save failed: the dialog's own failure report (a toast, then it closes). */
        default void onSaveFailed(String message) {
            showSubmitFailure();
        }
    }

    interface UserArticleTagEditModel extends IModel {
        Observable<BaseJson> updateArticleTags(ArticleTagEditParm parm);

        Observable<List<BaseResource>> getArticleTags(String articleId);
    }
}
