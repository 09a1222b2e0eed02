/*
 * Wires the publisher list page, whose view contract is PublisherContract.View2.
 * PublisherListModel backs the model, and the page gets a vertical divider, a value built by the
 * b_2 builder, and two list adapters told apart by the qualifiers "Left" and "Right".
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the PublisherComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class PublisherModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.PublisherContract.PublisherListContractModel bindPublisherListModel(com.quavevex.reading.mvp.model.PublisherListModel model);

    @Provides
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecoration0(android.app.Application application, com.quavevex.reading.mvp.contract.PublisherContract.View2 view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    /**
     * Built from b_2.Builder with the argument 1 and then create(); each injection builds a new
     * one.
     */
    @Provides
    static com.oushangfeng.pinnedsectionitemdecoration.b_2 provideb_21(android.app.Application application, com.quavevex.reading.mvp.contract.PublisherContract.View2 view) {
        return new com.oushangfeng.pinnedsectionitemdecoration.b_2.Builder(1).create();
    }

    @Provides
    @javax.inject.Named("Left")
    static com.quavevex.reading.mvp.ui.publisher.adapter.PublisherListLeftAdapter providePublisherListLeftAdapterLeft2(android.app.Application application, com.quavevex.reading.mvp.contract.PublisherContract.View2 view) {
        return new com.quavevex.reading.mvp.ui.publisher.adapter.PublisherListLeftAdapter(new java.util.ArrayList<>());
    }

    /**
     * The "Right" counterpart; each adapter gets its own empty ArrayList, so filling one does not
     * change the other.
     */
    @Provides
    @javax.inject.Named("Right")
    static com.quavevex.reading.mvp.ui.publisher.adapter.PublisherListRightAdapter providePublisherListRightAdapterRight3(android.app.Application application, com.quavevex.reading.mvp.contract.PublisherContract.View2 view) {
        return new com.quavevex.reading.mvp.ui.publisher.adapter.PublisherListRightAdapter(new java.util.ArrayList<>());
    }
}
