/*
 * Opens the screen for a tapped magazine row. Resource type 2 goes to the book screen and every
 * other type to the contents screen, both started with the adapter's context and the stored
 * Magazine.
 */
package com.galleza.dy.lydingyue.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.activity.BookMainActivity;
import com.galleza.dy.lydingyue.activity.ContentsActivity;
import com.galleza.dy.lydingyue.modal.Magazine;

/**
 * 名称：列表点击监听<br>
 */
class MagazineClickListener2 implements View.OnClickListener {

    final MagazineAdapter2 adapter;
    final Magazine magazine;

    MagazineClickListener2(MagazineAdapter2 adapter, Magazine magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }


    @Override
    public void onClick(View v) {
        if(magazine.getResourceType() == 2){
            // 图书
            BookMainActivity.start(adapter.getContext(),magazine);
        }else{
            // 期刊
            ContentsActivity.start(adapter.getContext(), magazine);
        }
    }
}
