/*
 * Lists ArticleCollection folders, using one layout for the first row and another for every later
 * row. Each row shows the folder name and a "共收藏N篇" count line, e.g. 3 articles gives "共收藏3篇".
 * When tips are enabled and the first folder has sys equal to 1, binding a newly inflated first
 * row records its tooltip frame and name view. It then posts a ShowTipRunnable 500 ms later, which
 * calls showTooltip. Clicking that tooltip stores a true "isFolderShow" preference, which stops
 * later first rows from scheduling the tip.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.widget.ImageView;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.common.SharedPrefHelper;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;

import java.util.List;

public class FolderAdapter extends BaseArrayAdapter<ArticleCollection> implements ToolTipView.OnToolTipViewClickedListener {

    public FolderAdapter(Context context, int resource, List<ArticleCollection> objects,boolean showTips) {
        super(context, resource, objects);
        this.showTips=showTips;
    }

    /**
     * showTooltip reads tipLayout and tipText, which come from the most recently inflated first
     * row, so both are assigned before the runnable is posted.
     */
    private ToolTipRelativeLayout tipLayout;
    private TextView tipText;
    private boolean showTips;
    private ToolTipView tipView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArticleCollection folder = getItem(position);
        FolderViewHolder holder;
        // Row kind is 0 for position 0 and 1 otherwise, matching getItemViewType, so the list
        // recycles a first-row view only into position 0.
        int which=position==0?0:1;
        if (convertView == null) {
            holder = new FolderViewHolder();
            switch (which){
                case 0:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.user_info_folders_first_item, null);
                    // Checked only when a first row is inflated, not when one is recycled, so
                    // rebinding an existing first row never schedules another tip.
                    if(showTips&&folder.getSys()==1&&!SharedPrefHelper.getBoolean("isFolderShow")){
                        tipLayout= (ToolTipRelativeLayout) convertView.findViewById(R.id.user_info_folders_item_tooltipframelayout);
                        tipText= (TextView) convertView.findViewById(R.id.user_info_folders_item_name);
                        // The Handler is created on the thread running getView, so the tooltip is
                        // built on that same thread half a second later.
                        new Handler().postDelayed(new ShowTipRunnable(FolderAdapter.this), 500);
                    }
                    break;
                case 1:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.user_info_folders_item, null);

                    break;

            }

            holder.title = (TextView) convertView.findViewById(R.id.user_info_folders_title);
            holder.name = (TextView) convertView.findViewById(R.id.user_info_folders_item_name);
            holder.describe = (TextView) convertView.findViewById(R.id.user_info_folders_item_describe);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        holder.name.setText(folder.getName());
        holder.describe.setText("共收藏"+folder.getArticlesCount()+"篇");
        return convertView;


    }

    final void showTooltip(){
        ImageView tipImage = new ImageView(getContext());
        tipImage.setImageResource(R.drawable.tooltip_img_tag_folder);
        ToolTip toolTip= new ToolTip()
                .withColor(getContext().getResources().getColor(R.color.tool_tip_blue))
                .withContentView(tipImage);
        // Anchors the tooltip to the first row's name view and keeps the returned view so
        // onToolTipViewClicked can recognise it.
        tipView=tipLayout.showToolTipForView(toolTip,tipText);
        tipView.setOnToolTipViewClickedListener(this);


    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?0:1;
    }

    @Override
    public void onToolTipViewClicked(ToolTipView view) {
        // Only the tooltip this adapter showed counts; other tooltip views are ignored and leave
        // the preference unchanged.
        if(tipView==view){
            tipView=null;
            SharedPrefHelper.putBoolean("isFolderShow",true);
        }
    }

    public class FolderViewHolder{
        public TextView title;
        public TextView name;
        public TextView describe;

    }
}
