/*
 * Shows the article menu and the collection menu of a collection page and carries out the chosen
 * action. Moves go through one lazily created bottom dialog, while deletes go to the article or
 * folder API. Results reach the optional Callback. setCollectionInfo must be called before any
 * menu action runs, because every action reads the collection's resource id, and setAuthor decides
 * which action an article menu tap performs.
 */
package com.galleza.hulu.collection.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ArticleApi;
import com.galleza.hulu.common.api.FolderApi;
import com.galleza.hulu.common.collection.CollectionBottomDialog;
import com.galleza.hulu.common.collection.CollectionListener;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.collection.CollectionInfo;
import com.galleza.hulu.folder.FolderUpdateActivity;
import com.galleza.hulu.util.ToastUtils;

/**
 * The menus of a collection page. The author may move or delete an article and edit or delete the
 * collection; anyone may add an article to a collection of their own. What changed is told to the
 * {@link Callback}.
 */
public class CollectionPresenter {
    private final BaseActivity activity;
    private Callback callback;
    /**
     * Read when a menu item is tapped, not when the menu is shown, so its latest value is used.
     */
    private CollectionInfo collectionInfo;
    private boolean isAuthor;
    private CollectionBottomDialog collectionDialog;

    public CollectionPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public void setAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    /** The menu of one article of the collection. */
    public void showItemMenu(final SimpleItem item, final int position, boolean isAuthor) {
        // The author gets two entries, index 0 for move and 1 for delete, and anyone else gets a
        // single entry.
        String[] options = isAuthor ? new String[]{"移动到其他合辑", "删除"} : new String[]{"加入我的合辑"};
        new AlertDialog.Builder(activity).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The action follows the field set through setAuthor, not the isAuthor argument.
                // The which index is only consulted on the author path, where 0 moves and any
                // other index deletes.
                if (!CollectionPresenter.this.isAuthor) {
                    collectionDialog().show(item);
                } else if (which == 0) {
                    // The listener is replaced on every move, so only the latest item and position
                    // are reported. Deletions made through the dialog are not forwarded.
                    collectionDialog().setListener(new CollectionListener() {
                        @Override
                        public void onItemDeleted(String id, int at) {
                        }

                        @Override
                        public void onArticleMoved(String articleId, int at) {
                            // The new position comes from the dialog, and the callback gets it
                            // together with the moved item.
                            if (callback != null) callback.onItemMoved(item, at);
                        }
                    });
                    collectionDialog().showInCollection(item, position, collectionInfo.getResourceId());
                } else {
                    deleteItem(item, position);
                }
            }
        }).show();
    }

    /** The menu of the collection itself: its author edits or deletes it. */
    public void showCollectionMenu(boolean isAuthor) {
        // For a non-author no dialog appears at all.
        if (!isAuthor) {
            return;
        }
        new AlertDialog.Builder(activity).setItems(new String[]{"编辑合辑", "删除合辑"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    FolderUpdateActivity.start(activity, collectionInfo.getResourceId());
                    // The callback fires as soon as the edit screen is started, without waiting
                    // for it to return.
                    if (callback != null) callback.onCollectionChanged();
                } else {
                    deleteCollection();
                }
            }
        }).show();
    }

    /**
     * One dialog is created on first use and kept, so a listener set on it stays until the next
     * move replaces it.
     */
    private CollectionBottomDialog collectionDialog() {
        if (collectionDialog == null) {
            collectionDialog = new CollectionBottomDialog(activity);
        }
        return collectionDialog;
    }

    private void deleteItem(final SimpleItem item, final int position) {
        ArticleApi.deleteArticle(collectionInfo.getResourceId(), collectionInfo.getResourceId(), item.getArticleId(),
                item.getCoverImage(), new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        ToastUtils.show("删除成功");
                        // The callback gets the position captured when the menu opened. On error
                        // only the server's message is shown and the callback is not called.
                        if (callback != null) callback.onItemRemoved(item, position);
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        ToastUtils.show(error.getMessage());
                    }
                });
    }

    private void deleteCollection() {
        FolderApi.deleteFolder(collectionInfo.getResourceId(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show("删除成功");
                // Called only after the server confirms the delete, and an error leaves the page
                // unchanged.
                if (callback != null) callback.onCollectionDeleted();
            }

            @Override
            public void onError(ErrorMessage error) {
                ToastUtils.show(error.getMessage());
            }
        });
    }

    /** What the menus changed. */
    public interface Callback {
        void onItemRemoved(SimpleItem model, int position);

        void onItemMoved(SimpleItem model, int position);

        void onCollectionDeleted();

        void onCollectionChanged();
    }
}
