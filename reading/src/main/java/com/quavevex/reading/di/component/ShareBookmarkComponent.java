/*
 * Provides a ShareBookmarkFragment's dependencies from ShareBookmarkModule and AppComponent. The
 * builder binds two views, a bookmark-share view and a file-save view, and both must be supplied
 * before build() succeeds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ShareBookmarkModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ShareBookmarkModule.class, dependencies = AppComponent.class)
public interface ShareBookmarkComponent {
    void inject(com.quavevex.reading.mvp.ui.reader.fragment.ShareBookmarkFragment target);

    static Builder builder() {
        return DaggerShareBookmarkComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Named shareView rather than view; the two setters bind different types, so neither
         * binding replaces the other.
         */
        @BindsInstance
        Builder shareView(com.quavevex.reading.mvp.contract.ReaderBookmarkContract.ReaderBookmarkContractView view);

        @BindsInstance
        Builder fileSaveView(com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveView view);

        Builder appComponent(AppComponent appComponent);

        ShareBookmarkComponent build();
    }
}
