/*
 * Shows one cover as a full page: background image, title, subtitle and a download button. The
 * cover comes in through the constructor or newInstance, is written to the instance state bundle
 * and read back from it, so a fragment rebuilt by the system still has it. Button clicks go
 * through ChooseOneClickForwarder to clickListener. clickListener is not saved, so it must be set
 * again after recreation.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

public class ChooseOneFragment extends Fragment {
    private ChooseCover cover;
    private View itemView;

    private ImageView backgroundView;
    private TextView titleView;
    private TextView subtitleView;
    private View downloadButton;

    /**
     * Package-visible so the forwarder can read it on each click; null means clicks are dropped.
     */
    View.OnClickListener clickListener;

    public static ChooseOneFragment newInstance(ChooseCover cover) {
        return new ChooseOneFragment(cover);
    }

    /**
     * Used when the system rebuilds the fragment; cover stays null until onCreateView reads it
     * from the saved state.
     */
    public ChooseOneFragment() {
    }

    /**
     * The cover is held in this field, not in the fragment arguments, and kept in the saved state
     * for a fragment that the system makes again.
     */
    public ChooseOneFragment(ChooseCover cover) {
        this.cover = cover;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cover = (ChooseCover) savedInstanceState.getSerializable("cover");
        }
        itemView = inflater.inflate(R.layout.item_choose_vertical_one, container, false);
        backgroundView = (ImageView) itemView.findViewById(R.id.bg_item_choose_verical);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_choose_verical_title);
        subtitleView = (TextView) itemView.findViewById(R.id.tv_item_choose_verical_subtitle);
        downloadButton = itemView.findViewById(R.id.btn_item_choose_verical_down);
        downloadButton.setOnClickListener(new ChooseOneClickForwarder(this));
        // cover must be non-null here, either set by the constructor or restored above.
        ImageLoaderUtil.display(cover.getCoverImage(), new ImageSize(720, 1235), 0, backgroundView);
        titleView.setText(cover.getName());
        subtitleView.setText(cover.getSubTitle());
        return itemView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cover", cover);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
