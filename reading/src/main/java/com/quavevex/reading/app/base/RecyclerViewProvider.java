package com.quavevex.reading.app.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page that shows its content in one list, which its host can reach (to scroll it, for example).
 */
public interface RecyclerViewProvider {
    RecyclerView getRecyclerView();
}
