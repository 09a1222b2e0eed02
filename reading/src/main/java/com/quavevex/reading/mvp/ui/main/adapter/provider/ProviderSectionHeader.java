package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 101.
 */
public class ProviderSectionHeader extends CardProvider {
    public ProviderSectionHeader() {
        super(101);
    }
}
