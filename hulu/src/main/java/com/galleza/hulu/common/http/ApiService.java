package com.galleza.hulu.common.http;

import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.HomeEntity;
import com.galleza.hulu.entity.common.ListResult;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

/** Calls of the home screen that return observables. */
public final class ApiService {
    private ApiService() {
    }

    /** A page of the modules of a home page, from {@code skip}. */
    public static Observable<HLResponse<ListResult<HomeEntity>>> getHomeModules(String pageId, int skip, int take) {
        return OkGo.<HLResponse<ListResult<HomeEntity>>>get(Urls.HOME_MODULES)
                .params("pageId", pageId)
                .params("start", skip)
                .params("take", take)
                .converter(new HLResponseConverter<HLResponse<ListResult<HomeEntity>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<HomeEntity>>>());
    }
}
