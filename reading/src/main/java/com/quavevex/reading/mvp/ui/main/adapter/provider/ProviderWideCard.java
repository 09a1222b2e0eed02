package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 59.
 */
public class ProviderWideCard extends CardProvider {
    public ProviderWideCard() {
        super(59);
    }
}
