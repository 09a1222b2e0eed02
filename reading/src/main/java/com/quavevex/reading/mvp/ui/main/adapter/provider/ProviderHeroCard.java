package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 31.
 */
public class ProviderHeroCard extends CardProvider {
    public ProviderHeroCard() {
        super(31);
    }
}
