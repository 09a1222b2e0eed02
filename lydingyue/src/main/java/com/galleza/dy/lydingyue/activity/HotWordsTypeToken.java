/*
 * Gson type token for reading a JSON array into List<HotWords>; the stored activity reference
 * plays no part in parsing.
 */
package com.galleza.dy.lydingyue.activity;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.HotWords;

import java.util.List;

class HotWordsTypeToken extends TypeToken<List<HotWords>> {
	final HotSearchActivity hotSearchActivity;

	HotWordsTypeToken(HotSearchActivity hotSearchActivity) {
		this.hotSearchActivity = hotSearchActivity;
	}
}
