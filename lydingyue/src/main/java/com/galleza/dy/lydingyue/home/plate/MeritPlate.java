/*
 * Home section showing one recommended article from a GroupArticleRequest, with its title, summary
 * and source name plus a status view. The request is created in the constructor. refresh() sets
 * state 2 and reloads the first page, getView() inflates once and binds the first loaded item, and
 * the package-private bindData() and updateLoadState() refresh the texts and status view from the
 * inherited state. Tapping anywhere on the section opens the first loaded article by its id.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.home.bean.ArticleItem;
import com.galleza.dy.lydingyue.home.api.GroupArticleRequest;
import com.galleza.dy.lydingyue.home.ui.LoadView;

/**
 * @desc 代表首页的优文推荐部分
 */
public class MeritPlate extends BasePlate implements View.OnClickListener {
    private LoadView loadView;
    private GroupArticleRequest loader;
    private TextView nameView;
    private TextView summaryView;
    private TextView fromView;
    private Context context;

    public MeritPlate(Context context) {
        super();
        state = 1;
        this.context = context;
        // Built once with fixed arguments, so loader is never null afterwards.
        loader = new GroupArticleRequest(1, 1);
        loader.setListener(new MeritLoadCallback(this));
    }

    @Override
    public void refresh() {
        state = 2;
        loader.loadFirstPage();
    }

    @Override
    public View getView() {
        if (rootView == null) {
            initView();
            // Binds any article that loaded before the view was first requested.
            bindData();
        }
        if (rootView == null) {
            return new View(context);
        } else {
            return rootView;
        }
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_merit, null);
        nameView = (TextView) rootView.findViewById(R.id.tv_home_merit_part_name);
        summaryView = (TextView) rootView
                .findViewById(R.id.tv_home_merit_part_summary);
        fromView = (TextView) rootView.findViewById(R.id.tv_home_merit_part_from);
        loadView = (LoadView) rootView.findViewById(R.id.home_merit_load);
        loadView.setLoadFailOnClickListener(new MeritRetryListener(this));
        // The whole root view is the click target, not a separate button.
        rootView.setOnClickListener(this);
        updateLoadState();
    }

    @Override
    public void onClick(View view) {
        // Clicks before any item has loaded do nothing.
        if (loader.getItems().size() > 0) {
            ArticleLauncher.startArticleById(context, true, loader.getItems()
                    .get(0).getArticleId(), "");
        }
    }

    /**
     * 2 shows loading; 3 and 4 hide the status view when an item exists, otherwise show the empty
     * or fail view; other states change nothing.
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
     * Only the first loaded item is shown; an empty list leaves the texts as they were.
     */
    final void bindData() {
        if (loader != null && rootView != null) {
            if(loader.getItems().size()>0){
                 ArticleItem info = loader.getItems().get(0);
                   // The title comes from ArticleItem.a(), which returns the superclass value.
                   nameView.setText(info.a());
                   summaryView.setText(info.getSummaryText());
                   // The source line is a fixed prefix followed by the resource name; a null or
                   // empty name clears the line instead of showing the bare prefix.
                   if (!TextUtils.isEmpty(info.getResourceName())) {
                       fromView.setText("来源" + info.getResourceName());
                   } else {
                       fromView.setText("");
                   } 
            }
        }
    }

}
