/*
 * Supplies the splash screen with one advertisement from a fixed resource list, a user profile,
 * and a file download saved to local storage. The advertisement arrives as a raw Gson JsonObject.
 * The injected Gson parses it into BaseJson<BaseResult<Advertisement>>, and only the first item is
 * kept. The download streams a ResponseBody's bytes into dir/name. onDestroy clears the Gson
 * reference, so getAdvertisement must finish parsing before then.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevex.reading.mvp.contract.SplashContract;
import com.quavevex.reading.mvp.model.api.service.FileApi;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.common.Advertisement;
import com.quavevex.reading.mvp.model.entity.common.DownloadFile;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * <p>
 * 闪屏页
 */
@com.jess.arms.a.c.a_2
public class SplashModel extends BaseModel implements SplashContract.Model {

    private Gson gson;

    @Inject
    public SplashModel(IRepositoryManager repositoryManager, Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    @Override
    public Observable<Advertisement> getAdvertisement() {
        // Asks for page 0 with size 1 of the fixed list id, since only the first entry is ever
        // used.
        return mRepositoryManager.a(ResourceService.class)
                .getResourceList("5e717d968a84ab007720cf37", 0, 1)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        Advertisement advertisement = parseAdvertisement((com.google.gson.JsonObject) o);
                        // flatMap is used because RxJava 2 does not allow null values. With no
                        // advertisement the stream completes without emitting, instead of
                        // erroring.
                        return advertisement == null ? Observable.empty() : Observable.just(advertisement);
                    }

                    public Advertisement parseAdvertisement(com.google.gson.JsonObject element) throws Exception {
                        // The TypeToken subclass keeps the generic type, so Gson builds
                        // Advertisement items instead of maps. A body without a result leaves
                        // getResult() null, and the next line then throws, which surfaces as
                        // onError.
                        BaseJson<BaseResult<Advertisement>> json = gson.fromJson(element, new TypeToken<BaseJson<BaseResult<Advertisement>>>() {}.getType());
                        // An items list of size 3 yields the element at index 0. A null or empty
                        // list yields null, which the caller turns into an empty stream.
                        if (json.getResult().getItems() != null && json.getResult().getItems().size() > 0) {
                            return json.getResult().getItems().get(0);
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<SimpleUser> getUser(String userId) {
        return mRepositoryManager.a(UserService.class)
                .getUser(userId)
                .map(SplashModel::extractUser);
    }

    private static SimpleUser extractUser(BaseJson json) throws Exception {
        return (SimpleUser) json.getResult();
    }

    /**
     * Downloads url and writes it to dir/name. The emitted DownloadFile always carries name and
     * url. The path is set only when FileUtils.createFileByDeleteOldFile accepts the file and the
     * write succeeds.
     */
    @Override
    public Observable<DownloadFile> downloadFile(String name, String url, File dir) {
        return mRepositoryManager.a(FileApi.class)
                .download(url)
                .map(SplashModel::extractStream)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return saveToFile((InputStream) o);
                    }

                    public DownloadFile saveToFile(InputStream stream) throws Exception {
                        DownloadFile downloadFile = new DownloadFile();
                        downloadFile.setName(name);
                        downloadFile.setUrl(url);
                        // name, url and dir are the method's own parameters, captured by this
                        // anonymous function. The target is name resolved against dir.
                        File file = new File(dir, name);
                        // createFileByDeleteOldFile removes any existing file at this path before
                        // creating a new one, so a repeated download replaces the earlier file.
                        if (com.blankj.utilcode.util.FileUtils.createFileByDeleteOldFile(file)) {
                            if (com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(file, stream)) {
                                downloadFile.setPath(file.getAbsolutePath());
                            }
                        } else {
                            // When the file cannot be created, the body stream is closed here. The
                            // DownloadFile is still returned, with name and url but no path.
                            stream.close();
                        }
                        return downloadFile;
                    }
                });
    }

    private static InputStream extractStream(ResponseBody body) throws Exception {
        return body.byteStream();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
    }
}
