/*
 * Builds a payment-choice dialog that shows an order title and price, with one pay button for each
 * payment listener. The Builder setters store the title, price and two listeners. create()
 * inflates the pay layout, wires each button only if its listener is set, fills the two text
 * fields and returns the dialog unshown.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

public class MyPayDialog extends Dialog {


    public MyPayDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyPayDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        /**
         * Package-visible, so classes in this package that receive the builder can reach both
         * listeners.
         */
        DialogInterface.OnClickListener aliPayListener;
        DialogInterface.OnClickListener wechatListener;
        private Context context;
        private String title;
        private String price;

        public Builder(Context context) {
            this.context = context;
        }

        public MyPayDialog.Builder setAliPayListener(DialogInterface.OnClickListener Listener) {
            this.aliPayListener = Listener;
            return this;
        }

        public MyPayDialog.Builder setWechatListener(DialogInterface.OnClickListener Listener) {
            this.wechatListener = Listener;
            return this;
        }

        public MyPayDialog.Builder setTitle(String t) {
            this.title = t;
            return this;
        }

        /**
         * The price is kept as preformatted text; create() adds a yuan sign in front of it and
         * does no number formatting.
         */
        public MyPayDialog.Builder setPrice(String mPrice) {
            this.price = mPrice;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public MyPayDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyPayDialog dialog = new MyPayDialog(context, R.style.Dialog);
            View layout = inflater
                    .inflate(R.layout.dialog_pay_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set pay button
            View alipayButton = layout.findViewById(R.id.order_ailpay);
            View wechatButton = layout.findViewById(R.id.order_wechat);

            // A button whose listener is unset stays visible but gets no click handler. Each
            // handler is given this builder and the dialog, and the two buttons use different
            // listener classes.
            if (aliPayListener != null) {
                alipayButton.setOnClickListener(new PayPositiveClickListener(this, dialog));
            }

            if (wechatListener != null) {
                wechatButton.setOnClickListener(new PayConfirmClickListener(this, dialog));
            }

            TextView log_title = (TextView) layout.findViewById(R.id.order_title);
            TextView log_price = (TextView) layout.findViewById(R.id.order_price);
            log_title.setText(title);
            // String concatenation turns a null price into the literal word, so an unset price
            // displays as "￥ null". An unset title is passed straight to setText.
            log_price.setText("￥ " + price);

            dialog.setContentView(layout);
            return dialog;
        }

    }

}
