/*
 * Click handler that opens MagazineListActivity for one category, fixed when the listener is
 * created. It passes the category's name as the title, its code as GroupID, and a from value of 2.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.activity.MagazineListActivity;
import com.galleza.dy.lydingyue.modal.Cate;

class CateClickListener implements View.OnClickListener {
    final CateAdapter adapter;
    final Cate cate;

    CateClickListener(CateAdapter adapter, Cate cate) {
        this.adapter = adapter;
        this.cate = cate;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), MagazineListActivity.class);
        intent.putExtra("title", cate.getCategoryName());
        intent.putExtra("GroupID", cate.getCategoryCode());
        intent.putExtra("from", 2);
        adapter.getContext().startActivity(intent);
    }
}
