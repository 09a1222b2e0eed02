/*
 * A tab whose only content is a centred title view filling the item; setChecked switches its
 * colour and weight, and getTitle reads the text back from the view.
 */
package com.quavevex.reading.mvp.ui.user.view.tab;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tab that is a title: dark and bold when checked, grey otherwise.
 */
public class TextTabItem extends me.majiajie.pagerbottomtabstrip.a.a_2 {
    private final TextView titleView;

    public TextTabItem(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(15);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Called once here so a new tab starts in the grey unchecked style.
        setChecked(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        // Opaque ARGB colours: 0xFF222222 when checked, 0xFF999999 when not.
        titleView.setTextColor(checked ? 0xFF222222 : 0xFF999999);
        // Fake bold is set on the paint, not through the view, so the view is invalidated
        // afterwards to redraw.
        titleView.getPaint().setFakeBoldText(checked);
        titleView.invalidate();
    }
}
