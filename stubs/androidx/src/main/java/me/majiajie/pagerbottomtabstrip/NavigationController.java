package me.majiajie.pagerbottomtabstrip;


import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PagerBottomTabStrip: the selection of a built PageNavigationView. Selecting a tab,
 * by a tap or by setSelect, checks it, unchecks the previous one and tells the listeners; a tap
 * on the selected tab is a repeat.
 */
public class NavigationController {
    private final List<me.majiajie.pagerbottomtabstrip.a.a_2> items;
    private final List<me.majiajie.pagerbottomtabstrip.b.a_2> listeners = new ArrayList<>();
    private int selected;

    NavigationController(List<me.majiajie.pagerbottomtabstrip.a.a_2> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == selected);
        }
    }

    public void addTabItemSelectedListener(me.majiajie.pagerbottomtabstrip.b.a_2 listener) {
        listeners.add(listener);
    }

    public int getSelected() {
        return selected;
    }

    public int getItemCount() {
        return items.size();
    }

    public void setSelect(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (index == selected) {
            items.get(index).onRepeat();
            for (me.majiajie.pagerbottomtabstrip.b.a_2 listener : new ArrayList<>(listeners)) {
                listener.c(index);
            }
            return;
        }
        int old = selected;
        selected = index;
        items.get(old).setChecked(false);
        items.get(index).setChecked(true);
        for (me.majiajie.pagerbottomtabstrip.b.a_2 listener : new ArrayList<>(listeners)) {
            listener.c(index, old);
        }
    }
}
