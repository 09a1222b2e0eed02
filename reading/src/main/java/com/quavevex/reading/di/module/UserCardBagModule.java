/*
 * Wires the card-bag page. Its Model contract resolves to UserCardBagModel, and the view receives
 * an ItemTouchHelper and a list adapter, each built with nothing shared between them.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the UserCardBagComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class UserCardBagModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserCardContract.UserCardBagModel bindUserCardBagModel(com.quavevex.reading.mvp.model.UserCardBagModel model);

    @Provides
    static androidx.recyclerview.widget.ItemTouchHelper provideItemTouchHelper0(android.app.Application application, com.quavevex.reading.mvp.contract.UserCardContract.UserCardBagView view) {
        // NoMoveCallback alone decides how touches are handled, and whoever receives the helper
        // still has to attach it to a RecyclerView.
        return new androidx.recyclerview.widget.ItemTouchHelper(new com.quavevex.reading.di.module.NoMoveCallback());
    }

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter1(android.app.Application application, com.quavevex.reading.mvp.contract.UserCardContract.UserCardBagView view) {
        // Callers ask for SupportQuickAdapter and receive a UserCardAdapter without naming it; it
        // starts with an empty, growable list.
        return new com.quavevex.reading.mvp.ui.user.adapter.UserCardAdapter(new java.util.ArrayList<>());
    }
}
