/*
 * Shows one cover as a list: a header with the cover's description, then one row per article
 * through ArticleProfileAdapter. Like ChooseOneFragment, it keeps the cover in the saved state and
 * reads it back when the system rebuilds the fragment. Item clicks go to a
 * ChooseTwoItemClickListener built with this fragment.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.choose.a.ArticleProfileAdapter;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;

public class ChooseTwoFragment extends Fragment {
    /**
     * Package-visible, so other classes in this package can read it.
     */
    ChooseCover cover;

    private View itemView;

    private ListView listView;

    public static ChooseTwoFragment newInstance(ChooseCover cover) {
        return new ChooseTwoFragment(cover);
    }

    /**
     * For system recreation; cover is then filled from the saved state in onCreateView.
     */
    public ChooseTwoFragment() {
    }

    public ChooseTwoFragment(ChooseCover c) {
        this.cover = c;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment that the system makes again gets its cover back from the saved state.
        if (savedInstanceState != null) {
            cover = (ChooseCover) savedInstanceState.getSerializable("cover");
        }
        itemView = inflater.inflate(R.layout.item_choose_vertical_two, container, false);
        listView = (ListView) itemView.findViewById(R.id.lv_item_choose_verical);

        // Inflated against the container to get its layout parameters but not attached, because
        // the list adds it.
        View header = inflater.inflate(R.layout.item_choose_vertical_two_list_header, container, false);
        TextView headerText = (TextView) header.findViewById(R.id.tv_item_choose_vertical_two_list_header);
        headerText.setText(cover.getDescription());

        ArticleProfileAdapter adapter = new ArticleProfileAdapter(getActivity(),
                R.layout.item_choose_two_article, cover.getArticles());

        listView.setAdapter(adapter);
        // The header takes list position 0, so positions passed to the item click listener are one
        // more than the article index.
        listView.addHeaderView(header);
        listView.setOnItemClickListener(new ChooseTwoItemClickListener(this));
        return itemView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cover", cover);
    }
}
