package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 37.
 */
public class ProviderDivider extends CardProvider {
    public ProviderDivider() {
        super(37);
    }
}
