/*
 * Builds article requests under resource/, with the path tail held in resourceType. The
 * four-argument constructor switches the tail to GetFreeArticle and sends source, resourceId and
 * articleId. The other two constructors keep the default tail article and send either lcarticleId,
 * or resourceId with articleId. Each constructor adds authcode only when it is non-empty.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;
import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class FreeArticleRequest extends BaseRequest {
    private String  resourceType = "article";
    private Param2 source = new Param2("source");
    private Param2 resourceId = new Param2("resourceId");
    private Param2 articleId =new Param2("articleId");
    private  Param2 lcArticleId =new Param2("lcarticleId");
    private Param2 authCode =new Param2("authcode");
    public  FreeArticleRequest(int source,String resourceId,String articleId,String authCode){
        this.resourceType = "GetFreeArticle";
        addParam(this.source,String.valueOf(source));
        addParam(this.resourceId,resourceId);
        addParam(this.articleId,articleId);
        if (!TextUtils.isEmpty(authCode)){
            addParam(this.authCode,authCode);
        }
     }
    public  FreeArticleRequest(String lcArticleId,String authcode){
        addParam(this.lcArticleId,lcArticleId);
        if (!TextUtils.isEmpty(authcode)){
            addParam(this.authCode,authcode);
        }
    }
    public  FreeArticleRequest(String resourceId,String articleId,String authcode){
        addParam(this.resourceId,resourceId);
        addParam(this.articleId,articleId);
        if (!TextUtils.isEmpty(authcode)){
            addParam(this.authCode,authcode);
        }
    }

    @Override
    public String getApiPath() {
        // The two- and three-argument forms yield resource/article? and the four-argument form
        // yields resource/GetFreeArticle?.
        return "resource/"+resourceType+"?";
    }
}
