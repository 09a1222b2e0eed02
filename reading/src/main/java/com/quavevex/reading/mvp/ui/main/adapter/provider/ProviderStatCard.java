package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 52.
 */
public class ProviderStatCard extends CardProvider {
    public ProviderStatCard() {
        super(52);
    }
}
