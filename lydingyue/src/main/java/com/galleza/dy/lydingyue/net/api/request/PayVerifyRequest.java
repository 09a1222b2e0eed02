/*
 * Builds a request for pay/verify that carries type, cardno and authcode from the caller, plus an
 * apptype parameter.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class PayVerifyRequest extends BaseRequest {
    private Param2 type = new Param2("type");
    private Param2 cardNo= new Param2("cardno");
    private Param2 authCode =new Param2("authcode");
    private  Param2 appType=new Param2("apptype");
    @Override
    public String getApiPath() {
        return "pay/verify";
    }
    public PayVerifyRequest(String type,String cardno,String authcode){
        addParam(this.type,type);
        addParam(this.cardNo,cardno);
        addParam(this.authCode,authcode);
        // apptype is fixed to "3" for every instance, and callers have no way to change it.
        addParam(this.appType,"3");
    }

}
