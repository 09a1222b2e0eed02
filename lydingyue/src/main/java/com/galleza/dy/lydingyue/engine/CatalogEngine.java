/*
 * Contract for a catalog helper. init receives the BaseActivity it works with, and getCatalog
 * loads a URL with user id, token and language code. It also keeps a go-login flag and exposes a
 * ShareModal.
 */
package com.galleza.dy.lydingyue.engine;

import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.modal.ShareModal;

public interface CatalogEngine {
    void init(BaseActivity baseActivity);
  public  void getCatalog( String url ,String uid,String token,String lang_code);
    public void addSubscribe();
    public boolean isGoLogin();
    public void setGoLogin(boolean goLogin);
    public ShareModal getShareModal();
}
