/*
 * Offers only the places in its table, through three list dialogs, each opened from the previous
 * one's pick; the listener hears once, after the district is picked, or hears onCancel when any of
 * the dialogs is cancelled.
 */
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Stand-in for CityPicker's JD-style picker: picks a province, then one of its cities, then one
 * of its districts, from a small built-in table of places, and tells the listener.
 */
public class JDCityPicker {
    /** Province, then for each city: the city and its districts. */
    private static final String[][][] PLACES = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区"}, {"深圳市", "南山区", "福田区"}},
            {{"浙江省"}, {"杭州市", "西湖区", "上城区"}, {"宁波市", "海曙区", "鄞州区"}},
            {{"四川省"}, {"成都市", "锦江区", "武侯区"}},
    };

    private Context context;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            throw new IllegalStateException("Call init(Context) first");
        }
        String[] provinces = new String[PLACES.length];
        for (int i = 0; i < PLACES.length; i++) {
            provinces[i] = PLACES[i][0][0];
        }
        choose(provinces, p -> {
            String[][] province = PLACES[p];
            String[] cities = new String[province.length - 1];
            for (int i = 1; i < province.length; i++) {
                cities[i - 1] = province[i][0];
            }
            choose(cities, c -> {
                String[] city = province[c + 1];
                String[] districts = new String[city.length - 1];
                System.arraycopy(city, 1, districts, 0, districts.length);
                choose(districts, d -> {
                    if (listener != null) {
                        // Ids are table positions, not place codes: 广东省, 深圳市, 福田区 give 2, 2-1 and
                        // 2-1-1.
                        listener.onSelected(new ProvinceBean(String.valueOf(p), province[0][0]),
                                new CityBean(p + "-" + c, city[0]),
                                new DistrictBean(p + "-" + c + "-" + d, districts[d]));
                    }
                });
            });
        });
    }

    private interface Choice {
        void chosen(int index);
    }

    private void choose(String[] items, Choice choice) {
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> choice.chosen(which))
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
