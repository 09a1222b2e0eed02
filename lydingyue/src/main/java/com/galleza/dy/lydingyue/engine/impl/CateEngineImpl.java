/*
 * Requests the category list through a signed POST and turns a JSON reply into Cate objects. The
 * caller supplies the handler that receives the reply to getCateList, and findResponseToCates
 * parses a reply body of that shape on its own.
 */
package com.galleza.dy.lydingyue.engine.impl;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.engine.CateEngine;
import com.galleza.dy.lydingyue.modal.Cate;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.CategoryListRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CateEngineImpl implements CateEngine{

	@Override
	public void getCateList(AsyncHttpResponseHandler responseHandler) {
		// Every call sends the same request, so the result depends only on the server.
		CategoryListRequest cateRequest = new CategoryListRequest(0);
		SignedRequest signedRequest = new SignedRequest(cateRequest);
		signedRequest.post(responseHandler);
	}

	@Override
	public List<Cate> findResponseToCates(String result) {
		try {
			JSONObject obj = new JSONObject(new String(result));
			String code = (String)obj.get("Code");
			// Any other Code falls through to the final return null, as does a JSONException from
			// a missing key or an Items value that is not an array.
			if (code.equals("0000")) {
				JSONArray jsonItemArray = (JSONArray)obj.get("Items");
				List<Cate> cateList = new ArrayList<Cate>();
				// An empty Items array yields an empty list, not null. A missing field in any item
				// discards every item parsed so far, because the list exists only inside this
				// block.
				for (int i = 0; i < jsonItemArray.length(); i++) {
					JSONObject object = jsonItemArray.getJSONObject(i);
					Cate cate = new Cate();
					cate.setCategoryCode(object.getString("CategoryCode"));
					cate.setCategoryName(object.getString("CategoryName"));
					cate.setCategoryImg(object.getString("CategoryImg"));
					cateList.add(cate);
				}
				return cateList;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
