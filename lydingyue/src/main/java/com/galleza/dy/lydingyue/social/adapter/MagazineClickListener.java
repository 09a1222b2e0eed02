/*
 * Routes a click on a magazine tile by resource type and the adapter's mode. Type 2 always opens
 * BookMainActivity. For other types, mode 0 marks the tile read, clears the magazine's notify flag
 * and opens ResourceListActivity with the id and name as extras. Mode 1 opens ContentsActivity,
 * and any other mode does nothing.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.activity.BookMainActivity;
import com.galleza.dy.lydingyue.activity.ContentsActivity;
import com.galleza.dy.lydingyue.activity.ResourceListActivity;
import com.galleza.dy.lydingyue.modal.Magazine;

class MagazineClickListener implements View.OnClickListener{
    final private Magazine magazine;
    final MagazineAdapter adapter;
    final MagazineAdapter.MagazineViewHolder holder;

    public MagazineClickListener(MagazineAdapter adapter,Magazine magazine,MagazineAdapter.MagazineViewHolder holder) {
        this.adapter = adapter;
        this.magazine = magazine;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        String coverPicUrl="";

        if(magazine.getResourceType()==1){
            coverPicUrl= magazine.getCoverPicList()[1];
        }else{
            coverPicUrl= magazine.getCoverPicList()[0];
        }

        Intent intent=null;
        if(magazine.getResourceType()==2){
            BookMainActivity.start(adapter.getContext(), magazine);
        }else {
            if (adapter.mode == 0) {
                // holder.point is the dot of the row bound to this magazine, because getView
                // replaces the listener on every bind.
                adapter.markRead(holder.point,magazine.getResourceID());

                intent = new Intent(adapter.getContext(), ResourceListActivity.class);



                // Clearing the flag keeps the dot hidden when getView rebinds this tile, since
                // markRead only hides the view itself.
                magazine.setIsNotify(false);

                intent.putExtra("resourceId", magazine.getResourceID());
                intent.putExtra("title", magazine.getResourceName());
            } else if (adapter.mode == 1) {
                if (magazine.getResourceType()==2){
                    BookMainActivity.start(adapter.getContext(), magazine);
                }else {
                    ContentsActivity.start(adapter.getContext(), magazine);
                }
            }
        }

        // intent is set only on the mode 0 path; the other paths start their screens through
        // static helpers.
        if(intent!=null) {

            adapter.getContext().startActivity(intent);
        }

    }


}
