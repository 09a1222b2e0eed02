/*
 * Backs an ExpandableListView of collection folders: groupNames gives the group headers and
 * children holds, at the same index, that group's ArticleCollection list. Group rows show the name
 * with its child count; child rows show cover, name and intro and open the folder on click through
 * FssItemClickListener, which reads the context and children fields directly. Both row kinds reuse
 * inflated views through holders stored as view tags.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.util.List;

public class FssExpandableAdapter extends BaseExpandableListAdapter {

    public class GroupViewHolder {

        public TextView title;

    }

    public class ChildViewHolder {

        public ImageView cover;
        public TextView name;
        public TextView intro;
    }

    /**
     * Package-private, like children, so FssItemClickListener can read them.
     */
    Context context;
    private List<String> groupNames;
    /**
     * Needs one list per entry in groupNames; getChildrenCount and getChildItem index it by group
     * position.
     */
    List<List<ArticleCollection>> children;

    public FssExpandableAdapter(Context context, List<String> groupNames,
                                List<List<ArticleCollection>> children) {
        this.context = context;
        this.groupNames = groupNames;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    public String getGroupName(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupName(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public ArticleCollection getChildItem(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions: group ids are unique, but child ids repeat across groups, e.g. the
        // first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String item = getGroupName(groupPosition);

        final GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_fss_group, null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_fss_group_name);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Shows the name followed by the count in full-width brackets, e.g. a group "Travel" with
        // 3 children reads "Travel（3）".
        holder.title.setText(item + "（" + getChildrenCount(groupPosition) + "）");

        // Marks the title selected while its group is expanded, so state-based drawables on it
        // change with expansion.
        holder.title.setSelected(isExpanded);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ArticleCollection item = getChildItem(groupPosition, childPosition);

        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_take_fragment_fss_list, null);

            holder.cover = (ImageView) convertView
                    .findViewById(R.id.im_itme_take_fss_top_cover);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_item_take_fss_top_name);
            holder.intro = (TextView) convertView
                    .findViewById(R.id.tv_item_take_fss_top_intro);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind so a recycled row opens its current item and group,
        // not the one it first showed.
        convertView.setOnClickListener(new FssItemClickListener(this, item, groupPosition));

        // Without a cover the default head drawable is set explicitly, which also clears a
        // recycled row's old image; covers are requested at 130 by 130.
        if (!TextUtils.isEmpty(item.getCoverImage())) {
            ImageLoaderUtil.displayImage(item.getCoverImage(),
                    new ImageSize(130, 130),  12,
                    holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.t_ic_fss_item_head);
        }

        holder.name.setText(item.getName());
        holder.intro.setText(item.getIntro());

        return convertView;
    }
}
