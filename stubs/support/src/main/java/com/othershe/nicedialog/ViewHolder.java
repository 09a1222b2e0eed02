package com.othershe.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for NiceDialog: the holder of a dialog's inflated layout, finding its views by id.
 * Callers use the full names and the short ones (a(id) finds a view, a(id, listener) sets a click
 * listener, a(id, text) sets a text, a() is the layout's root).
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View view) {
        this.convertView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public View a(int viewId) {
        return getView(viewId);
    }

    public void a(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
    }

    public void a(int viewId, String text) {
        setText(viewId, text);
    }

    public View a() {
        return getConvertView();
    }
}
