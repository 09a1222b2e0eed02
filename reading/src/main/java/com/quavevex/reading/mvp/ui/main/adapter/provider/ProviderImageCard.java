package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 53.
 */
public class ProviderImageCard extends CardProvider {
    public ProviderImageCard() {
        super(53);
    }
}
