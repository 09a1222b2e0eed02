/*
 * Shows Magazine items as cover tiles, where a null item is drawn as an add tile. Magazine tiles
 * show the cover, name and an unread dot and route clicks to MagazineClickListener. The add tile
 * shows a fixed asset image and opens UserTakeActivity through TakeClickListener. mode is only
 * stored here; those listeners read it to pick where a click goes. markRead, called from
 * MagazineClickListener, hides the dot and tells the server the notification was seen, ignoring
 * the reply.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.CancelNotifyRequest;
import com.galleza.dy.lydingyue.net.response.JsonResponseHandler;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.util.List;

import org.json.JSONObject;

public class MagazineAdapter extends BaseArrayAdapter<Magazine>{

    /**
     * These are the values returned by getItemViewType. getViewTypeCount reports both, so the list
     * recycles a tile only into the same kind.
     */
    public static final int TYPE_MAGAZINE = 0;
    public static final int TYPE_ADD = 1;
    public MagazineAdapter(int mode,Context context, int resource, List<Magazine> objects) {
        super(context, resource, objects);
        this.mode=mode;
    }

    int mode;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Magazine item = getItem(position);
        MagazineViewHolder holder;

        // Both kinds inflate the same layout; the per-type branches below differ only in how they
        // fill it.
        if(convertView == null){
            holder= new MagazineViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_find_magazine, null);
            holder.cover= (ImageView) convertView.findViewById(R.id.find_magazine_cover);
            holder.title= (TextView) convertView.findViewById(R.id.find_group_item_title);
            holder.point=convertView.findViewById(R.id.item_find_magazine_point);
            convertView.setTag(holder);
        } else {
            holder = (MagazineViewHolder) convertView.getTag();
        }

        switch (getItemViewType(position)){
            case TYPE_MAGAZINE:


                // INVISIBLE keeps the dot's space in the tile, unlike GONE.
                holder.point.setVisibility(item.isNotify()?View.VISIBLE:View.INVISIBLE);
                holder.cover.setBackgroundResource(R.drawable.shade_m);
                holder.title.setText(item.getResourceName());
                String coverPicUrl="";

                // Resource type 1 takes the second cover entry and any other type the first;
                // MagazineClickListener repeats the same choice.
                if(item.getResourceType()==1){
                    coverPicUrl= item.getCoverPicList()[1];
                }else{
                    coverPicUrl= item.getCoverPicList()[0];
                }

                ImageLoader.getInstance().displayImage(coverPicUrl,holder.cover,new ImageLoaderPicture(getContext()).getOptions(),new SimpleImageLoadingListener());

                // One listener serves both cover and title. It receives the holder so a click can
                // hide this tile's dot.
                View.OnClickListener onClickListener=new MagazineClickListener(MagazineAdapter.this,item,holder);
                holder.cover.setOnClickListener(onClickListener);
                holder.title.setOnClickListener(onClickListener);

                break;
            case TYPE_ADD:
                holder.cover.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                // The padding of 10, 8, 10 and 10 dp (left, top, right, bottom) is converted to
                // pixels by AppUtils.dpToPx.
                holder.cover.setPadding(AppUtils.dpToPx(10),AppUtils.dpToPx(8),AppUtils.dpToPx(10),AppUtils.dpToPx(10));

                ImageLoader.getInstance().displayImage("assets://bg_take_mare.png",holder.cover,new ImageLoaderPicture(getContext()).getOptions(),new SimpleImageLoadingListener());

                holder.title.setText("");
                holder.point.setVisibility(View.INVISIBLE);

                holder.cover.setOnClickListener(new TakeClickListener(MagazineAdapter.this));
                break;
        }




        return convertView;
    }

    /**
     * Does nothing when the dot is already hidden, so each visible dot leads to one request.
     * Otherwise it hides the dot and sends a signed CancelNotifyRequest for resourceId with the
     * logged-in user's auth code, which requires a logged-in user.
     */
    public void markRead(View point,String resourceId){
        if(point.getVisibility()==View.VISIBLE) {
            point.setVisibility(View.INVISIBLE);
            CancelNotifyRequest cancelNotifyRequest = new CancelNotifyRequest(resourceId, LoginManager.getInstance().getUser().getAuthCode());
            SignedRequest request = new SignedRequest(cancelNotifyRequest);
            request.get(new SilentResponseCallback(0));
        }
    }

    public class MagazineViewHolder{

    public ImageView cover;
    public TextView title;
    public View point;
    }
    /**
     * The response callback discards errors, data and the finish signal, so markRead's request has
     * no visible outcome.
     */
    class SilentResponseCallback extends JsonResponseHandler {

        public SilentResponseCallback(double version) {
            super(version);
        }

        @Override
        public void onError(ResponCommentHeard responHead) {

        }

        @Override
        public void onData(ResponCommentHeard responHead, JSONObject data) {

        }

        @Override
        public void onFinish() {

        }

    }


    // a null item stands for the trailing "add" tile
    @Override
    public int getItemViewType(int position) {
        return getItem(position)==null?TYPE_ADD:TYPE_MAGAZINE;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
