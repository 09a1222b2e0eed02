package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 50.
 */
public class ProviderTextCard extends CardProvider {
    public ProviderTextCard() {
        super(50);
    }
}
