/*
 * Offers top-up amounts in a three-column grid and starts a payment for the one tapped. The window
 * setup builds the grid with its spacing decoration and then calls loadPayModels. That method
 * shows a progress view while waiting, pads the result with blank models and, on failure, shows a
 * text that retries when tapped. A tapped model with a non-empty name goes to a new PayPresenter
 * together with the callback given through setListener, which gets the payment outcome.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.network.api.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.mine.adapter.PayModelAdapter;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.mine.presenter.PayContract;
import com.galleza.hulu.mine.presenter.PayPresenter;
import com.galleza.hulu.util.ToastUtils;

import java.util.List;

public class DialogRecharge extends BaseNiceDialog {

    private RecyclerView recyclerView;
    private PayModelAdapter adapter;

    /**
     * Handed as it is to each payment; it stays null if setListener was not called.
     */
    private PayContract.PayCallback listener;

    private List<PayModel> payModels;


    public static DialogRecharge newInstance() {
        return new DialogRecharge();
    }

    public DialogRecharge setListener(PayContract.PayCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int a() {
        return R.layout.dialog_recharge;
    }

    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        recyclerView = (RecyclerView) holder.a(R.id.rv_recharge);

        // 初始化
        adapter = new PayModelAdapter(payModels);
        // The column count of three is also built into the modulo in GridSpacingDecoration, so the
        // two must change together.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        final GridSpacingDecoration decoration = new GridSpacingDecoration(getContext());
        recyclerView.addItemDecoration(decoration);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayModel model = (PayModel) adapter.getItem(position);
                // Only models with a non-empty name start a payment, and a new PayPresenter is
                // built for every such tap.
                if (!TextUtils.isEmpty(model.getName())) {
                    new PayPresenter(getActivity()).pay(model, DialogRecharge.this.listener);
                }
            }
        });
        loadPayModels(30);
    }

    /**
     * 加载可充值金额列表
     */
    private void loadPayModels(int payType) {
        // The progress view serves as the empty view until data arrives; afterwards the data or
        // the retry text replaces it.
        adapter.setEmptyView(new CircularProgressView(getContext()));
        ApiClient.getInstance().action("paylist").param("payType", payType)
                .callback(new ListResponseCallback<PayModel>(PayModel.class) {
                    @Override
                    public void onSuccess(List<PayModel> payModels, int count) {
                        if (payModels != null) {
                            // 添加占位Model
                            for (int i = payModels.size(); i < 6; i++) {
                                payModels.add(new PayModel());
                            }
                            adapter.setNewData(payModels);
                        } else {
                            // With a null list nothing is replaced, so the progress view stays in
                            // place.
                            com.orhanobut.logger.Logger.d((Object) "NO DATA");
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        com.orhanobut.logger.Logger.d((Object) errorMessage.toString());
                        ToastUtils.show("充值信息获取失败，请稍后重试");


                        // A detached dialog has no context to build the retry view with, so it
                        // stops after the toast.
                        if (getContext() == null) {
                            return;
                        }
                        TextView textView = new TextView(getContext());
                        // Tapping the retry text runs the whole load again with the same payType,
                        // which first puts the progress view back.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 重试
                                loadPayModels(30);
                            }
                        });
                        textView.setText("网络出错，点击重试");
                        adapter.setEmptyView(textView);
                    }
                }).execute();
    }

    /**
     * Gives every cell a top gap and gives the middle column a gap on both sides, so the three
     * columns are separated by vertical gaps of the same width.
     */
    class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private Paint paint = new Paint();
        private int spacing;

        public GridSpacingDecoration(Context context) {
            paint.setColor(context.getResources().getColor(R.color.line));
            // The gap is the line height dimension, in pixels.
            spacing = context.getResources().getDimensionPixelSize(R.dimen.line_height);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.top = spacing;
            // With three columns, positions 1, 4, 7 and so on form the middle column; for example
            // 4 % 3 is 1. A view with no adapter position gives -1, and -1 % 3 is -1 in Java, so
            // that view gets no side gaps.
            if (position % 3 == 1) {
                outRect.left = spacing;
                outRect.right = spacing;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            parent.getChildCount();
        }
    }
}
