/*
 * Shows the home page's newest-cover block: one cover image with its name, backed by a single-item
 * ChooseCoverRequest made in the constructor. getView inflates the layout once, then binds
 * whatever the request already holds. refresh marks the plate as loading and asks for the first
 * page. updateLoadState and bindData turn the request's current items into the load view's state
 * and the cover's image and text.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.choose.ui.ChooseActivity;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;
import com.galleza.dy.lydingyue.home.api.ChooseCoverRequest;
import com.galleza.dy.lydingyue.home.ui.LoadView;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;
import com.galleza.dy.lydingyue.view.NoScrollGridView;

/**
 * @desc 最新封面部分
 */
public class NewCoverPlate extends BasePlate implements View.OnClickListener {
    /**
     * Stays null until the first getView, so updateLoadState does nothing before the layout
     * exists.
     */
    private LoadView loadView;
    private NoScrollGridView gridView;
    private ChooseCoverRequest loader;
    private ImageView coverImage;
    private TextView nameView;
    private Context context;

    public NewCoverPlate(Context context) {
        super();
        state = 1;
        this.context = context;
        // Created at construction. Only the first cover is shown and opened.
        loader = new ChooseCoverRequest(1);
        loader.setListener(new NewCoverLoadCallback(this));

    }

    @Override
    public void refresh() {
        // Only the state changes here; updateLoadState is not called, so the loading view shows
        // only when something else calls it.
        state = 2;
        loader.loadFirstPage();
    }

    @Override
    public View getView() {
        if (rootView == null) {
            // bindData follows initView so a cover loaded before the first getView is shown.
            initView();
            bindData();
        }
        // Returns an empty View when inflation left no root, so callers always get a non-null
        // view.
        if (rootView == null) {
            return new View(context);
        } else {
            return rootView;
        }
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_choose_cover, null);
        coverImage = (ImageView) rootView
                .findViewById(R.id.im_home_cover_part_cover);
        nameView = (TextView) rootView.findViewById(R.id.bt_home_cover_part_name);
        loadView = (LoadView) rootView.findViewById(R.id.home_cover_load);
        loadView.setLoadFailOnClickListener(new NewCoverRetryListener(this));
        // The whole block is the click target.
        rootView.setOnClickListener(this);
        updateLoadState();
    }

    @Override
    public void onClick(View view) {
        if (loader.getItems().size() > 0) {
            // Opens with the whole first cover object; clicks do nothing until one has loaded.
            ChooseActivity.startWithCover(context, loader.getItems().get(0));
        }
    }

    /**
     * State 1, and any value other than 2, 3 or 4, leaves the load view unchanged. In states 3 and
     * 4 any loaded cover hides the load view.
     */
    final void updateLoadState() {
        if (loadView != null) {
            switch (state) {
            case 2:
                loadView.showLoading();
                break;

            case 3:
                if (loader.getItems().size() > 0) {
                    loadView.hide();
                } else {
                    loadView.showEmpty();
                }
                break;
            case 4:
                if (loader.getItems().size() > 0) {
                    loadView.hide();
                } else {
                    loadView.showFail();
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Does nothing until both the layout and at least one item exist. Each call rebinds item 0, so
     * a later load replaces the image and the name.
     */
    final void bindData() {
        if (loader != null && rootView != null) {
            if (loader.getItems().size() > 0) {
                ChooseCover item = loader.getItems().get(0);
                // The small cover is requested at 656x358.
                ImageLoaderUtil.displayImage(item.getSmallCoverImage(),
                        new ImageSize(656, 358), 0, coverImage);
                // Name and subtitle are joined by a space; a null subTitle shows as the text
                // "null".
                nameView.setText(item.getName() + " " + item.getSubTitle());
            }
        }
    }

}
