/*
 * Builds a paged request for resource/advertisement, converting the int page index and page size
 * to decimal text before adding them as pageindex and pagesize.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class AdvertisementRequest  extends BaseRequest{
    Param2 pageIndex = new Param2("pageindex");
    Param2 pageSize =new Param2("pagesize");
    public AdvertisementRequest(int pageIndex1,int pageSize1){
        addParam(pageIndex,String.valueOf(pageIndex1));
        addParam(pageSize,String.valueOf(pageSize1));
    }
    @Override
    public String getApiPath() {
        return "resource/advertisement?";
    }
}
