package com.galleza.hulu.thor.adapter;

/** The articles of a folder page in edit mode, where the owner selects articles. */
public final class FolderArticleAdapter {
    private FolderArticleAdapter() {
    }

    /** Told how many articles are selected. */
    public interface OnArticleSelectListener {
        void onSelectedChange(String count);
    }
}
