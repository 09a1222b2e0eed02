/*
 * Creates a store for the logged-in user from a name typed on the screen. start() opens the screen
 * only when UserManager's login check passes. The submit button trims the name, refuses an empty
 * one with a toast, and otherwise calls create. create shows a progress dialog while the
 * createStore request runs. On success it stores the new store in UserManager, refreshes the user,
 * opens the store's main page with the returned resource id and closes this screen; on failure it
 * closes the dialog and shows the error.
 */
package com.galleza.hulu.store.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.entity.account.SimpleStore;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiRequest;

/** Opens a store for the user: its name, then the new store's page. */
public class StoreStartActivity extends BaseActivity {

    public static void start(Context context) {
        if (UserManager.getInstance().checkLogin(context)) {
            context.startActivity(new Intent(context, StoreStartActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_start;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        final EditText name = (EditText) findViewById(R.id.et_store_start_name);
        findViewById(R.id.btn_store_start_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() makes a name made only of spaces count as empty.
                String value = name.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.show("请输入小站名称");
                    return;
                }
                create(value);
            }
        });
    }

    private void create(String name) {
        // The dialog stays up until either callback dismisses it.
        showDialog("创建中…");
        ApiRequest.create().action("createStore").param("name", name)
                .callback(new ObjectRequestCallback<SimpleStore>(SimpleStore.class) {
                    @Override
                    public void onSuccess(SimpleStore store) {
                        dismissDialog();
                        UserManager.getInstance().setStore(store);
                        UserManager.getInstance().refreshUser();
                        StoreMainActivity.start(StoreStartActivity.this, store.getResourceId());
                        // Finishing after starting the store page takes this form off the back
                        // stack, so going back from the new store page skips it.
                        finish();
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // On failure the screen stays open with the typed name, so the user can
                        // submit again.
                        dismissDialog();
                        ToastUtils.show(error.getMessage());
                    }
                }).execute();
    }
}
