/*
 * Click handler for the add tile of TakeGridAdapter: it opens MagazineListActivity with a fixed
 * title and a from value of 2, starting it from the adapter's context.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.activity.MagazineListActivity;

class AddTakeClickListener implements View.OnClickListener {
    final TakeGridAdapter adapter;

    AddTakeClickListener(TakeGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), MagazineListActivity.class);
        intent.putExtra("title", "精选杂志");
        intent.putExtra("from", 2);
        adapter.getContext().startActivity(intent);
    }
}
