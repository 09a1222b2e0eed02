package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import me.majiajie.pagerbottomtabstrip.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PagerBottomTabStrip: a bottom bar of tabs of equal width. custom() (short name
 * b()) starts a builder; addItem (short a(item)) adds a tab; build (short a()) lays the tabs out
 * and gives the NavigationController, with the first tab selected.
 */
public class PageNavigationView extends FrameLayout {
    public PageNavigationView(Context context) {
        super(context);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public CustomBuilder b() {
        return custom();
    }

    public class CustomBuilder {
        private final List<a_2> items = new ArrayList<>();

        CustomBuilder() {
        }

        public CustomBuilder addItem(a_2 item) {
            items.add(item);
            return this;
        }

        public CustomBuilder a(a_2 item) {
            return addItem(item);
        }

        public NavigationController build() {
            removeAllViews();
            LinearLayout bar = new LinearLayout(getContext());
            bar.setOrientation(LinearLayout.HORIZONTAL);
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final NavigationController controller = new NavigationController(new ArrayList<>(items));
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                a_2 item = items.get(i);
                item.setClickable(true);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.setSelect(index);
                    }
                });
                bar.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            return controller;
        }

        public NavigationController a() {
            return build();
        }
    }
}
