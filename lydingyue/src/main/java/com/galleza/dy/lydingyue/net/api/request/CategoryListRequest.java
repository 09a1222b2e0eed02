/*
 * Builds a request for resource/catelist with a single type parameter, sent as the decimal text of
 * the int argument.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class CategoryListRequest  extends BaseRequest{
    private Param2 type =new Param2("type");
    public  CategoryListRequest(int type){
        addParam(this.type,String.valueOf(type));
    }
    @Override
    public String getApiPath() {
        return "resource/catelist?";
    }
}
