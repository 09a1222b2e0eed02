package com.jess.arms.base;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

/**
 * Part of the MVPArms stand-in: the application that holds the AppComponent.
 */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
