/*
 * Shows tasks, each with a title, a "+points" reward and an icon. A task with getFinished() equal
 * to 0 loads its own image through ImageLoader with the task options and leaves the gold icon and
 * number unselected. Any other value shows a fixed finished icon and marks both selected. Views
 * are looked up again on every bind.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.json.TaskItemJSON;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.util.List;

public class TaskListAdapter extends BaseArrayAdapter<TaskItemJSON> {

    public TaskListAdapter(Context context, int layoutId, List<TaskItemJSON> taskList) {
        super(context, layoutId, taskList);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TaskItemJSON task = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_task_list, null);
        }
        ImageView imgView = (ImageView) convertView.findViewById(R.id.task_item_icon);
        TextView titleView = (TextView) convertView.findViewById(R.id.task_item_title);
        TextView goldNumberView = (TextView) convertView.findViewById(R.id.task_item_gold_number);
        ImageView goldImgView = (ImageView) convertView.findViewById(R.id.task_list_gold);
        titleView.setText(task.getTaskName());
        // Prefixes the points with a plus sign; for example, 5 points shows "+5".
        goldNumberView.setText("+" + task.getPoints());
        // Both branches set the icon and both selection states, so a recycled row never keeps a
        // previous task's finished look.
        if (task.getFinished() == 0) {
            ImageLoader.getInstance().displayImage(task.getImage(), imgView,
                    new ImageLoaderPicture(getContext()).getTaskOptions());
            goldImgView.setSelected(false);
            goldNumberView.setSelected(false);
        } else {
            imgView.setImageResource(R.drawable.icon_task_item_finish);
            goldImgView.setSelected(true);
            goldNumberView.setSelected(true);
        }
        return convertView;
    }
}
