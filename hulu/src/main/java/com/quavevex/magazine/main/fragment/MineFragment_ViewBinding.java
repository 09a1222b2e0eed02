/*
 * Connects MineFragment's view fields to views found in the inflated layout `source`, and sends
 * clicks on sixteen of those views to the one `target.onViewClicked(View)` handler. The
 * constructor does all the lookups and listener wiring at once, on the UI thread. `unbind()` then
 * undoes both: it nulls the fragment's fields, detaches every listener, and clears the binding's
 * own state. The binding stays valid from construction until the first `unbind()` call, and a
 * second call throws.
 */
package com.quavevex.magazine.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quavevex.magazine.main.widget.UserCollapsibleLayout;
import com.galleza.hulu.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until `unbind()`; a null value here marks the binding as already
     * cleared.
     */
    private MineFragment target;

    /**
     * Each `view*` field keeps its own reference to a clickable view so `unbind()` can still reach
     * it and remove its listener after the fragment's fields are nulled. For views that have no
     * fragment field at all, it is the only reference.
     */
    private View viewMainUserGold;

    private View viewUserCardOverlay;

    private View viewMainMemberCardRights;

    private View viewToolbarRightImage;

    private View viewLayoutUser;

    private View viewMainUserMoneyIncome;

    private View viewMainUserWithdrawal;

    private View viewMainUserIncomeWithdrawal;

    private View viewMainUserMemberSell;

    private View viewMainUserWallet;

    private View viewMainUserOrder;

    private View viewMainUserAccount;

    private View viewMainUserCdKey;

    private View viewMainUserShare;

    private View viewMainUserAbout;

    private View viewMainUserScore;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Temporary reused for each clickable view; its value is copied into the matching `view*`
        // field before the next lookup overwrites it.
        View view;
        target.collapsibleLayout = Utils.findRequiredViewAsType(source, R.id.collapsible_layout, "field 'collapsibleLayout'", UserCollapsibleLayout.class);
        target.layoutToolbarUser = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_user, "field 'layoutToolbarUser'", RelativeLayout.class);
        target.ivToolbarUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_user_avatar, "field 'ivToolbarUserAvatar'", SimpleDraweeView.class);
        target.ivToolbarMemberStatusAll = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_member_status_all, "field 'ivToolbarMemberStatusAll'", ImageView.class);
        target.ivToolbarMemberStatusLiterature = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_member_status_literature, "field 'ivToolbarMemberStatusLiterature'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SimpleDraweeView.class);
        target.ivMemberStatusAll = Utils.findRequiredViewAsType(source, R.id.iv_member_status_all, "field 'ivMemberStatusAll'", ImageView.class);
        target.ivMemberStatusLiterature = Utils.findRequiredViewAsType(source, R.id.iv_member_status_literature, "field 'ivMemberStatusLiterature'", ImageView.class);

        // When a view is both a field and a click source, it is looked up untyped first, so the
        // same instance can be cast for the field and also wired for clicks.
        view = Utils.findRequiredView(source, R.id.v_main_user_gold, "field 'vMainUserGold' and method 'onViewClicked'");
        // `castView` checks that the found view really is a `RelativeLayout` before assigning it;
        // a mismatch throws rather than leaving a wrong-typed field.
        target.vMainUserGold = Utils.castView(view, R.id.v_main_user_gold, "field 'vMainUserGold'", RelativeLayout.class);
        viewMainUserGold = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run on the main thread. This blocks double taps across all bound views,
        // not just this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls this same handler, so the clicked view `v` is the only
                // way the fragment can tell which control was tapped.
                target.onViewClicked(v);
            }
        });
        target.tvMainUserGoldStr = Utils.findRequiredViewAsType(source, R.id.tv_main_user_gold_str, "field 'tvMainUserGoldStr'", TextView.class);
        target.tvMainUserGold = Utils.findRequiredViewAsType(source, R.id.tv_main_user_gold, "field 'tvMainUserGold'", TextView.class);
        target.tvMainUserGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_main_user_gold_count, "field 'tvMainUserGoldCount'", TextView.class);
        target.tvMainUserMoneyIncome = Utils.findRequiredViewAsType(source, R.id.tv_main_user_money_income, "field 'tvMainUserMoneyIncome'", TextView.class);
        target.tvMainUserReadingTime = Utils.findRequiredViewAsType(source, R.id.tv_main_user_reading_time, "field 'tvMainUserReadingTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.user_card_overlay, "field 'userCardOverlay' and method 'onViewClicked'");
        target.userCardOverlay = Utils.castView(view, R.id.user_card_overlay, "field 'userCardOverlay'", RelativeLayout.class);
        viewUserCardOverlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMainMemberCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_main_member_card_icon, "field 'ivMainMemberCardIcon'", ImageView.class);
        target.ivMainMemberCardName = Utils.findRequiredViewAsType(source, R.id.iv_main_member_card_name, "field 'ivMainMemberCardName'", ImageView.class);
        target.tvMainMemberCardIntro = Utils.findRequiredViewAsType(source, R.id.tv_main_member_card_intro, "field 'tvMainMemberCardIntro'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_main_member_card_rights, "field 'tvMainMemberCardRights' and method 'onViewClicked'");
        target.tvMainMemberCardRights = Utils.castView(view, R.id.tv_main_member_card_rights, "field 'tvMainMemberCardRights'", TextView.class);
        viewMainMemberCardRights = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // `ultraViewPager` is the last plain field binding; all the views after this point are
        // bound only for their click listener.
        target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewPager'", UltraViewPager.class);

        // This view has no fragment field. Only the listener is installed, and the reference is
        // kept solely in `viewToolbarRightImage` so it can be detached later.
        view = Utils.findRequiredView(source, R.id.toolbar_right_image, "method 'onViewClicked'");
        viewToolbarRightImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_user, "method 'onViewClicked'");
        viewLayoutUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_main_user_money_income, "method 'onViewClicked'");
        viewMainUserMoneyIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_main_user_withdrawal, "method 'onViewClicked'");
        viewMainUserWithdrawal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_main_user_income_withdrawal, "method 'onViewClicked'");
        viewMainUserIncomeWithdrawal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_main_user_member_sell, "method 'onViewClicked'");
        viewMainUserMemberSell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_main_user_wallet, "method 'onViewClicked'");
        viewMainUserWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_main_user_order, "method 'onViewClicked'");
        viewMainUserOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_main_user_account, "method 'onViewClicked'");
        viewMainUserAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The id spelled `c_d_key` is matched by the field `viewMainUserCdKey`; a change to one
        // must be mirrored in the other, or the lookup throws.
        view = Utils.findRequiredView(source, R.id.layout_main_user_c_d_key, "method 'onViewClicked'");
        viewMainUserCdKey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_main_user_share, "method 'onViewClicked'");
        viewMainUserShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_main_user_about, "method 'onViewClicked'");
        viewMainUserAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This is the last of the sixteen click bindings. Each one added here needs a matching
        // field, plus a `setOnClickListener(null)` and nulling step in `unbind()`.
        view = Utils.findRequiredView(source, R.id.layout_main_user_score, "method 'onViewClicked'");
        viewMainUserScore = view;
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
        MineFragment target = this.target;
        // A second `unbind()` reaches this check with `target` already null and fails loudly
        // instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the cleanup, so the binding has already given up its fragment
        // reference even if a later step throws.
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old view hierarchy, so
        // those views can be collected while the fragment instance itself lives on.
        target.collapsibleLayout = null;
        target.layoutToolbarUser = null;
        target.ivToolbarUserAvatar = null;
        target.ivToolbarMemberStatusAll = null;
        target.ivToolbarMemberStatusLiterature = null;
        target.tvUserName = null;
        target.ivUserAvatar = null;
        target.ivMemberStatusAll = null;
        target.ivMemberStatusLiterature = null;
        target.vMainUserGold = null;
        target.tvMainUserGoldStr = null;
        target.tvMainUserGold = null;
        target.tvMainUserGoldCount = null;
        target.tvMainUserMoneyIncome = null;
        target.tvMainUserReadingTime = null;
        target.userCardOverlay = null;
        target.ivMainMemberCardIcon = null;
        target.ivMainMemberCardName = null;
        target.tvMainMemberCardIntro = null;
        target.tvMainMemberCardRights = null;
        target.ultraViewPager = null;

        // Each anonymous listener captured `target`, so detaching it stops the views from keeping
        // the fragment reachable and from delivering clicks after unbind. The `view*` fields are
        // then nulled as well.
        viewMainUserGold.setOnClickListener(null);
        viewMainUserGold = null;
        viewUserCardOverlay.setOnClickListener(null);
        viewUserCardOverlay = null;
        viewMainMemberCardRights.setOnClickListener(null);
        viewMainMemberCardRights = null;
        viewToolbarRightImage.setOnClickListener(null);
        viewToolbarRightImage = null;
        viewLayoutUser.setOnClickListener(null);
        viewLayoutUser = null;
        viewMainUserMoneyIncome.setOnClickListener(null);
        viewMainUserMoneyIncome = null;
        viewMainUserWithdrawal.setOnClickListener(null);
        viewMainUserWithdrawal = null;
        viewMainUserIncomeWithdrawal.setOnClickListener(null);
        viewMainUserIncomeWithdrawal = null;
        viewMainUserMemberSell.setOnClickListener(null);
        viewMainUserMemberSell = null;
        viewMainUserWallet.setOnClickListener(null);
        viewMainUserWallet = null;
        viewMainUserOrder.setOnClickListener(null);
        viewMainUserOrder = null;
        viewMainUserAccount.setOnClickListener(null);
        viewMainUserAccount = null;
        viewMainUserCdKey.setOnClickListener(null);
        viewMainUserCdKey = null;
        viewMainUserShare.setOnClickListener(null);
        viewMainUserShare = null;
        viewMainUserAbout.setOnClickListener(null);
        viewMainUserAbout = null;
        viewMainUserScore.setOnClickListener(null);
        viewMainUserScore = null;
    }
}
