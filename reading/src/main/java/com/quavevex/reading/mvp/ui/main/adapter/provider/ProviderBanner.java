package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 45.
 */
public class ProviderBanner extends CardProvider {
    public ProviderBanner() {
        super(45);
    }
}
