/*
 * Builds signed list requests for the home feed and for category browsing, and turns list replies
 * into Magazine objects. Each request method reads the current user's auth code from LoginManager
 * at call time, wraps the request in SignedRequest and posts it, leaving the reply to the caller's
 * handler. The caller then passes the body text to homeResponseToMagazines or
 * findResponseToMagazines, and both hand the ResourceList array to
 * ResponseToMagazines.responseToMagazines.
 */
package com.galleza.dy.lydingyue.engine.impl;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.MagazineListEngine;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.ListByCateRequest;
import com.galleza.dy.lydingyue.net.api.request.ListByHomeRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MagazineListEngineImpl implements MagazineListEngine{
	
	@Override
	public void getListByHome(AsyncHttpResponseHandler responseHandler, int groupID, Integer pageIndex) {
		
		// Page size is fixed at 20, so pageIndex alone selects which window of results comes back.
		ListByHomeRequest listByHomeRequest = new ListByHomeRequest(LoginManager.getInstance().getUser().getAuthCode(),groupID, pageIndex, 20);
		new SignedRequest(listByHomeRequest).post(responseHandler);
	}

	@Override
	public void getListByFind(AsyncHttpResponseHandler responseHandler, String cateCode, int orderType, Integer pageIndex) {
		// The third argument is always 0 here; only the category code, order type and page index
		// vary, with the same fixed size of 20.
		ListByCateRequest listByCateRequest=new ListByCateRequest(LoginManager.getInstance().getUser().getAuthCode(), cateCode, 0, orderType, pageIndex, 20);
		new SignedRequest(listByCateRequest).post(responseHandler);
	}
	
	@Override
	public void getListByFind(AsyncHttpResponseHandler responseHandler, String cateCode, int orderType,int type, Integer pageIndex) {
		// Same as the overload above, with the extra type value passed between orderType and
		// pageIndex.
		ListByCateRequest listByCateRequest=new ListByCateRequest(LoginManager.getInstance().getUser().getAuthCode(), cateCode, 0, orderType,type, pageIndex, 20);
		new SignedRequest(listByCateRequest).post(responseHandler);
	}
	
	@Override
	public List<Magazine> homeResponseToMagazines(String response) {
		
		try {
			JSONObject jsonObject=new JSONObject(new String(response));
			String code=jsonObject.getString("Code");
			// Any Code other than "0000" falls through to the null return below, so callers must
			// handle null as well as an empty list.
			if (code.equals("0000")) {
				JSONArray jsonArray=(JSONArray)jsonObject.get("ResourceList");
				return ResponseToMagazines.responseToMagazines(jsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	@Override
	public List<Magazine> findResponseToMagazines(String response) {
		try {
			JSONObject jsonObject=new JSONObject(new String(response));
			String code=(String) jsonObject.get("Code");
			// Parsing matches homeResponseToMagazines; a required field missing from any entry
			// throws inside responseToMagazines and also ends in null.
			if (code.equals("0000")) {
				JSONArray jsonArray= (JSONArray) jsonObject.get("ResourceList");
				return ResponseToMagazines.responseToMagazines(jsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	
}
