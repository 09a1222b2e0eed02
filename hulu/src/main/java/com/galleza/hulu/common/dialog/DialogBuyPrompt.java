/*
 * Asks the user to confirm buying a named resource at a given price. Both strings go into the
 * fragment arguments in newInstance, are copied back into fields in onCreate, and are bound into
 * the layout as the name and the confirm button label. Confirm and cancel each forward the clicked
 * view to an optional listener, through onViewClick and onViewLongClick respectively, and then
 * dismiss.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.common.dialog.listener.DialogSimpleListener;

public class DialogBuyPrompt extends BaseNiceDialog implements View.OnClickListener {

    private String resourceName;
    private String resourcePrice;

    private TextView nameView;
    private TextView confirmView;
    private TextView cancelView;
    /**
     * Set only through setListener and not written to saved state, so after the system recreates
     * the dialog no listener receives clicks.
     */
    private DialogSimpleListener listener;

    public static DialogBuyPrompt newInstance(String name, String price) {
        DialogBuyPrompt dialog = new DialogBuyPrompt();
        Bundle bundle = new Bundle();
        bundle.putString("resourceName", name);
        bundle.putString("resourcePrice", price);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(25);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        resourceName = getArguments().getString("resourceName");
        resourcePrice = getArguments().getString("resourcePrice");
    }

    @Override
    public int a() {
        return R.layout.dialog_buy_prompt;
    }

    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        nameView = (TextView) holder.a(R.id.tv_buy_prompt_name);
        nameView.setText(resourceName);
        confirmView = (TextView) holder.a(R.id.btn_buy_prompt_confirm);
        // The price string is appended unformatted after a fixed label and currency sign, so
        // "12.00" shows as that label followed by ￥12.00.
        confirmView.setText("购买￥" + resourcePrice);
        cancelView = (TextView) holder.a(R.id.btn_buy_prompt_cancel);
        holder.a(R.id.btn_buy_prompt_confirm, this);
        holder.a(R.id.btn_buy_prompt_cancel, this);
    }

    /**
     * Returns this so it can be chained after newInstance; it must be called before the user taps
     * a button to have any effect.
     */
    public DialogBuyPrompt setListener(DialogSimpleListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_prompt_confirm:
                if (listener != null) {
                    listener.onViewClick(view);
                }
                dismiss();
                break;
            // Cancel is reported through onViewLongClick, so a listener tells the two buttons
            // apart by which method fires; the dialog dismisses either way, even with no listener.
            case R.id.btn_buy_prompt_cancel:
                if (listener != null) {
                    listener.onViewLongClick(view);
                }
                dismiss();
                break;
        }
    }
}
