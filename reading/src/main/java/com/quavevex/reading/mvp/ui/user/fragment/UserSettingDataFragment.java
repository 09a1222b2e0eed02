/*
 * An edit-profile screen that shows the logged-in user's avatar, name, gender, birthday and place,
 * and turns a tap on each row into an edit handled through the presenter. An avatar tap asks the
 * presenter for storage permission. openAvatarPicker opens a one-image picker, and the chosen path
 * comes back in onActivityResult under request code 100 for upload. The gender, birthday and place
 * dialogs send their picks to the matching presenter update, and a name tap opens a separate
 * fragment. loadUserInfo refills the views at start, on refreshUserInfo and on "UserRefresh"
 * events. onDestroy removes the picker listeners and drops the injected helpers.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.matisse.MatisseHelper;
import com.quavevex.commonres.matisse.engine.GlideImageEngine;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.UserSettingComponent;
import com.quavevex.reading.mvp.contract.UserSettingContract;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserSettingPresenter;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhihu.matisse.MimeType;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

/**
 * 用户资料页
 */

public class UserSettingDataFragment extends BaseFragment2<UserSettingPresenter> implements
        View.OnClickListener, UserSettingContract.View, DatePickerDialog.OnDateSetListener {
    
    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_gender)
    TextView tvUserGender;
    @BindView(R.id.tv_user_birthday)
    TextView tvUserBirthday;
    @BindView(R.id.tv_user_place)
    TextView tvUserPlace;
    
    /**
     * These fields are set when setupFragmentComponent injects this fragment, and onDestroy sets
     * them back to null.
     */
    @Inject
    RxPermissions rxPermissions;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;
    @Inject
    JDCityPicker cityPicker;
    @Inject
    DatePickerDialog datePickerDialog;
    
    /**
     * The arguments Bundle is empty, because the fragment reads nothing from it.
     */
    public static UserSettingDataFragment newInstance() {
        Bundle args = new Bundle();
        UserSettingDataFragment fragment = new UserSettingDataFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this fragment as the contract view, then fills every @Inject
        // field of this fragment.
        UserSettingComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }
    
    @Override
    public boolean useEventBus() {
        // Turns on event bus use, which onUserRefresh needs in order to receive "UserRefresh"
        // posts.
        return true;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_setting_user_data, container, false);
    }
    
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The casts below expect the toolbar to be a MyToolbar. Any other type throws
        // ClassCastException.
        initToolbar(R.id.toolbar);
        
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("编辑资料");
        
        // Listeners are attached here, after injection, and removed in onDestroy so the pickers do
        // not keep this fragment after it is destroyed.
        cityPicker.setOnCityItemClickListener(new CityItemClickListener());
        datePickerDialog.setOnDateSetListener(this);
        
        loadUserInfo();
    }
    
    /**
     * Fills all five views from the presenter's user. If the user is logged out or the user is
     * null, it returns early and leaves whatever the views already show, without clearing them.
     */
    private void loadUserInfo() {
        SimpleUser user = mPresenter.getUser();
        if (!mPresenter.isLoggedIn() || user == null) {
            return;
        }
        
        ImageLoaderUtils.loadImage(mContext, imageLoader, ivUserAvatar, user.getDisplayImageUrl());
        tvUserName.setText(user.getUsername());
        tvUserGender.setText(user.getGender());
        tvUserBirthday.setText(user.getDateBirth());
        tvUserPlace.setText(user.getPlace());
    }
    
    @Override
    @OnClick({R.id.layout_user_avatar, R.id.layout_user_gender, R.id.layout_user_name, R.id.layout_user_birthday, R.id.layout_user_place})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user_avatar:
                mPresenter.requestStoragePermission();
                break;
            case R.id.layout_user_name:
                startFragment((me.yokeyword.fragmentation.e) UserSettingNameFragment.newInstance());
                break;
            case R.id.layout_user_gender:
                showGenderDialog();
                break;
            case R.id.layout_user_birthday:
                // The injected dialog reports the chosen date to onDateSet, which initData set as
                // its listener.
                datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
                break;
            case R.id.layout_user_place:
                cityPicker.showCityPicker();
                break;
            default:
        }
    }
    
    /**
     * Builds a new dialog with today as the maximum date, so a future birthday cannot be picked.
     * Its result also goes to onDateSet.
     */
    private void showDatePicker() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this);
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }
    
    private void showGenderDialog() {
        // The index that comes back as which points into this array, so 0 sends "男" and 1 sends
        // "女". The label string itself is what the presenter stores.
        final String[] items = new String[]{"男", "女"};
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder(getActivity())
                .addItems(
                        items,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String gender = items[which];
                                // The menu closes before the presenter update runs.
                                dialog.dismiss();
                                mPresenter.updateGender(gender);
                            }
                        }
                )
                .create()
                .show();
    }
    
    @Override
    public Context getHostContext() {
        return mContext;
    }
    
    @Override
    public FragmentActivity getHostActivity() {
        return mActivity;
    }
    
    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }
    
    @Override
    public void openAvatarPicker() {
        // The picker allows one image only (not countable, maxSelectable 1), so onActivityResult
        // reads just the first path. Request code 100 must match the check there.
        MatisseHelper.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Custom)
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .autoHideToolbarOnSingleTap(true)
                .showPreview(true)
                .imageEngine(new GlideImageEngine())
                .forResult(100);
    }
    
    @Override
    public void refreshUserInfo() {
        // Re-reads every field from the presenter instead of updating a single view.
        loadUserInfo();
    }
    
    @Override
    public void showLoading() {
        loadingDialog.show();
    }
    
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
    
    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(mContext, message);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the code passed to forResult in openAvatarPicker. A cancelled pick gives a
        // result other than RESULT_OK and uploads nothing.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> pathList = MatisseHelper.obtainPathResult(data);
                // Only the first path is uploaded. For example, the list ["/sdcard/a.jpg"] uploads
                // "/sdcard/a.jpg".
                String coverPath = pathList.get(0);
                mPresenter.uploadCoverImage(coverPath);
            }
        }
    }
    
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear starts at zero, so 15 March 1990 arrives as (1990, 2, 15) and becomes
        // "1990/3/15". Month and day are not padded with zeros.
        String dateNow = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        mPresenter.updateDateBirth(dateNow);
    }
    
    @Override
    public void setData(@Nullable Object data) {
        /* do nothing */
    }
    
    /**
     * Any post tagged "UserRefresh" redraws the views from the presenter's user. The SimpleUser in
     * the event is ignored.
     */
    @Subscriber(tag = "UserRefresh")
    private void onUserRefresh(SimpleUser user) {
        loadUserInfo();
    }
    
    /**
     * Drops the injected helpers and removes the picker listeners so none of them keep a reference
     * to this fragment. If the loading dialog is still showing, it is dismissed first so it does
     * not stay on screen after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rxPermissions = null;
        imageLoader = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        if (cityPicker != null) {
            cityPicker.setOnCityItemClickListener(null);
            cityPicker = null;
        }
        if (datePickerDialog != null) {
            datePickerDialog.setOnDateSetListener((DatePickerDialog.OnDateSetListener) null);
        }
        datePickerDialog = null;
    }
    
    /**
     * Joins only the province and city names, with no separator, and ignores the district. For
     * example, province "A" and city "B" give "AB".
     */
    private class CityItemClickListener extends OnCityItemClickListener {
        
        @Override
        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
            String place = province.getName() + city.getName();
            mPresenter.updatePlace(place);
        }
    }
}
