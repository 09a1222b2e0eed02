/*
 * Shows a context menu for one chat message. The layout is picked from the type of the EMMessage
 * in the "message" extra, and copy or delete ends the screen with COPY_RESULT or DELETE_RESULT for
 * the caller.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.galleza.dy.lydingyue.R;

public class ContextMenuActivity extends BaseActivity{
	public static final int COPY_RESULT = 1;
	public static final int DELETE_RESULT = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The extra must be present; a missing message fails at getType.
		EMMessage message = (EMMessage)getIntent().getParcelableExtra("message");
		Type type = message.getType();
		
		// Types other than text, location, image and voice get no content view.
		if(type.ordinal() == Type.TXT.ordinal()){
			setContentView(R.layout.em_context_menu_for_text);
		}else if(type.ordinal() == Type.LOCATION.ordinal()){
			setContentView(R.layout.em_context_menu_for_location);
		}else if (type.ordinal() == Type.IMAGE.ordinal()) {
            setContentView(R.layout.em_context_menu_for_image);
        }else if (type.ordinal() == Type.VOICE.ordinal()) {
            setContentView(R.layout.em_context_menu_for_voice);
        }
	}
	
	/**
	 * Any touch that reaches the activity closes the menu without setting a result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	public void copy(View view){
		ContextMenuActivity.this.setResult(COPY_RESULT);
		finish();
	}
	public void delete(View view){
		ContextMenuActivity.this.setResult(DELETE_RESULT);
		finish();
	}
}
