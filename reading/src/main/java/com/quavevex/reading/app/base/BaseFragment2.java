package com.quavevex.reading.app.base;

import android.view.View;

import com.jess.arms.mvp.IPresenter;
import com.quavevex.reading.R;

/**
 * The pages of the later screens: the same page as {@link BaseFragment}, with the toolbar's
 * buttons that a page shows through {@link #toolbarHelper} (favourite, menu); a tap on one goes to
 * the page's {@link #onFavoriteClick()} or {@link #showUserMenu()}.
 */
public abstract class BaseFragment2<P extends IPresenter> extends BaseFragment<P> {
    protected final ToolbarHelper toolbarHelper = new ToolbarHelper();

    public void onFavoriteClick() {
    }

    public void showUserMenu() {
    }

    /** Shows or hides the toolbar's buttons of the page's view, found by their ids. */
    public class ToolbarHelper {
        public void showFavoriteButton(boolean show) {
            show(R.id.btn_toolbar_favorite, show, v -> onFavoriteClick());
        }

        public void showMenuButton(boolean show) {
            show(R.id.btn_toolbar_more, show, v -> showUserMenu());
        }

        private void show(int id, boolean show, View.OnClickListener listener) {
            View button = getView() == null ? null : getView().findViewById(id);
            if (button != null) {
                button.setVisibility(show ? View.VISIBLE : View.GONE);
                button.setOnClickListener(show ? listener : null);
            }
        }
    }
}
