/*
 * Gson type token for reading a JSON array into List<ExchangeJSON>; the subclass captures the
 * generic type, and the stored callback is not used by the token.
 */
package com.galleza.dy.lydingyue.activity;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.json.ExchangeJSON;

import java.util.List;

class ExchangeListTypeToken extends TypeToken<List<ExchangeJSON>> {
	final IntegralConvertActivity.PointSummaryCallback adapter;

	ExchangeListTypeToken(IntegralConvertActivity.PointSummaryCallback adapter) {
		this.adapter = adapter;
	}
}
