package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 0.
 */
public class ProviderEmptyState extends CardProvider {
    public ProviderEmptyState() {
        super(0);
    }
}
