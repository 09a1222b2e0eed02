package com.galleza.hulu.login.util;

import com.alibaba.fastjson.JSON;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.entity.store.Category;
import com.galleza.hulu.login.SelectLabelActivity;

import android.content.Context;

import java.util.List;

/** The interest labels picked on the label screen, kept on the device (as JSON under {@link SelectLabelActivity#SELECT_LABEL}). */
public final class LabelPreferences {
    private static final String PREFS = "hulu_labels";

    private LabelPreferences() {
    }

    public static void saveLabels(List<Category> labels) {
        HuluApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(SelectLabelActivity.SELECT_LABEL, JSON.toJSONString(labels)).apply();
    }
}
