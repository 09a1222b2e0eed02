package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 54.
 */
public class ProviderVideoCard extends CardProvider {
    public ProviderVideoCard() {
        super(54);
    }
}
