package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 55.
 */
public class ProviderGallery extends CardProvider {
    public ProviderGallery() {
        super(55);
    }
}
