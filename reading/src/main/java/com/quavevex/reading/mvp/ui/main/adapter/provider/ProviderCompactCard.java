package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 340.
 */
public class ProviderCompactCard extends CardProvider {
    public ProviderCompactCard() {
        super(340);
    }
}
