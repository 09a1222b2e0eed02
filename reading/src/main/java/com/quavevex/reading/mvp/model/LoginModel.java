/*
 * Wraps the account endpoints used at login: SNS and SMS sign-in, sending an SMS code, and binding
 * a mobile number. Responses arrive already typed, so there is no Gson step. The login calls emit
 * only the SimpleUser inside the envelope, sendSms emits the whole envelope, and bindAccount
 * merges the envelope's status into its result.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.LoginContract;
import com.quavevex.reading.mvp.model.api.service.AccountApi;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.request.SendSmsParm;
import com.quavevex.reading.mvp.model.entity.request.SmsLoginParm;
import com.quavevex.reading.mvp.model.entity.request.SnsLoginParm;
import com.quavevex.reading.mvp.model.entity.user.AccountBinding;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class LoginModel extends BaseModel implements LoginContract.Model {
    @Inject
    public LoginModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SimpleUser> loginWithSns(SnsLoginParm snsLoginParm) {
        // Only the envelope's result is emitted; its code and message are not passed on.
        return a.a(AccountApi.class).snsLogin(snsLoginParm).map(json -> json.getResult());
    }

    @Override
    public Observable<BaseJson> sendSms(SendSmsParm parmData) {
        return a.a(AccountApi.class).sendSms(parmData);
    }

    @Override
    public Observable<SimpleUser> loginWithSms(SmsLoginParm smsLoginParm) {
        return a.a(AccountApi.class).smsLogin(smsLoginParm).map(json -> json.getResult());
    }

    @Override
    public Observable<AccountBinding> bindAccount(String mobile, String smsCode) {
        return a.a(AccountApi.class).bindAccount(mobile,smsCode).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return toAccountBinding((BaseJson<AccountBinding>)o);
            }

            // When the envelope has no result, an empty AccountBinding is made so the subscriber
            // still gets one object carrying the envelope's code and message; when a result is
            // present, that same object is given them and returned.
            public AccountBinding toAccountBinding(BaseJson<AccountBinding> json) throws Exception {
                AccountBinding binding = json.getResult();
                if(binding == null){
                    binding = new AccountBinding();
                }
                binding.setCode(json.getCode());
                binding.setMessage(json.getMessage());
                return binding;
            }
        });
    }
}
