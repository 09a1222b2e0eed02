/*
 * Runs the search screen: it builds a hot/history fragment (index 0) and a result fragment (index
 * 1), hands them to a pager adapter that swaps them inside the fl_search_main frame, and starts on
 * the hot one. Both the keyboard search action and the search text button lead to search(), which
 * syncs the edit box, hides the keyboard, posts the keyword as a sticky event on the default
 * EventBus, and then switches to the result fragment if it is not already showing. EventBus
 * registration in initData is paired with unregistration in onDestroy, and the input method
 * manager cached in initData must exist before any search runs.
 */
package com.galleza.hulu.search.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.entity.event.BaseEvent;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.search.adapter.SearchPagerAdapter;
import com.galleza.hulu.search.fragment.HotHistoryFragment;
import com.galleza.hulu.search.fragment.ResultFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */

public class SearchMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opens the screen with a plain explicit intent and no extras, so nothing arrives pre-filled
     * in the search box.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, SearchMainActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_search_text)
    EditText etSearchText;

    @BindView(R.id.tv_search_search)
    ZhTextView tvSearchSearch;

    @BindView(R.id.abl_search_main)
    AppBarLayout ablSearchMain;

    @BindView(R.id.fl_search_main)
    FrameLayout flSearchMain;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Set in initData; toggleSoftInput dereferences it, so search must not run before initData.
     */
    private InputMethodManager inputMethodManager;

    /**fragment管理器**/
    private SearchPagerAdapter pagerAdapter;

    /**
     * List order matters: position 0 is the hot/history fragment and position 1 the result
     * fragment, matching the TabType values passed to showFragment and compared with
     * getCurrentPosition.
     */
    private ArrayList<Fragment> fragments;

    /**
     * One event object is reused for every search; only its message is replaced before each sticky
     * post, so the same instance is posted again each time.
     */
    private BaseEvent searchEvent = new BaseEvent();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_main;
    }

    @Override
    protected void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // greenrobot EventBus rejects register for a class with no @Subscribe method; onSearch
        // gives this class one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);

        fragments = new ArrayList<>();
        HotHistoryFragment f1 = HotHistoryFragment.newInstance();
        fragments.add(f1);

        ResultFragment f2 = ResultFragment.newInstance();
        fragments.add(f2);

        // The container id tells the adapter where to put the fragment it shows.
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(),
                R.id.fl_search_main, fragments);
        pagerAdapter.showFragment(TabType.TAB_HOT);
        setEditListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setEditListeners(){
        etSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyword is read on every editor action, but only IME_ACTION_SEARCH is consumed;
        // returning false for other actions leaves them to the default handling.
        etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword = etSearchText.getText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    search(TabType.TAB_RESULT, keyword);
                    return  true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索
     */
    private void search(int type,String content){
        // A null or empty keyword returns at once, so searching an empty box posts nothing, leaves
        // the keyboard alone and does not switch fragments.
        if (TextUtils.isEmpty(content))
            return;
        // 输入改变
        String current = etSearchText.getText().toString();
        // Only rewrites the box when the keyword differs from its text, then moves the cursor to
        // the end; e.g. box "ab" and keyword "abc" gives text "abc" with the cursor at 3, while a
        // keyword read from the box itself skips this step.
        if (TextUtils.isEmpty(current) || !current.equals(content)) {
            // 如果搜索框中不存在输入内容或者存在但是和提交文本不相同，重新设置内容
            etSearchText.setText(content);
            Editable ea = etSearchText.getText();
            Selection.setSelection(ea, ea.length());
        }
        // 关闭键盘
        toggleSoftInput(false);
        searchEvent.setMessage(content);
        // A sticky post keeps this event as the latest BaseEvent, so a subscriber that registers
        // later with sticky delivery still receives the most recent keyword.
        EventBus.getDefault().postSticky(searchEvent);
        // The fragment only switches when needed; if the result fragment (1) is already showing, a
        // new search just posts the event.
        if (pagerAdapter.getCurrentPosition() != type){
            pagerAdapter.showFragment(type);
        }
    }

    @OnClick(R.id.tv_search_search)
    @Override
    public void onClick(View view) {
        // Only the search button id is handled; any other view id falls through and does nothing.
        switch (view.getId()){
            case R.id.tv_search_search:
                search(TabType.TAB_RESULT, etSearchText.getText().toString());
                break;
        }
    }

    /**
     * Runs on the main thread, and because it is sticky, registering in initData at once delivers
     * the last posted sticky BaseEvent, if there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSearch(BaseEvent event){
    }

    /**
     * 展开或收起键盘
     */
    private void toggleSoftInput(boolean open) {
        // Only false is passed in this class; hiding uses the edit box's window token with
        // HIDE_NOT_ALWAYS.
        if (open) {
            // 打开键盘
            inputMethodManager.showSoftInput(etSearchText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // 收起键盘
            inputMethodManager.hideSoftInputFromWindow(etSearchText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * SOURCE retention leaves just plain int constants, which double as indices into the fragments
     * list.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface TabType{
        int TAB_HOT = 0;
        int TAB_RESULT = 1;
    }

}
