/*
 * Renders a grid of followed magazines in which a null entry stands for the add tile;
 * getItemViewType maps null to type 1 and any magazine to type 0. Magazine tiles show a cover, a
 * formatted name and a notify dot. Tapping one goes through TakeItemClickListener, which calls
 * hideNotifyDot to hide the dot and send a signed cancel-notify request. The add tile shows a
 * fixed icon and opens the magazine list through AddTakeClickListener.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.net.response.JsonResponseHandler;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.net.api.request.CancelNotifyRequest;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.common.LoginManager;

import java.util.List;

import org.json.JSONObject;

public class TakeGridAdapter extends ArrayAdapter<Magazine> {

    private List<Magazine> magazines;
    private int layoutId;

    public TakeGridAdapter(Context context, int resource, List<Magazine> objects) {
        super(context, resource, objects);
        layoutId = resource;
        magazines = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Magazine magazine = getItem(position);
        // Both types inflate the same layout from the constructor's resource; the type only
        // changes how the cover is set up below.
        int itemType = getItemViewType(position);
        if (convertView == null) {
            switch (itemType) {
                case 0:
                    convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
                    break;
                case 1:
                    convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
                    break;
            }
        }
        ImageView cover = (ImageView) convertView.findViewById(R.id.take_grid_cover);
        if (itemType == 1) {
            // Type 0 and type 1 rows are recycled separately, so this transparent background and
            // the 10, 8, 10, 10 dp padding never carry over to a magazine tile.
            cover.setBackgroundColor(Color.parseColor("#00000000"));
            cover.setPadding(AppUtils.dpToPx(10), AppUtils.dpToPx(8), AppUtils.dpToPx(10), AppUtils.dpToPx(10));
            cover.setImageResource(R.drawable.add_take);
            cover.setOnClickListener(new AddTakeClickListener(this));
        } else {
            TextView name = (TextView) convertView.findViewById(R.id.take_grid_name);
            ImageView point = (ImageView) convertView.findViewById(R.id.take_grid_point);
            // Visibility is set in both branches so a recycled tile never keeps another magazine's
            // dot. INVISIBLE keeps the dot's space in the layout.
            if (magazine.isNotify()) {
                point.setVisibility(View.VISIBLE);
            } else {
                point.setVisibility(View.INVISIBLE);
            }
            if (magazine.getArticles() != null && magazine.getArticles().size() > 0) {

            }
            // The take_name format receives the name and an empty string as its two arguments.
            name.setText(String.format(getContext().getResources().getString(R.string.take_name),
                    magazine.getResourceName(), ""));
            // The listener gets this row's dot view so that hideNotifyDot can hide it directly on
            // click.
            cover.setOnClickListener(new TakeItemClickListener(this, point, magazine));
            String coverImg = null;
            if (magazine.getResourceType() == 1) {
                coverImg = magazine.getCoverPicList()[1];
            } else {
                coverImg = magazine.getCoverPicList()[0];
            }
            ImageLoader.getInstance().displayImage(coverImg, cover,
                    new ImageLoaderPicture(getContext()).getDisplayOptions(), new SimpleImageLoadingListener());
        }
        return convertView;
    }

    /**
     * 0 为杂志项，1 为空项（添加按钮）
     */
    @Override
    public int getItemViewType(int position) {
        Magazine magazine = getItem(position);
        if (magazine != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 点击时隐藏右上角圆点，并向服务器发送请求
     */
    public void hideNotifyDot(View point, String resourceId) {
        // Only a visible dot triggers a request, so taps after the first send nothing. The dot is
        // hidden before the request goes out, without waiting for the reply. The auth code is read
        // from LoginManager's current user, so getUser must not return null here.
        if (point.getVisibility() == View.VISIBLE) {
            point.setVisibility(View.INVISIBLE);
            SignedRequest request = new SignedRequest(new CancelNotifyRequest(resourceId, LoginManager.getInstance()
                    .getUser().getAuthCode()));
            request.get(new HeardCallback(0));
        }
    }

    /**
     * Response handler for the cancel-notify request, built with version 0. Every callback is
     * empty, so neither the data nor an error changes any state.
     */
    class HeardCallback extends JsonResponseHandler {
        public HeardCallback(double version) {
            super(version);
        }

        @Override
        public void onError(ResponCommentHeard errorResponse) {

        }

        @Override
        public void onData(ResponCommentHeard data, JSONObject json) {

        }

        @Override
        public void onFinish() {

        }
    }

}
