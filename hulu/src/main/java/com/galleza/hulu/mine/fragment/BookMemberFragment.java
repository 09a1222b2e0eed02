/*
 * Shows the book-membership payment options in a list and handles buying one from the user's
 * account balance. Plans come in through setPayList, and a footer below the rows holds the
 * agreement toggle and two links. Tapping a plan's pay button first checks the agreement flag,
 * then login. showPayDialog compares the balance with the price and stores the outcome and plan
 * type in fields. onConfirm reads those fields to either call payBook or open the top-up screen,
 * so showPayDialog must run before each confirm. The host activity must be a MemberCenterActivity,
 * which shows the loading indicator during payment.
 */
package com.galleza.hulu.mine.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.http.HttpCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.lib.utils.MoneyUtils;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.lib.view.toast.MessageToast;
import com.galleza.hulu.main.ui.ServiceAgreementActivity;
import com.galleza.hulu.mine.MembershipCardActivity;
import com.galleza.hulu.mine.adapter.PayBookAdapter;
import com.galleza.hulu.mine.presenter.PayPresenter;
import com.galleza.hulu.mine.ui.AccountBalanceActivity;
import com.galleza.hulu.mine.ui.MemberCenterActivity;
import com.galleza.hulu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 葫芦书刊会员支付界面
 */

public class BookMemberFragment extends BaseFragment implements View.OnClickListener, PayPresenter.PayView {

    private String userId;
    /**
     * Host activity as its concrete type, kept so payBook can show and hide its loading indicator.
     */
    private MemberCenterActivity memberCenterActivity;

    @BindView(R.id.tv_member_pay_book)
    ZhTextView tvMemberPayBook;        //葫芦书刊
    @BindView(R.id.tv_member_pay_collection)
    ZhTextView tvMemberPayCollection;
    @BindView(R.id.rv_member_pay)
    RecyclerView rvMemberPay;

    private ImageView agreementIcon; //同意协议按钮
    private ZhTextView agreementText;//葫芦会员服务协议
    private ZhTextView cardText;//会员卡
    /**
     * Starts true, so pay buttons work until the user unticks the agreement icon.
     */
    private boolean agreed = true;

    private List<PayModel> payList;
    private PayBookAdapter payAdapter;

    private View footerView;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Requires fragment arguments; with no arguments getArguments() returns null and this line
        // throws.
        userId = getArguments().getString("userId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_pay;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Passes this as the PayView, so the presenter's dialog buttons call back into onConfirm
        // and onCancel here.
        payPresenter = new PayPresenter(activity,this);

        // Throws ClassCastException if the fragment is hosted by any other activity.
        memberCenterActivity = (MemberCenterActivity) activity;
        tvMemberPayBook.setSelected(true);
        tvMemberPayCollection.setSelected(false);

        // Inflated without a parent and added as the adapter footer below, so the agreement and
        // card controls scroll after the last plan.
        footerView = LayoutInflater.from(activity).inflate(R.layout.view_footer_pay_book,null);
        agreementIcon = ViewUtils.findView(footerView,R.id.iv_member_pay_agreement);
        agreementIcon.setOnClickListener(this);
        agreementText = ViewUtils.findView(footerView,R.id.tv_member_pay_agreement);
        agreementText.setOnClickListener(this);
        cardText = ViewUtils.findView(footerView,R.id.tv_member_center_card);
        cardText.setOnClickListener(this);
        // Syncs the icon's selected state with the initial agreed value before any click.
        updateAgreementState();
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        payList = new ArrayList<>();
        // The adapter starts on an empty list; real plans arrive only through setPayList.
        payAdapter = new PayBookAdapter(payList);
        payAdapter.openLoadAnimation();
        payAdapter.addFooterView(footerView);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rvMemberPay.setLayoutManager(manager);
        rvMemberPay.setAdapter(payAdapter);

        rvMemberPay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the pay button inside a row is handled; other child views fall through and
                // do nothing.
                switch (view.getId()){
                    case R.id.rb_book_member_pay:
                        // The agreement gate runs before the login and balance checks in
                        // showPayDialog, so an unticked box blocks everything else.
                        if(!agreed) {
                            MessageToast.show(activity, "请先同意葫芦会员服务协议");
                            return;
                        }
                        PayModel item = (PayModel) adapter.getItem(position);
                        showPayDialog(item);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Replaces the adapter's rows; it must be called after initView, because payAdapter is null
     * until then.
     */
    public void setPayList(List<PayModel> payList){
        payAdapter.setNewData(payList);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_member_pay_agreement:
                // Each tap flips the flag, and updateAgreementState mirrors it onto the icon's
                // selected state.
                agreed = !agreed;
                updateAgreementState();
                break;
            case R.id.tv_member_pay_agreement:
                ServiceAgreementActivity.start(activity, "葫芦会员服务协议");
                break;
            case R.id.tv_member_center_card:
                MembershipCardActivity.start(activity);
                break;
        }
    }

    private void updateAgreementState() {
        agreementIcon.setSelected(agreed);
    }

    /**
     * payType and hasEnoughBalance are written by showPayDialog and read later by onConfirm, so
     * they describe the last dialog shown.
     */
    private int payType;
    private boolean hasEnoughBalance;
    PayPresenter payPresenter;

    //显示支付提示对话框
    private void showPayDialog(PayModel mPayModel){
        // Stops here when checkLogin reports no logged-in user, so getUser() below is reached only
        // after a successful login check.
        if(!UserManager.getInstance().checkLogin(activity)){
            return;
        }
        if (mPayModel == null) {
            return;
        }
        double mMoney = UserManager.getInstance().getUser().getMoney();
        // Uses >=, so an equal balance counts as enough: a balance of 30.0 against a price of 30.0
        // gives true, and 29.99 gives false.
        hasEnoughBalance = mMoney >= mPayModel.getPrice();
        payType = mPayModel.getType();
        StringBuilder builder = new StringBuilder();
        if(hasEnoughBalance) {
            builder.append("您将开通葫芦书刊会员：")
                    .append(mPayModel.getName())
                    .append("\n")
                    .append("您的当前余额为：")
                    .append(MoneyUtils.formatMoney(mMoney))
                    .append("元");
            // In the sufficient case the confirm button is labelled for balance payment; the other
            // branch labels it for recharging instead.
            payPresenter.setDialogText(builder.toString(), "余额支付", "取消");
        }else{
            builder.append("余额不足");
            payPresenter.setDialogText(builder.toString(), "去充值", "取消");
        }
        payPresenter.showDialog();
    }

    @Override
    public void onConfirm() {
        // Decides using the snapshot from showPayDialog, not a fresh balance read.
        if(hasEnoughBalance){
            payBook(payType);
        }else{
            AccountBalanceActivity.start(activity);
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * The argument is sent as the "type" parameter while "payType" is always 28, so the plan's
     * type reaches the server under "type".
     */
    public void payBook(int payType) {
        memberCenterActivity.showLoading("支付中");
        ApiRequest.create().action("payBuy")
                .param("payType", 28)
                .param("type", payType)
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(String message) {
                        // The loading indicator is hidden on both success and error, so it never
                        // stays up after a reply.
                        memberCenterActivity.hideLoading();
                        ToastUtils.show(message);
                        // Reloads the user so the next showPayDialog compares against the updated
                        // balance.
                        UserManager.getInstance().refreshUser();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        memberCenterActivity.hideLoading();
                        // String concatenation turns a null message into the text "null" instead
                        // of passing null on.
                        ToastUtils.show("" + errorMessage.getMessage());
                    }
                })
                .execute();
    }


}
