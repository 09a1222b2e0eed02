package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 34.
 */
public class ProviderNewsItem extends CardProvider {
    public ProviderNewsItem() {
        super(34);
    }
}
