/*
 * Keeps the send button's selected state in step with the text field: selected while text is
 * present, cleared otherwise.
 */
package com.galleza.dy.lydingyue.easeuix.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PrimaryMenuTextWatcher implements TextWatcher {
	final EaseChatPrimaryMenuX primaryMenu;
	PrimaryMenuTextWatcher(EaseChatPrimaryMenuX primaryMenu){
		this.primaryMenu = primaryMenu;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// TextUtils.isEmpty treats null and zero length alike, so deleting the last character
		// deselects the button.
		if(!TextUtils.isEmpty(s)){
			primaryMenu.sendButton.setSelected(true);
		}else{
			primaryMenu.sendButton.setSelected(false);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	@Override
	public void afterTextChanged(Editable s) {}
}
