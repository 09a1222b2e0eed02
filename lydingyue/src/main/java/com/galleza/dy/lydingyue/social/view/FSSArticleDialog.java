/*
 * Shows a bottom menu for one share-list row and runs its delete flow. show() stores the row's
 * view, list, adapter, index and item in package fields that the click and animation listeners
 * read, so each action works on the row from the most recent show(). Deleting sends a server
 * request, collapses the row over 300 ms and closes the menu; when the collapse ends,
 * DeleteAnimationListener removes the item and refreshes the adapter.
 */
package com.galleza.dy.lydingyue.social.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.dialog.BottomDialogFactory;

import java.util.List;

public class FSSArticleDialog{

    private View deleteView;
    private View addOtherView;
    private Context context;
    List items;
    ShareListItem shareItem;
    View itemView;
    int index;
    Dialog dialog;

    BaseArrayAdapter adapter;

    public FSSArticleDialog(Context context){
        this.context=context;
    }
    public void show(View itemView,List list,BaseArrayAdapter adapter,int i,ShareListItem sli){
        DebugLog.debugLog("删除","View:"+itemView+"  index: "+i+"  shareListInem: "+sli.getId());
        items=list;
        this.adapter=adapter;
        shareItem=sli;
        this.itemView=itemView;
        index=i;

        // The layout and listeners are built only on the first call; the listeners hold this
        // object, so later calls just refresh the fields above and reshow the dialog if hidden.
        if(dialog==null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.fss_article_edit_menu, null);
            addOtherView = layout.findViewById(R.id.fss_article_add_other);
            deleteView = layout.findViewById(R.id.fss_article_delete);
            deleteView.setOnClickListener(new DeleteClickListener(this));
            addOtherView.setOnClickListener(new DismissClickListener(this));
            dialog = BottomDialogFactory.createBottomDialog(context,layout);
        }else{
            if(!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    void animateDeleteItem(View view,int index){
        Animation.AnimationListener deleteLister = new DeleteAnimationListener(this,index,view);
        DebugLog.debugLog("删除3","View:"+view);
        collapseView(view, deleteLister);
    }
    final void deleteArticle(String shareId){
        DebugLog.debugLog("删除1","id:"+shareId);
        // The share id ends the request path; no params are sent.
        ApiClient.delete("http://api.example/api/social/"+shareId,(RequestParams) null,new DeleteResponseHandler(this));
    }

    private void collapseView(final View v, Animation.AnimationListener listener) {

        DebugLog.debugLog("删除4","View:"+ v);
        // Height is read before the animation starts, so the view must already be measured; the
        // collapse counts down from this value.
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new CollapseAnimation(this,v,initialHeight);
        if (listener != null)
        {
            anim.setAnimationListener(listener);
        }
        anim.setDuration(300);

        v.startAnimation(anim);
    }

}
