/*
 * Binds FolderInfoActivity's views from a view tree: five required views are looked up by id into
 * the activity's fields, and four views get debounced click listeners that all call
 * target.onViewClicked. The views that get listeners are also kept in this object's fields, so
 * unbind can remove those listeners later. unbind may run only once: it clears target first, nulls
 * the activity's view fields, then detaches each listener, and a second call throws.
 */
package com.galleza.hulu.thor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class FolderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses its null value to detect a repeated
     * call.
     */
    private FolderInfoActivity target;

    /**
     * These four views are kept only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View followButtonView;
    private View followItemView;
    private View userItemView;
    private View coverItemView;

    @UiThread
    public FolderInfoActivity_ViewBinding(FolderInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FolderInfoActivity_ViewBinding(final FolderInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvFolderInfoFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_folder_info_follow_number, "field 'tvFolderInfoFollowNumber'", ZhTextView.class);
        target.tvFolderInfoUserName = Utils.findRequiredViewAsType(source, R.id.tv_folder_info_user_name, "field 'tvFolderInfoUserName'", ZhTextView.class);
        target.ivFolderInfoCover = Utils.findRequiredViewAsType(source, R.id.iv_folder_info_cover, "field 'ivFolderInfoCover'", SimpleDraweeView.class);
        target.tvFolderInfoIntro = Utils.findRequiredViewAsType(source, R.id.tv_folder_info_intro, "field 'tvFolderInfoIntro'", TextView.class);
        // The follow button is found once and used twice: it is cast into a typed activity field
        // and also gets a click listener.
        view = Utils.findRequiredView(source, R.id.btn_folder_info_follow, "field 'btnFolderInfoFollow' and method 'onViewClicked'");
        target.btnFolderInfoFollow = Utils.castView(view, R.id.btn_folder_info_follow, "field 'btnFolderInfoFollow'", RoundButton.class);
        followButtonView = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives right after another
        // one. Every listener here calls the same onViewClicked, so the activity tells the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up untyped because only its click is needed; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.item_folder_info_follow, "method 'onViewClicked'");
        followItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_folder_info_user, "method 'onViewClicked'");
        userItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_folder_info_cover, "method 'onViewClicked'");
        coverItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FolderInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a failure partway through still leaves this
        // binder marked as cleared.
        this.target = null;

        target.tvFolderInfoFollowNumber = null;
        target.tvFolderInfoUserName = null;
        target.ivFolderInfoCover = null;
        target.tvFolderInfoIntro = null;
        target.btnFolderInfoFollow = null;

        followButtonView.setOnClickListener(null);
        followButtonView = null;
        followItemView.setOnClickListener(null);
        followItemView = null;
        userItemView.setOnClickListener(null);
        userItemView = null;
        coverItemView.setOnClickListener(null);
        coverItemView = null;
    }
}
