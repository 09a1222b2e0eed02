/*
 * Implements UserSettingContract.Model with calls to UserService, AccountApi and FileApi, each
 * returned as an RxJava Observable. Reads such as fetchUser and uploadAvatar unwrap the BaseJson
 * envelope to its result. Actions such as sending an SMS code, updating a setting, unbinding and
 * logging out return the envelope untouched, so the presenter can inspect its code. The two
 * binding calls instead copy code and message onto the AccountBinding itself, so a bind with no
 * result still emits an object carrying the status. No state is kept, so the calls are independent
 * of one another.
 */
package com.quavevex.reading.mvp.model;

import com.blankj.utilcode.util.FileUtils;
import com.quavevex.reading.mvp.contract.UserSettingContract;
import com.quavevex.reading.mvp.model.api.service.AccountApi;
import com.quavevex.reading.mvp.model.api.service.FileApi;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.request.SendSmsParm;
import com.quavevex.reading.mvp.model.entity.request.SnsBindParm;
import com.quavevex.reading.mvp.model.entity.user.AccountBinding;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@b_2
public class UserSettingModel extends BaseModel implements UserSettingContract.Model {
  @Inject
  public UserSettingModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public Observable<SimpleUser> fetchUser(String account) {
    return a.a(UserService.class).getUser(account).map(UserSettingModel::unwrapUser);
  }

  private static SimpleUser unwrapUser(BaseJson<SimpleUser> json) throws Exception {
    return json.getResult();
  }

  @Override
  public Observable<BaseJson> sendSmsCode(SendSmsParm sendSmsParm) {
    return a.a(AccountApi.class).sendSms(sendSmsParm);
  }

  @Override
  public Observable<ImageResource> uploadAvatar(String filePath) {
    MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file", FileUtils.getFileName(filePath),
            RequestBody.create(MediaType.parse("image/*"), FileUtils.getFileByPath(filePath))).build();
    // Only the ImageResource from the upload response is emitted; a null result ends the stream
    // with an error through map.
    return a.a(FileApi.class).uploadImage(multipartBody).map(UserSettingModel::unwrapImageResource);
  }

  private static ImageResource unwrapImageResource(BaseJson<ImageResource> json) throws Exception {
    return json.getResult();
  }

  @Override
  public Observable<BaseJson> updateUserSetting(String key, String value) {
    // Sends exactly one key/value pair per call, and the map is sized for that single entry.
    // Changing several settings therefore takes several requests.
    Map<String, String> info = new HashMap<>(1);
    info.put(key, value);
    return a.a(UserService.class).updateUserInfo(info);
  }

  @Override
  public Observable<AccountBinding> bindAccount(String account, String verificationCode) {
    // Unlike the reads above, the result is not simply unwrapped: the helper below also copies the
    // envelope's code and message onto the binding.
    return a.a(AccountApi.class).bindAccount(account, verificationCode).map(new Function<Object, AccountBinding>() {
      @Override
      public AccountBinding apply(Object object) throws Exception {
        return toAccountBinding((BaseJson<AccountBinding>) object);
      }

      // Always returns a binding that carries the response code and message.
      public AccountBinding toAccountBinding(BaseJson<AccountBinding> json) throws Exception {
        AccountBinding accountBinding = json.getResult();
        // A missing result is replaced by a blank binding, so map never receives null and the
        // status still reaches the subscriber.
        if (accountBinding == null) {
          accountBinding = new AccountBinding();
        }
        accountBinding.setCode(json.getCode());
        accountBinding.setMessage(json.getMessage());
        return accountBinding;
      }
    });
  }

  @Override
  public Observable<AccountBinding> bindSnsAccount(int type, String openId, String accessToken, String nickName, String headImage) {
    // The five SNS values travel to the service as one request object rather than as separate
    // arguments.
    SnsBindParm parm = new SnsBindParm(type, openId, accessToken, nickName, headImage);
    // Same handling as bindAccount: the result, or a blank binding when it is null, gets the
    // envelope's code and message before it is emitted.
    return a.a(AccountApi.class).bindSnsAccount(parm).map(new Function<Object, AccountBinding>() {
      @Override
      public AccountBinding apply(Object obj) throws Exception {
        return toAccountBinding((BaseJson<AccountBinding>) obj);
      }

      // Always returns a binding that carries the response code and message.
      public AccountBinding toAccountBinding(BaseJson<AccountBinding> json) throws Exception {
        AccountBinding accountBinding = json.getResult();
        if (accountBinding == null) {
          accountBinding = new AccountBinding();
        }
        accountBinding.setCode(json.getCode());
        accountBinding.setMessage(json.getMessage());
        return accountBinding;
      }
    });
  }

  @Override
  public Observable<BaseJson> unbindAccount(int channel) {
    // The envelope is returned as is, and channel is passed through without checks.
    return a.a(AccountApi.class).unbindAccount(channel);
  }

  @Override
  public Observable<BaseJson> logout() {
    return a.a(UserService.class).logout("");
  }
}
