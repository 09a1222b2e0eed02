/*
 * Shows a store's intro, note, website, email and phone. Data comes from the "getStore" API,
 * fetched with storeId in initData, or is pushed in through updateStore. Both paths go through
 * bindStore, which ignores a null store. Tapping the website, email or phone acts on the text
 * currently shown: it opens the link, starts an email through ShareHelper, or dials. Empty text is
 * ignored.
 */
package com.galleza.hulu.store.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.ScrollAbleFragment;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.entity.account.DetailStore;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.IntentUtils;

/**
 * 杂志社信息
 */

public class StoreInfoFragment extends ScrollAbleFragment implements View.OnClickListener {

    private String storeId;

    public static StoreInfoFragment newInstance(String storeId) {
        StoreInfoFragment fragment = new StoreInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        // Reads the key written by newInstance from the fragment arguments.
        storeId = getArguments().getString("storeId");
    }

    @BindView(R.id.root_store_info)
    NestedScrollView rootStoreInfo;

    @BindView(R.id.tv_store_info_intro)
    TextView tvStoreInfoIntro;

    @BindView(R.id.tv_store_intro_note)
    TextView tvStoreInfoNote;

    @BindView(R.id.tv_store_info_site)
    TextView tvStoreInfoSite;

    @BindView(R.id.tv_store_info_email)
    TextView tvStoreInfoEmail;

    @BindView(R.id.tv_store_info_phone)
    TextView tvStoreInfoPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_info;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }


    @Override
    protected void initData() {
        super.initData();
        loadStore();
    }

    /**
     * Lets the owner refresh the display with a store it already has, without another request.
     */
    public void updateStore(DetailStore store){
        bindStore(store);
    }

    private void bindStore(DetailStore store) {
        // A null store leaves the previous texts in place.
        if(store==null){
            return;
        }
        tvStoreInfoIntro.setText(store.getIntro());
        tvStoreInfoNote.setText(store.getNote());
        tvStoreInfoSite.setText(store.getWebSite());
        tvStoreInfoEmail.setText(store.getEmail());
        tvStoreInfoPhone.setText(store.getPhone());
    }

    private void loadStore(){
        ApiClient.create().api("getStore")
                .argument(storeId)
                .callback(new ObjectCallback<DetailStore>(DetailStore.class) {
                    @Override
                    public void onSuccess(DetailStore data) {
                        bindStore(data);
                    }

                    @Override
                    public void onFailure(ErrorMessage errorMessage) {
                        // On failure only a toast appears, and the fields keep their earlier
                        // contents.
                        ToastUtils.show("获取失败");
                    }
                }).execute();


    }

    @Override
    public View getScrollableView() {
        return rootStoreInfo;
    }

    @Override
    @OnClick({R.id.tv_store_info_site, R.id.tv_store_info_email, R.id.tv_store_info_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_store_info_site: {
                // Uses the displayed text, so the action reflects the last store bound. Before any
                // bind, the text is whatever the layout holds.
                String site = tvStoreInfoSite.getText().toString();
                if (!TextUtils.isEmpty(site)) {
                    IntentUtils.openUrl(context, site);
                }
                break;
            }

            case R.id.tv_store_info_email: {
                String email = tvStoreInfoEmail.getText().toString();
                if (!TextUtils.isEmpty(email)) {


                    // ShareHelper needs an Activity, so context is cast. The subject line is a
                    // fixed string, and the displayed email is the recipient.
                    ShareHelper.with((Activity) context)
                            .sendEmail("示例读物", email);
                }
                break;
            }
            case R.id.tv_store_info_phone: {
                String phone = tvStoreInfoPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // Dials the number exactly as displayed.
                    IntentUtils.dial(context, phone);
                }
                break;
            }
        }
    }

}
