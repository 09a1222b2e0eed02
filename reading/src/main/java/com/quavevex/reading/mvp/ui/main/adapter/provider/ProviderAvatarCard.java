package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 51.
 */
public class ProviderAvatarCard extends CardProvider {
    public ProviderAvatarCard() {
        super(51);
    }
}
