/*
 * Shows a brief confirmation after a resource is added to a folder. The resource given to
 * newInstance travels through the fragment arguments, is read back in onCreate, and its cover and
 * name fill the layout. Tapping the banner opens that folder's page through the activity captured
 * in onAttach and dismisses the dialog. Showing it through a(FragmentManager) also schedules its
 * own dismissal.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.thor.ui.FolderMainActivity;

public class DialogAddFolderSuccess extends BaseNiceDialog implements View.OnClickListener {
    /**
     * Read from the arguments in onCreate, so it is null before that; both the view binding and
     * the click handler dereference it.
     */
    private SimpleResource resource;

    /**
     * Captured in onAttach so the click handler can start an activity without calling getActivity
     * at click time.
     */
    private FragmentActivity activity;


    public static DialogAddFolderSuccess newInstance(SimpleResource resource) {
        DialogAddFolderSuccess dialog = new DialogAddFolderSuccess();
        Bundle bundle = new Bundle();
        // Stored as a Serializable argument so it is available again after the fragment is
        // recreated; the key must match the one read in onCreate.
        bundle.putSerializable("simpleResource", resource);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restored from the arguments on every creation, including re-creation, because the field
        // itself is not saved; it is assigned before super.onCreate runs.
        resource = (SimpleResource) getArguments().getSerializable("simpleResource");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int a() {
        return R.layout.view_toast_add_folder_success;
    }

    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        holder.a(R.id.rl_toast_folder_success, this);
        SimpleDraweeView ivCover = (SimpleDraweeView) holder.a(R.id.iv_toast_folder_cover);
        // Requests the cover at 144 by 144 through the project's image helper.
        ViewUtils2.loadImage(ivCover, resource.getCoverImage(), 144, 144);
        TextView tvName = (TextView) holder.a(R.id.tv_toast_folder_name);
        tvName.setText(resource.getResourceName());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_toast_folder_success:
                FolderMainActivity.start(activity, resource.getResourceId());
                dismiss();
                break;
        }
    }

    @Override
    public BaseNiceDialog a(FragmentManager manager) {
        // Closes itself automatically after two seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, 2000L);
        return super.a(manager);
    }
}
