/*
 * Shows the details of one order. The order id comes from the fragment arguments. initData sets up
 * the toolbar, pull-to-refresh and two injected adapters, then asks the presenter to load the
 * detail for that id, and the presenter answers through showOrderInfo and the loading callbacks.
 * showOrderInfo fills an optional address block, picks one of two price layouts and hands the
 * goods and card lists to their adapters. The copy button and each card row's child views put text
 * on the clipboard and show a toast, and the two destroy callbacks undo the wiring in lifecycle
 * order.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.di.component.OrderInfoComponent;
import com.quavevex.reading.mvp.contract.OrderContract;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrderCard;
import com.quavevex.reading.mvp.model.entity.pay.OrderInfo;
import com.quavevex.reading.mvp.presenter.UserOrderPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Acts as the presenter's view for a single order; OrderListFragment implements the same
 * OrderContract.UserOrderView with the same presenter type.
 */
public class OrderInfoFragment extends BaseFragment2<UserOrderPresenter> implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        OrderContract.UserOrderView {
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.tv_order_user_info)
    TextView tvOrderUserInfo;
    @BindView(R.id.tv_order_user_address)
    TextView tvOrderUserAddress;
    @BindView(R.id.layout_goods_substantial)
    LinearLayout layoutGoodsSubstantial;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_promotion)
    TextView tvProductPromotion;
    @BindView(R.id.tv_product_freight)
    TextView tvProductFreight;
    @BindView(R.id.tv_product_payment)
    TextView tvProductPayment;
    @BindView(R.id.layout_goods_virtual)
    LinearLayout layoutGoodsVirtual;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.recycler_view_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.recycler_view_card)
    RecyclerView recyclerViewCard;
    @Inject
    @Named("Goods")
    SupportQuickAdapter goodsAdapter;
    @Inject
    @Named("Card")
    SupportQuickAdapter cardAdapter;
    @Inject
    ImageLoader imageLoader;
    /**
     * Set once in initData and reused by onRefresh and the copy button, so the copied number is
     * the requested id, not the id returned in the loaded order that tvOrderNumber shows.
     */
    private String orderId;

    /**
     * Stores the id under the "orderId" key that initData reads back, so the two key strings must
     * match.
     */
    public static OrderInfoFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        OrderInfoFragment fragment = new OrderInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills the @Inject fields with this fragment as the view; the adapters must be injected
        // before initData reaches setupViews, which calls methods on them.
        OrderInfoComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_order_info, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Precondition: the fragment was created through newInstance, so the arguments Bundle
        // exists and holds the id.
        orderId = getArguments().getString("orderId");

        setupViews();

        // The first load happens here; later reloads come from onRefresh with the same stored id.
        mPresenter.loadOrderDetail(orderId);
    }

    private void setupViews() {
        // mToolbar is cast to MyToolbar on the next two lines, so a toolbar view of another type
        // in this layout would throw ClassCastException.
        initToolbar(R.id.toolbar);
        ((MyToolbar) mToolbar).applyDefaultStyle();
        ((MyToolbar) mToolbar).setToolbarTitle("订单详情");

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerViewGoods.setAdapter(goodsAdapter);

        // Only the card list gets a child-click listener here; goods rows have no click handling
        // in this fragment.
        recyclerViewCard.setAdapter(cardAdapter);
        cardAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Reloads the whole detail; showLoading and hideLoading toggle the spinner of this same
        // SwipeRefreshLayout.
        mPresenter.loadOrderDetail(orderId);
    }

    @OnClick({
            R.id.btn_order_number_copy
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_number_copy:
                ActivityModule.copyToClipboard(mContext, orderId);
                CommonToast.makeText(mContext, 1).show();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the card adapter, so the row is cast to BaseOrderCard.
        BaseOrderCard card = (BaseOrderCard) adapter.getItem(position);
        // The clicked child view is not checked, so any child view of a card row copies that
        // card's code.
        ActivityModule.copyToClipboard(mContext, card.getCode());
        CommonToast.makeText(mContext, 1).show();
    }

    @Override
    public Context provideContext() {
        return mContext;
    }

    @Override
    public void showOrderInfo(OrderInfo orderInfo) {
        // The address block is visible only when an address exists and has a non-empty id; an
        // address with an empty id is still written into the hidden text views.
        OrderInfo.Address address = orderInfo.getAddress();
        layoutAddress.setVisibility(address != null && !TextUtils.isEmpty(address.getId()) ? View.VISIBLE : View.GONE);
        if (address != null) {
            // Name and phone are joined by two spaces, e.g. name "A" and tel "123" give "A  123";
            // the address parts on the next line are joined with no separator.
            tvOrderUserInfo.setText(address.getName() + "  " + address.getTel());
            tvOrderUserAddress.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getAddressDetail());
        }
        // goodsPayType selects the paid amount: 1 shows the gold value plus the 积分 suffix (gold
        // 300 gives "300积分"), and any other value shows the formatted price.
        String productPrice;
        if (orderInfo.getGoodsPayType() == 1) {
            productPrice = orderInfo.getGold() + "积分";
        } else {
            productPrice = StringUtils.formatPrice(orderInfo.getPrice());
        }
        // The itemised layout (original price, minus discount, plus delivery fee, then total) is
        // used only when payType is 27 and goodsPayType is 2; since 2 is not 1, its total always
        // comes from formatPrice. Every other combination uses the compact count-and-price layout.
        if (orderInfo.getPayType() == 27 && orderInfo.getGoodsPayType() == 2) {
            tvProductPrice.setText(StringUtils.formatPrice(orderInfo.getOrgPrice()));
            tvProductPromotion.setText("-" + StringUtils.formatPrice(orderInfo.getDiscountPrice()));
            tvProductFreight.setText("+" + StringUtils.formatPrice(orderInfo.getDeliverFee()));
            tvProductPayment.setText(productPrice);
            // Each branch shows one layout and hides the other, so after any call exactly one is
            // visible, even when a refresh changes the order type.
            layoutGoodsVirtual.setVisibility(View.GONE);
            layoutGoodsSubstantial.setVisibility(View.VISIBLE);
        } else {
            // The count gets an "X " prefix, e.g. 3 goods show "X 3".
            tvOrderCount.setText("X " + orderInfo.getGoodsCount());
            tvOrderPrice.setText(productPrice);
            layoutGoodsVirtual.setVisibility(View.VISIBLE);
            layoutGoodsSubstantial.setVisibility(View.GONE);
        }
        tvOrderNumber.setText(orderInfo.getOrderId());
        tvOrderDate.setText(orderInfo.getPayTime());
        // setNewData replaces the rows, so a refresh does not stack duplicates on the previous
        // data.
        goodsAdapter.setNewData(orderInfo.getGoodsList());
        cardAdapter.setNewData(orderInfo.getCards());
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onDestroyView() {
        // Clears the refresh listener and releases both adapters from their lists while the
        // adapters themselves live on until onDestroy.
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerViewCard.setLayoutManager(null);
        goodsAdapter.release(recyclerViewGoods);
        goodsAdapter.setOnItemClickListener(null);
        goodsAdapter.setOnItemChildClickListener(null);
        cardAdapter.release(recyclerViewCard);
        cardAdapter.setOnItemClickListener(null);
        cardAdapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        // Android calls onDestroyView before onDestroy, so the adapters are already detached when
        // these references are dropped.
        super.onDestroy();
        goodsAdapter = null;
        cardAdapter = null;
        imageLoader = null;
    }
}
