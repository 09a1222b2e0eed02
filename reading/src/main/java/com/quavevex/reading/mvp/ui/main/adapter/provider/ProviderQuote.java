package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 56.
 */
public class ProviderQuote extends CardProvider {
    public ProviderQuote() {
        super(56);
    }
}
