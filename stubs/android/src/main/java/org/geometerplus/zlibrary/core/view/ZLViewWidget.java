/*
 * Stand-in for the reader engine's page widget, with the members its callers use: the page
 * state (0 none, 1 past the last page, 2 before the first page) and the listener told of it.
 */
package org.geometerplus.zlibrary.core.view;

public interface ZLViewWidget {
    interface CutBtnStateListens {
        void done(int state);
    }

    void setCutBtnStateListens(CutBtnStateListens listener);

    void setPageState(int state);
}
