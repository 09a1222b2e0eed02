/*
 * Holds a request's ordered parameter list and its path. Subclasses fill the list through addParam
 * in their constructors. SignedRequest later appends a timestamp and reads the list back to build
 * the query and the signature.
 */
package com.galleza.dy.lydingyue.net.request;

import com.galleza.dy.lydingyue.common.LoginManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseRequest {
	
	protected List<Param2> params;
	
	public BaseRequest(){
		params = new ArrayList<Param2>();
	}
	
	public List<Param2> getParams(){
		return params;
	}
	
	/**
	 * Each pair is followed by "&", so two params give "a=1&b=2&" and the sign pair can be
	 * appended directly. An empty list gives an empty string.
	 */
	public String toQueryString(){
		String query = "";
		Iterator<Param2> itr = params.iterator();
		while (itr.hasNext()){
			Param2 param = itr.next();
			query += param.toQueryPair() + "&";
		}
		return query;
	}
	
	/**
	 * Null values are dropped rather than sent as "null". The Param2 itself is mutated and stored,
	 * so adding the same field twice would list one object twice, both showing the last value.
	 */
	protected void addParam(Param2 p, String value){
		if (value != null){			
			p.setValue(value);
			params.add(p);
		}
	}
	
	public boolean isLoggedIn(){
		return LoginManager.getInstance().isLoggedIn();
	}
	
	public abstract String getApiPath();
}
