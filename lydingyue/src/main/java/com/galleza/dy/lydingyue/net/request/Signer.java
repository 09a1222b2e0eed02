/*
 * Computes the sign parameter by hashing, with AppUtils.md5, the request's non-empty pairs joined
 * with "|".
 */
package com.galleza.dy.lydingyue.net.request;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;

import java.util.Iterator;

public class Signer {
	
	private BaseRequest request;
	private Param2 signParam;
	
	public Signer(){
		signParam = new Param2("sign");
	}

	public void setRequest(BaseRequest request) {
		this.request = request;
	}

	// Joins all non-empty parameters with "|" and hashes them into the "sign" parameter
	public String computeSignature() {
		// With no request set, the hashed string is empty.
		String unsigned = "";
		if(request != null){
			Iterator<Param2> itr = request.getParams().iterator();
			while (itr.hasNext()){
				Param2 param = itr.next();
				// Empty values are skipped, so "a=1", "b=" and "c=3" sign as "a=1|c=3|". The sign
				// pair itself is not in the list, so it never signs itself.
				if(!TextUtils.isEmpty(param.getValue()))
					unsigned += param.toQueryPair() + "|";
			}
		}
		
		unsigned += "";
		DebugLog.debugLog("", unsigned);
		String signed = AppUtils.md5(unsigned);
		DebugLog.debugLog("", signed);
		// The same Param2 is reused, so each call overwrites the previous value.
		signParam.setValue(signed);
		
		return signParam.toQueryPair();
	}
}
