/*
 * Builds a themed alert dialog from a fixed layout, with an optional message or custom content
 * view and up to two buttons. Callers chain the Builder setters to store text, a view and
 * listeners, then call create(). create() inflates the layout, fills or hides each button, and
 * attaches click handlers that are given both the builder and the new dialog. The builder keeps
 * its state, so each create() call builds a fresh dialog from the same settings.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galleza.dy.lydingyue.AppConfig;
import com.galleza.dy.lydingyue.R;

public class MyAlertDialog extends Dialog {

	public MyAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public MyAlertDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		/**
		 * Unlike the other fields these are package-visible, so classes in this package that are
		 * handed the builder can read the listeners.
		 */
		DialogInterface.OnClickListener rightListener;
		DialogInterface.OnClickListener leftListener;
		private Context context;
		private String message;
		private String rightButtonText;
		private String leftButtonText;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 * @return
		 */

		public Builder setMessage(int message) {
			// Needs a plain string resource: getText returns a CharSequence, and the cast to
			// String holds only for unstyled text.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the content view
		 *
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 *
		 * @param Listener
		 * @return
		 */

		public Builder setRightButton(int positiveButtonText, DialogInterface.OnClickListener Listener) {
			// The same String cast rule as setMessage(int) applies to this label resource.
			this.rightButtonText = (String) context.getText(positiveButtonText);
			this.rightListener = Listener;
			return this;
		}

		public Builder setRightButton(String positiveButtonText, DialogInterface.OnClickListener Listener) {
			this.rightButtonText = positiveButtonText;
			this.rightListener = Listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 *
		 * @param Listener
		 * @return
		 */
		public Builder setLeftButton(int negativeButtonText, DialogInterface.OnClickListener Listener) {
			this.leftButtonText = (String) context.getText(negativeButtonText);
			this.leftListener = Listener;
			return this;
		}

		public Builder setLeftButton(String negativeButtonText, DialogInterface.OnClickListener Listener) {
			this.leftButtonText = negativeButtonText;
			this.leftListener = Listener;
			return this;
		}
		

		/**
		 * Create the custom dialog
		 */
		public MyAlertDialog create() {
			// The context must supply the layout inflater service. The dialog is built on the same
			// context with the Dialog style.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final MyAlertDialog dialog = new MyAlertDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the confirm button
			TextView rightButton = (TextView) layout.findViewById(R.id.RightButton);
			TextView leftButton = (TextView) layout.findViewById(R.id.leftButton);

			// A null label hides the button with GONE, so it takes no space. A label with a null
			// listener shows the button but attaches no click handler.
			if (rightButtonText != null) {
				rightButton.setText(rightButtonText);
				rightButton.setTypeface(AppConfig.buttonTypeface);
				if (rightListener != null) {
					// The handler is given this builder and the dialog, not the listener itself.
					rightButton.setOnClickListener(new AlertPositiveClickListener(this, dialog));
				}
			} else {
				rightButton.setVisibility(View.GONE);
			}

			// set the cancel button
			if (leftButtonText != null) {
				leftButton.setText(leftButtonText);
				leftButton.setTypeface(AppConfig.buttonTypeface);
				// set the listener
				if (leftListener != null) {
					leftButton.setOnClickListener(new AlertNegativeClickListener(this, dialog));
				}
			} else {
				leftButton.setVisibility(View.GONE);
			}

			// A message takes precedence over a custom view, which is used only when no message is
			// set. With neither set, the layout shows as inflated. A custom view replaces every
			// child of the content LinearLayout and fills it in both directions.
			if (message != null) {
				TextView messageTv = (TextView) layout.findViewById(R.id.message);
				messageTv.setText(message);
				messageTv.setTypeface(AppConfig.textTypeface);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
			// The dialog is returned without being shown, so the caller must call show().
			dialog.setContentView(layout);
			return dialog;
		}

	}
}
