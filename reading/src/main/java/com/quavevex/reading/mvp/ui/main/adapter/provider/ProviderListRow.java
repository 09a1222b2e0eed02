package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 38.
 */
public class ProviderListRow extends CardProvider {
    public ProviderListRow() {
        super(38);
    }
}
