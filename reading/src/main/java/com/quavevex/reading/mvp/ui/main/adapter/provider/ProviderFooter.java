package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 40.
 */
public class ProviderFooter extends CardProvider {
    public ProviderFooter() {
        super(40);
    }
}
