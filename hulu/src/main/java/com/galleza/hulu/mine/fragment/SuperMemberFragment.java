/*
 * Shows the super-member payment options in a list with a footer holding the join button, the
 * agreement checkbox and link, and a membership-card link. The list starts empty. showPayList()
 * fills it and builds a discount message from the second option's price. onClick handles all four
 * footer views. Joining needs a non-empty list and the agreement checked, and it pays using the
 * first option's type and price along with the discount text.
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

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.lib.utils.MoneyUtils;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.main.ui.ServiceAgreementActivity;
import com.galleza.hulu.mine.MembershipCardActivity;
import com.galleza.hulu.mine.adapter.PayModelAdapter;
import com.galleza.hulu.mine.ui.PayActivity;

import java.util.ArrayList;
import java.util.List;

public class SuperMemberFragment extends BaseFragment implements View.OnClickListener {

    /**
     * UI控件
     */
    @BindView(R.id.tv_member_pay_book)
    ZhTextView tvMemberPayBook;
    @BindView(R.id.tv_member_pay_collection)
    ZhTextView tvMemberPayCollection;
    @BindView(R.id.rv_member_pay)
    RecyclerView rvMemberPay;

    /**
     * Its data is supplied only by showPayList(). Until then, the join button does nothing.
     */
    private PayModelAdapter payAdapter;
    private List<PayModel> payList;
    private View footerView;
    private RoundButton joinButton;
    private ImageView agreementIcon;
    private ZhTextView agreementText;
    private ZhTextView memberCardText;


    /** 协议状态 **/
    private boolean agreed = true;
    /** 优惠信息文案 **/
    StringBuilder discountText = new StringBuilder();

    /**
     * 参数
     */
    private String userId;


    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        userId = getArguments().getString("userId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_pay;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        tvMemberPayBook.setSelected(true);
        tvMemberPayCollection.setSelected(true);

        //支付按钮布局
        footerView = LayoutInflater.from(context).inflate(R.layout.view_footer_pay_super, null);
        joinButton = (RoundButton) ViewUtils.findView(footerView, R.id.rb_member_pay_join);
        joinButton.setOnClickListener(this);
        agreementIcon = (ImageView) ViewUtils.findView(footerView, R.id.iv_member_pay_agreement);
        agreementIcon.setOnClickListener(this);
        agreementText = (ZhTextView) ViewUtils.findView(footerView, R.id.tv_member_pay_agreement);
        agreementText.setOnClickListener(this);
        memberCardText = (ZhTextView) ViewUtils.findView(footerView, R.id.tv_member_center_card);
        memberCardText.setOnClickListener(this);
        // Sets the icon to match the initial agreed value, which is checked.
        refreshAgreementIcon();
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        payList = new ArrayList<>();
        payAdapter = new PayModelAdapter(payList);
        payAdapter.openLoadAnimation();
        // Adding the footer to the adapter keeps it below the payment options as the list changes.
        payAdapter.addFooterView(footerView);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvMemberPay.setLayoutManager(manager);
        rvMemberPay.setAdapter(payAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Replaces the options and appends discount text derived from them.
     */
    public void showPayList(List<PayModel> list){
        payAdapter.setNewData(list);
        buildDiscountText(list);
    }

    private void buildDiscountText(List<PayModel> list){
        // Builds text only when there are at least two options. The price comes from the second
        // one, and each qualifying call appends to the same builder.
        if(list != null && list.size() > 1){
            discountText.append("2016年12月31日前注册的老用户专享").append(list.get(1).getPrice()).append("元优惠。");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_member_pay_agreement:
                // Each tap flips the agreement and redraws the icon.
                agreed = !agreed;
                refreshAgreementIcon();
                break;
            case R.id.tv_member_pay_agreement:
                ServiceAgreementActivity.start(context, "葫芦会员服务协议");
                break;
            case R.id.tv_member_center_card:
                MembershipCardActivity.start(context);
                break;
            case R.id.rb_member_pay_join:
                // Does nothing while no options are loaded. An unchecked agreement shows a toast
                // and skips payment.
                if(payAdapter.getData() != null && payAdapter.getData().size() != 0){

                    if(!agreed){
                        ToastUtils.show("请您同意葫芦会员服务协议");
                        break;
                    }
                    // Only the first option is charged. The discount text built from the second
                    // option goes along as the description.
                    PayModel payModel = payAdapter.getData().get(0);
                    PayActivity.start2(context, userId, payModel.getType(), MoneyUtils.formatPrice(payModel.getPrice()), "葫芦超级会员会费", discountText.toString());
                }
                break;
        }
    }

    private void refreshAgreementIcon() {
        // The icon's selected state mirrors agreed, so its drawable shows checked or unchecked.
        agreementIcon.setSelected(agreed);
    }
}
