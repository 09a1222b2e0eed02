/*
 * Hosts one resource page, choosing a magazine page or a general resource page from a type number.
 * That number is read either from a URI on the intent or from intent extras. The static start
 * methods fill those extras, initData reads them and adds the page fragment once, and
 * onActivityResult forwards stock-screen results to whichever page is shown.
 */
package com.galleza.hulu.thor.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.lib.utils.NumberUtils;
import com.galleza.hulu.store.ui.ResourceStockActivity;

public class ResourceActivity extends BaseActivity implements ResourceType {

    private String resourceId;

    private String storeId;

    private int resourceType;

    /**
     * Starts without a store id, so initData reads storeId as null.
     */
    public static void start(Context context, String resourceId, int resourceType) {
        Intent starter = new Intent(context, ResourceActivity.class);
        starter.putExtra("resourceId", resourceId);
        starter.putExtra("resourceType", resourceType);
        context.startActivity(starter);
    }

    public static void start(Context context, String resourceId, int resourceType,String storeId) {
        Intent starter = new Intent(context, ResourceActivity.class);
        starter.putExtra("resourceId", resourceId);
        starter.putExtra("resourceType", resourceType);
        starter.putExtra("storeId",storeId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * When the intent carries a URI, its query parameters are used and the extras are ignored.
     * When reading extras, a missing resourceType gives 0. An empty or absent resourceId closes
     * the activity before any fragment is added.
     */
    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            resourceId = getIntent().getStringExtra("resourceId");
            resourceType = getIntent().getIntExtra("resourceType", 0);
            storeId = getIntent().getStringExtra("storeId");
        } else {
            resourceId = uri.getQueryParameter("resourceId");
            resourceType = NumberUtils.toInt(uri.getQueryParameter("resourceType"));
            storeId = uri.getQueryParameter("storeId");
        }
        if (TextUtils.isEmpty(resourceId)) {
            finish();
            return;
        }
        // After a recreation the restored fragment is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.ft_resource) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only type 1 gets the magazine page, and every other value, including the default 0, gets
        // ResourceFragment. For example, a link with resourceType=1 shows MagazineFragment, while
        // one with resourceType=3 shows ResourceFragment.
        if (resourceType == 1) {
            MagazineFragment fragment = new MagazineFragment();
            transaction.add(R.id.ft_resource, fragment, "");
            transaction.show(fragment).commit();
        } else {
            ResourceFragment fragment = new ResourceFragment();
            transaction.add(R.id.ft_resource, fragment, "");
            transaction.show(fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stock screen is started from this activity, so its result is handed on to the page.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.ft_resource);
        // Results with any other request code, or arriving when no page is attached, are not
        // passed on here.
        if (requestCode == ResourceStockActivity.REQUEST_RESOURCE_STOCK && page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * onStart and onStop only call the base class.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
