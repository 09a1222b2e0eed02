/*
 * Feeds a RecyclerView with one clickable text label per FeatureModal, and reports taps to a
 * single OnFeatureClickListener. createHolder inflates each row and attaches a
 * FeatureItemClickListener that keeps a reference to this adapter. bindHolder stores the bound
 * FeatureModal in the label's tag, so a tap reads the modal back from the view instead of looking
 * it up by position. A listener may be registered before or after rows exist, because the click
 * listener reads the adapter's field on every tap.
 */
package com.galleza.dy.lydingyue.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.holder.LabelHolder;
import com.galleza.dy.lydingyue.modal.FeatureModal;

import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter {

    private List<FeatureModal> features;
    /**
     * Package-private so FeatureItemClickListener can read it on each click; while it is null,
     * taps are ignored.
     */
    OnFeatureClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createHolder is the only place holders are made.
        this.bindHolder((LabelHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.createHolder(viewGroup, i);
    }

    public FeatureAdapter(List<FeatureModal> features) {
        this.features = features;
    }

    public LabelHolder createHolder(ViewGroup viewGroup, int i) {
        LabelHolder holder = new LabelHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_label, viewGroup, false));
        holder.label.setOnClickListener(new FeatureItemClickListener(this));
        return holder;
    }

    public void bindHolder(LabelHolder holder, int position) {
        FeatureModal modal = this.features.get(position);
        // The tag is reset on every bind, so a recycled holder reports the modal it now shows, not
        // the one it was created for.
        holder.label.setTag(modal);
        holder.label.setText(modal.getName());
        // The label is drawn selected when getIsAdd() is 1 or isSelect() is true; for example,
        // getIsAdd() 0 with isSelect() true still selects it. Both branches set the state because
        // holders are recycled and would otherwise keep a previous row's state.
        if (modal.getIsAdd() == 1 || modal.isSelect()) {
            holder.label.setSelected(true);
        } else {
            holder.label.setSelected(false);
        }
    }


    @Override
    public int getItemCount() {
        return this.features.size();
    }

    public void setOnItemClickListener(OnFeatureClickListener listener) {
        this.listener = listener;
    }

    public interface OnFeatureClickListener {
        public void onItemClick(View view, FeatureModal modal);//参数依次为被点击的view和对应的FeatureModal
    }
}
