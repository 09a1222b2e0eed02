/*
 * Shows a single verse card taken from a GroupArticleRequest. refresh sets STATE_LOADING and
 * fetches the first page; VerseLoadCallback then sets the final state and calls bindData and
 * updateLoadView. getView builds the card lazily, and both of those methods skip their view work
 * until it exists, so data that arrived earlier is bound when getView runs. Clicking the card or
 * its share button opens a screen for the first loaded item.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.home.api.GroupArticleRequest;
import com.galleza.dy.lydingyue.home.bean.ArticleItem;
import com.galleza.dy.lydingyue.home.ui.LoadView;
import com.galleza.dy.lydingyue.verse.ui.VerseActivity;
import com.galleza.dy.lydingyue.verse.ui.VerseShareActivity;

/**
 * @Description: 首页诗句模块
 */

public class VersePlate extends BasePlate implements View.OnClickListener {
    private Context context;

    private LoadView loadView;
    private GroupArticleRequest verseLoader;
    private TextView summaryView;
    private TextView sourceView;
    private View cardView;
    private View shareButton;
    private TextView titleView;

    public VersePlate(Context context) {
        state = STATE_IDLE;
        this.context = context;
        verseLoader = new GroupArticleRequest(1, 0);
        verseLoader.setListener(new VerseLoadCallback(this));
    }

    @Override
    public void refresh() {
        // Only state is set; the load view shows loading when VerseRetryListener calls
        // updateLoadView right after this.
        state = STATE_LOADING;
        verseLoader.loadFirstPage();
    }

    @Override
    public View getView() {
        if (rootView == null) {
            initView();
            // Binds an item that may have loaded before the view existed.
            bindData();
        }
        // Falls back to a bare View if no root view was built.
        return (rootView == null ? new View(context) : rootView);
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_verse, null);
        summaryView = (TextView) rootView.findViewById(R.id.tv_home_verse_part_summary);
        shareButton = rootView.findViewById(R.id.btn_home_verse_part_share);
        sourceView = (TextView) rootView.findViewById(R.id.tv_home_verse_part_from);
        loadView = (LoadView) rootView.findViewById(R.id.home_verse_load);
        loadView.setLoadFailOnClickListener(new VerseRetryListener(this));
        // The card root and the share button both go to onClick, which tells them apart by view
        // id.
        rootView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Applies any state reached before the view was built, such as an earlier failure.
        updateLoadView();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until at least one item has loaded, which also keeps get(0) in range.
        if (verseLoader.getItems().size() == 0) {
            return;
        }
        switch (v.getId()) {
            // Any view other than the share button, here the card root, opens the verse; placing
            // default first does not change how ids match.
            default:
                VerseActivity.startWithVerse(context, verseLoader.getItems().get(0));
                break;
            case R.id.btn_home_verse_part_share:
                VerseShareActivity.start(context, verseLoader.getItems().get(0));
                break;
        }
    }

    final void updateLoadView() {
        if (loadView != null) {
            // STATE_IDLE leaves the load view unchanged, and the whole method does nothing before
            // initView has run.
            switch (state) {
                case STATE_LOADING:
                    loadView.showLoading();
                    break;
                // Failure with an item already shown keeps the card and hides the indicator; with
                // no item the failure view appears and its click retries.
                case STATE_FAILED:
                    if (verseLoader.getItems().size() > 0) {
                        loadView.hide();
                    } else {
                        loadView.showFail();
                    }
                    break;
                // A successful load that returns no item shows the empty view.
                case STATE_LOADED:
                    if (verseLoader.getItems().size() > 0) {
                        loadView.hide();
                    } else {
                        loadView.showEmpty();
                    }
                    break;
            }
        }
    }

    final void bindData() {
        // Needs the built view and at least one item; only the first item is displayed.
        if (verseLoader != null && rootView != null && verseLoader.getItems().size() > 0) {
            ArticleItem ai = verseLoader.getItems().get(0);
            summaryView.setText(ai.getSummaryText());
            // TextUtils.isEmpty treats null and "" alike; a resource name N is shown as 来源N,
            // otherwise the text is cleared so an earlier item's source does not remain after a
            // rebind.
            if (!TextUtils.isEmpty(ai.getResourceName())) {
                sourceView.setText("来源" + ai.getResourceName());
            } else {
                sourceView.setText("");
            }
        }
    }
}
