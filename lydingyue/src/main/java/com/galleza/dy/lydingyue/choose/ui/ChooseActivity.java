/*
 * Shows a pager of covers: either the full list loaded by ChooseCoverRequest, or, when started
 * through startWithCover, one given cover on page 0 with the loaded list after it. The given cover
 * passes through the static pendingCover field, is moved into covers in onCreate and then cleared,
 * and is kept across configuration changes as the non-configuration instance. The loader's
 * listener calls onCoversLoaded, which fills covers, refreshes the adapter and shows a one-time
 * hint dialog. The header shows the logo and name of the current cover, and the page listeners
 * hide or show the top bar.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.choose.a.ChoosePagerAdapter;
import com.galleza.dy.lydingyue.common.SharedPrefHelper;
import com.galleza.dy.lydingyue.home.api.ChooseCoverRequest;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseActivity extends FragmentActivity {
    private ViewPager viewPager;
    private ChoosePagerAdapter adapter;
    private ArrayList<ChooseCover> covers;
    private ChooseCoverRequest loader;
    /**
     * True when started through startWithCover; read from the "isOne" extra in onCreate.
     */
    private boolean oneMode;
    /**
     * Static handoff from startWithCover to onCreate, so the cover does not travel in the intent;
     * onCreate clears it once it is copied into covers. It is shared by every instance of the
     * activity.
     */
    public static ChooseCover pendingCover;

    /** 顶栏相关 */
    private View topBar;
    private ImageView logoView;
    private TextView titleView;

    /**
     * Mirrors the "isYetChoose" preference, so the hint dialog appears once across launches rather
     * than once per activity.
     */
    private boolean hintShown;

    /**
     * Does nothing for a null cover, so one mode is never started without a cover to show.
     */
    public static void startWithCover(Context context, ChooseCover cover) {
        if (cover != null) {
            pendingCover = cover;
            Intent intent = new Intent(context, ChooseActivity.class);
            intent.putExtra("isOne", true);
            context.startActivity(intent);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseActivity.class);
        intent.putExtra("isOne", false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        // Falls back to the full-list mode when the extra is absent.
        oneMode = getIntent().getBooleanExtra("isOne", false);

        // In one mode a second onCreate with the same intent finds the field already cleared, so
        // the activity ends at once, unless the cover was retained across a configuration change.
        ChooseCover retained = (ChooseCover) getLastCustomNonConfigurationInstance();
        if (retained != null && oneMode) {
            pendingCover = retained;
        }
        if (pendingCover == null && oneMode) {
            finish();
        } else {
            covers = new ArrayList<>();
            topBar = findViewById(R.id.bg_choose_top_bar);
            logoView = (ImageView) findViewById(R.id.im_choose_logo);
            titleView = (TextView) findViewById(R.id.tv_choose_title);
            viewPager = (ViewPager) findViewById(R.id.vp_choose);
            viewPager.addOnPageChangeListener(new ChooseActivityPageListener(this));
            if (oneMode) {
                // The given cover takes page 0; the loaded covers are appended after it in
                // onCoversLoaded.
                covers.add(pendingCover);
                pendingCover = null;
            }

            setTopBarVisible(false);
            loadCovers();
            // Called before loading finishes, so the pager shows at once, either empty or with the
            // one given cover; onCoversLoaded calls it again.
            setupAdapter();
            hintShown = SharedPrefHelper.getBoolean("isYetChoose");
        }
    }

    private void loadCovers() {
        if (loader == null) {
            // Created once and reused, so the listener is attached only on the first load.
            loader = new ChooseCoverRequest(30);
            loader.setListener(new ChooseActivityCallback(this));
        }
        loader.loadFirstPage();
    }

    /**
     * Runs when the loader reports success. In one mode the first loaded item is skipped: with 5
     * loaded items it adds items 1 to 4 after the given cover at index 0, for 5 pages in all. Each
     * call appends to covers without clearing it.
     */
    final void onCoversLoaded() {
        int position = 0;
        if (oneMode) {
            position = 1;
        }
        List<ChooseCover> loaded = loader.getItems();
        for (; position < loaded.size(); ++position) {
            covers.add(loaded.get(position));
        }
        setupAdapter();
        // Shows the hint at most once, records it in the preference, and shows nothing while the
        // activity is finishing.
        if (!hintShown && !isFinishing()) {
            Dialog dialog = new Dialog(this, R.style.Dialog);
            ImageView hintImage = new ImageView(this);
            hintImage.setImageResource(R.drawable.ic_choose_activity_hint);
            dialog.setContentView(hintImage);
            dialog.show();
            hintShown = true;
            SharedPrefHelper.putBoolean("isYetChoose", true);
        }
    }

    /**
     * The first call creates the adapter over the covers list and binds it to the pager; later
     * calls only notify it that the same list has changed.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new ChoosePagerAdapter(this, covers);
            adapter.setPageChangeListener(new ChoosePageChangeListener(this));
            viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        updateHeader(false);
    }

    /**
     * 更新顶部栏
     */
    void updateHeader(boolean forceShow) {
        if (covers.size() > viewPager.getCurrentItem()) {
            ChooseCover cover = covers.get(viewPager.getCurrentItem());
            ImageLoaderUtil.display(cover.getResourceLogo(), this.logoView);
            this.titleView.setText(cover.getResourceName());
            this.logoView.setVisibility(View.VISIBLE);
        } else {
            this.logoView.setVisibility(View.GONE);
            this.titleView.setText("");
        }

        setTopBarVisible(forceShow);
    }

    final void setTopBarVisible(boolean forceShow) {
        this.topBar.setVisibility(forceShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return oneMode && covers != null && !covers.isEmpty() ? covers.get(0) : null;
    }

    /**
     * Ignores the view and finishes the activity.
     */
    public void close(View view) {
        finish();
    }
}
