package com.quavevex.reading.mvp.ui.main.adapter.provider;

/**
 * The cards of template type 58.
 */
public class ProviderTopicCard extends CardProvider {
    public ProviderTopicCard() {
        super(58);
    }
}
