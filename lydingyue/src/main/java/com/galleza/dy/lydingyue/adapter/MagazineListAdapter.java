/*
 * Shows magazines as rows with a cover, a name and a summary. When showTake is set, each row also
 * has a TakeButton bound to the magazine's resource ID, its selected state mirroring the
 * magazine's subscribed flag. Row views are cached in a ViewHolder stored as the row's tag. Two
 * nested AsyncHttpResponseHandler classes parse a JSON reply and check its "Code" field. On "0000"
 * they set AppState.isLoading, update the magazine's flag and the button's selection, and show a
 * success toast. Any other code, a JSON error or a network failure shows a failure toast instead.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.button.TakeButton;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MagazineListAdapter extends BaseArrayAdapter<Magazine> {

    private int layoutId;
    /**
     * Decides both whether takeButton is looked up and whether it is bound. When it is false,
     * holder.takeButton stays null, so the two checks in getView must agree.
     */
    private boolean showTake;
    private SubscribeEngin subscribeEngine;


    public MagazineListAdapter(Context context, int layoutId,
                               List<Magazine> magazines, boolean showTake) {
        super(context, layoutId, magazines);
        this.layoutId = layoutId;
        this.showTake = showTake;
    }


    /**
     * Caches a row's child views so recycled rows skip repeated findViewById calls.
     */
    public class ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView numberView;
        public TakeButton takeButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Magazine magazine = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    layoutId, null);
            holder = new ViewHolder();
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.magazine_list_cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.magazine_list_title);
            holder.numberView = (TextView) convertView.findViewById(R.id.magazine_list_no);
            if (showTake)
                holder.takeButton = (TakeButton) convertView.findViewById(R.id.btn_list_take);
            // The holder rides on the row view; the else branch below depends on every inflated
            // row carrying one.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (showTake)
            subscribeEngine = ServiceLocator.getService(SubscribeEngin.class);

        if (showTake) {
            // A new MagazineTakeListener on each bind ties the button to the magazine the recycled
            // row currently shows.
            holder.takeButton.bindSubscribe(magazine.getResourceID(), new MagazineTakeListener(this, magazine));
            holder.takeButton.setSelected(magazine.isSubscribed());
        }
        String url;
        // Resource type 1 uses the second cover entry and any other type the first, so a type 1
        // magazine needs at least two entries in getCoverPicList.
        if (magazine.getResourceType() == 1) {
            String[] urlList = magazine.getCoverPicList();
            url = urlList[1];
        } else {
            url = magazine.getCoverPicList()[0];
        }
        ImageLoader.getInstance().displayImage(url, holder.coverView, new ImageLoaderPicture(getContext()).getCoverOptions(), new SimpleImageLoadingListener());
        holder.titleView.setText(magazine.getResourceName());
        holder.numberView.setText(magazine.getSummary());
        return convertView;
    }

    /**
     * Handles the reply to a subscribe request for one magazine and the button showing it; on
     * success both are marked subscribed.
     */
    class SubscribeHandler extends AsyncHttpResponseHandler {
        Magazine magazine;
        Button button;

        SubscribeHandler(Magazine magazine, Button button) {
            this.magazine = magazine;
            this.button = button;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            DebugLog.debugLog("订阅", new String(responseBody));
            try {
                JSONObject object = new JSONObject(new String(responseBody));
                // get throws JSONException when "Code" is absent, and the catch below reports that
                // as a failed subscription.
                String code = (String) object.get("Code");
                if ("0000".equals(code)) {
                    // Set only when the reply reports success; AppState.isLoading is a shared
                    // static field.
                    AppState.isLoading = true;
                    magazine.setSubscribed(true);
                    button.setSelected(true);
                    showYesToast(getContext(), "订阅成功");
                } else {
                    showNoToast(getContext(), "订阅失败");
                }

            } catch (JSONException e) {
                showNoToast(getContext(), "订阅失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            showNoToast(getContext(), "网络出错");
        }
    }

    /**
     * Mirrors SubscribeHandler for cancelling. On success it clears the magazine's subscribed flag
     * and deselects the button, and it shows the cancel-specific toasts.
     */
    class SubscribeCancelHandler extends AsyncHttpResponseHandler {
        Magazine magazine;
        Button button;

        SubscribeCancelHandler(Magazine magazine, Button button) {
            this.magazine = magazine;
            this.button = button;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            DebugLog.debugLog("订阅", new String(responseBody));
            try {
                JSONObject object = new JSONObject(new String(responseBody));
                String code = (String) object.get("Code");
                if ("0000".equals(code)) {
                    AppState.isLoading = true;
                    // The model and the button are updated together, so the next bind's
                    // setSelected(isSubscribed()) agrees with what is on screen.
                    magazine.setSubscribed(false);
                    button.setSelected(false);
                    showYesToast(getContext(), "订阅已取消");
                } else {
                    showNoToast(getContext(), "取消失败");
                }

            } catch (JSONException e) {
                showNoToast(getContext(), "取消失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            showNoToast(getContext(), "网络出错");
        }
    }
}
