/*
 * Shows recommended magazines, each with a cover, a name, the titles of its first two articles and
 * a TakeButton. On every bind the button is tied to the magazine's resource ID through a
 * RecommendTakeListener. That listener updates getIsSubscribed (1 subscribed, 0 not), and the next
 * bind reads it to set the button's selected state. The adapter also implements
 * TakeButton.TakeListener, with empty callbacks.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.TakeArticle;
import com.galleza.dy.lydingyue.modal.TakeMagazine;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.view.button.TakeButton;

import java.util.List;

public class RecommendMagazineAdapter extends BaseArrayAdapter<TakeMagazine>
        implements TakeButton.TakeListener {
    private List<TakeMagazine> magazines;

    public RecommendMagazineAdapter(Context context, int layoutId,
                                    List<TakeMagazine> magazines) {
        super(context, layoutId, magazines);
        this.magazines = magazines;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads from the same list that was passed to the base adapter.
        TakeMagazine magazine = magazines.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.rectake_list_item, null);
        }
        ImageView coverImg = (ImageView) convertView
                .findViewById(R.id.magazine_list_cover);
        TextView magazineTitle = (TextView) convertView
                .findViewById(R.id.magazine_list_title);
        TakeButton takeButton = (TakeButton) convertView.findViewById(R.id.btn_list_take);
        takeButton.setShowIntegral(false);
        takeButton.bindSubscribe(magazine.getResourceID(), new RecommendTakeListener(this, magazine));
        // The button is selected only when the value is exactly 1.
        takeButton.setSelected(magazine.getIsSubscribed() == 1);
        magazineTitle.setText(magazine.getResourceName());
        TextView magazineArticleTitle = (TextView) convertView
                .findViewById(R.id.magazine_list_no);
        List<TakeArticle> articles = magazine.getArticles();
        String title = "";
        // Builds exactly two lines, so getArticles() must hold at least two entries. For example,
        // titles "A" and "B" give "A\nB\n".
        for (int i = 0; i < 2; i++) {
            title = title + articles.get(i).getTitle() + "\n";
        }
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置上边距为40像素
        ll.setMargins(0, 40, 0, 0);
        magazineArticleTitle.setText(title);
        String url;
        // For type 1 the cover field is a comma-separated string and its second entry is used; for
        // example, "x,y" gives "y". For other types the whole string is the URL.
        if (magazine.getResourceType() == 1) {
            String[] urlList = magazine.getCoverPicList().split(",");
            url = urlList[1];
        } else {
            url = magazine.getCoverPicList();
        }
        ImageLoader.getInstance().displayImage(url, coverImg, new ImageLoaderPicture(getContext()).getCoverOptions(), new SimpleImageLoadingListener());
        return convertView;
    }

    @Override
    public void takeSuccess() {

    }

    @Override
    public void takeFailure() {

    }

    @Override
    public void removeTakeSuccess() {

    }

    @Override
    public void removeTakeFailure() {

    }
}
