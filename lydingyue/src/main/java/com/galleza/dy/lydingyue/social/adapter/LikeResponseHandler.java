/*
 * Handles the server reply to a like or unlike request started by ShareFlowAdapter.toggleLike,
 * which has already changed the item before sending. On success it may message the author; on
 * failure it undoes the local change and broadcasts a refresh.
 */
package com.galleza.dy.lydingyue.social.adapter;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.galleza.dy.lydingyue.modal.im.IMArticleMessage;
import com.galleza.dy.lydingyue.modal.im.IMFSSMessage;
import com.galleza.dy.lydingyue.social.event.GlobalEventDispatcher;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;
import com.galleza.dy.lydingyue.util.DebugLog;

import org.apache.http.Header;

class LikeResponseHandler extends AsyncHttpResponseHandler {
    final ShareListItem item;
    /**
     * Both fields hold the same item object, so a change made through one is seen through the
     * other.
     */
    ShareListItem listItem;
    final ShareFlowAdapter adapter;
    LikeResponseHandler(ShareFlowAdapter _adapter, ShareListItem fList) {
        adapter = _adapter;
        item = fList;
        listItem = fList;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        DebugLog.debugLog("", new String(responseBody));
        // Only a like (item now liked) on someone else's share sends a message to its author; type
        // 4 items carry an FSS profile, all others an article profile.
        if(listItem.isLiked() && !LoginManager.getInstance().getUser().getUserID().equals(listItem.getUser().getUserID() )){
            if(listItem.getType() == 4){
                ImModule.getInstance().imSendMessage(
                        adapter.getContext(), listItem.getUser().getUserID(),
                        new IMFSSMessage("\u6211\u8d5e\u4e86\u4f60\u7684\u5206\u4eab", listItem.getContent(), 5, 1, listItem.getShare().getFssProfile()), null);
            }else {
                ImModule.getInstance().imSendMessage(
                        adapter.getContext(), listItem.getUser().getUserID(),
                        new IMArticleMessage("\u6211\u8d5e\u4e86\u4f60\u7684\u5206\u4eab", listItem.getContent(), 5, 1, listItem.getShare().getArticleProfile()), null);
            }
        }

    }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Reverts the toggle: a failed like leaves liked=true with count 8, so liked becomes false
        // and, since the item now reads unliked, the count drops to 7; a failed unlike adds one
        // back.
        listItem.setLiked(!item.isLiked());
        listItem.setLikesCount(listItem.getLikesCount() + (!item.isLiked() ? -1 : 1));
        GlobalEventDispatcher.getInstance().notifyListeners();
    }
}
