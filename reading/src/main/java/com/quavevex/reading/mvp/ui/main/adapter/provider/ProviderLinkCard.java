package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 57.
 */
public class ProviderLinkCard extends CardProvider {
    public ProviderLinkCard() {
        super(57);
    }
}
