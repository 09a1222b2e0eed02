/*
 * Builds a dialog with a take button and a close button from a fixed layout. The builder stores
 * one optional listener. create() inflates the layout, wires the take button only when that
 * listener is set, always wires the close button, and returns the dialog unshown.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galleza.dy.lydingyue.R;

public class MyTakeDialog extends Dialog {
  
    public MyTakeDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyTakeDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        /**
         * Package-visible, so classes in this package that are given the builder can read this
         * listener.
         */
        DialogInterface.OnClickListener takeListener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }


        public MyTakeDialog.Builder setTakeListener(DialogInterface.OnClickListener Listener) {
        	this.takeListener = Listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public MyTakeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyTakeDialog dialog = new MyTakeDialog(context, R.style.Dialog);
            View layout = inflater
                    .inflate(R.layout.dialog_take_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            ImageView takeButton = (ImageView) layout.findViewById(R.id.take_btn);

            // Without a listener the take button stays visible but gets no click handler.
            if (takeListener != null) {
                takeButton.setOnClickListener(new TakeConfirmClickListener(this, dialog));
            }

            View closeButton = layout.findViewById(R.id.take_close_btn);
            // The close button is wired in every case, and its handler gets this builder and the
            // dialog. So it has a handler even when no take listener was set.
            closeButton.setOnClickListener(new TakeDismissClickListener(this, dialog));


            dialog.setContentView(layout);
            return dialog;
        }

    }

}
