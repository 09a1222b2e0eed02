package com.quavevex.reading.app.di.component;

/**
 * Where MyApplication gets the builder of its graph.
 */
public final class AppComponentBuilder {
    private AppComponentBuilder() {
    }

    public static AppComponent.Builder builder() {
        return DaggerAppComponent.builder();
    }
}
