/*
 * Common base for the app's list adapters: it forwards each ArrayAdapter constructor and adds
 * helpers for a login prompt dialog and for toasts with a yes or no icon. The dialog's buttons use
 * LoginDialogListener, which dismisses the dialog and opens LoginActivity, and
 * DismissDialogListener, which only dismisses it. Both listeners hold this adapter to reach its
 * context.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.view.toast.ToastHelper;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;

import java.util.List;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> {

	public BaseArrayAdapter(Context context, int resource) {
		super(context, resource);
	}

	public BaseArrayAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	protected BaseArrayAdapter(Context context, int resource, T[] objects) {
		super(context, resource, objects);
	}

	protected BaseArrayAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
		super(context, resource, textViewResourceId, objects);
	}

	protected BaseArrayAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
	}

	protected BaseArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
		super(context, resource, textViewResourceId, objects);
	}
	/**
	 * 创建登陆提醒
	 */
	 public void  cratorLoginAlert(){
	    
         
         // The dialog is built on the adapter's context, so that context must be able to host a
         // window, such as an Activity.
         MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getContext());
         builder.setRightButton("登录", new LoginDialogListener(this));
         builder.setLeftButton("取消", new DismissDialogListener(this));
         builder.setMessage("您还没有登录，需要登录后完成订购");
        
         MyAlertDialog mad =  builder.create();
         mad.show();
         
		
		
	}
	 /**
	  * The context is passed in rather than taken from getContext, so the toast may use a
	  * different context from the adapter's.
	  */
	 protected void showYesToast(Context mContext, String cont) {
		ToastHelper.show(mContext, cont, R.drawable.icon_yes);
	}
	 protected void showNoToast(Context mContext, String cont) {
		ToastHelper.show(mContext, cont, R.drawable.icon_no);
	}
}
