/*
 * Opens ChooseArticleActivity when the bound view is clicked. It builds the Intent with the held
 * HomeFragment's activity as context and starts it through the fragment.
 */
package com.galleza.dy.lydingyue.home.ui;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.social.activity.ChooseArticleActivity;

class ArticleClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ArticleClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent1 = new Intent(fragment.getActivity(), ChooseArticleActivity.class);
        fragment.startActivity(intent1);
    }
}
