/*
 * Runs a two-step place picker. doInBackground records the current province and city from its
 * arguments and builds an ordered map from each province to its cities. onPostExecute, on the UI
 * thread, shows a province picker preselected at the recorded province. Picking a province opens a
 * city picker for that province, preselected at the recorded city by name. The final pick is
 * passed to the listener with both names. A third argument is accepted but never read.
 */
package com.galleza.dy.lydingyue.social.net;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.qqtheme.framework.picker.OptionPicker;

/**
 * Offers the places of the profile: a province (or "直辖市") and then one of its cities, each in
 * a picker that starts at the given current place. execute(province, city, county).
 */
public class CityLoadTask extends AsyncTask<String, Void, Map<String, String[]>> {

    /** Told the chosen province and city. */
    public interface OnCityPickListener {
        void onCityPicked(String province, String city);
    }

    private final Activity activity;
    /** Only province and city are asked; a county is never. */
    private final boolean hideCounty;
    private OnCityPickListener listener;
    private String selectedProvince = "";
    private String selectedCity = "";

    public CityLoadTask(Activity activity, boolean hideCounty) {
        this.activity = activity;
        this.hideCounty = hideCounty;
    }

    public void setOnCityPickListener(OnCityPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected Map<String, String[]> doInBackground(String... params) {
        // Arguments are optional. A missing province or city keeps "" and later falls back to the
        // first entry of its picker.
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        // LinkedHashMap keeps insertion order, so the pickers list provinces exactly as they are
        // put here, with "直辖市" first.
        Map<String, String[]> places = new LinkedHashMap<String, String[]>();
        places.put("直辖市", new String[]{"北京", "上海", "天津", "重庆"});
        places.put("河北", new String[]{"石家庄", "唐山", "保定"});
        places.put("山西", new String[]{"太原", "大同"});
        places.put("辽宁", new String[]{"沈阳", "大连"});
        places.put("吉林", new String[]{"长春", "吉林"});
        places.put("黑龙江", new String[]{"哈尔滨", "齐齐哈尔"});
        places.put("江苏", new String[]{"南京", "苏州", "无锡"});
        places.put("浙江", new String[]{"杭州", "宁波", "温州"});
        places.put("安徽", new String[]{"合肥", "芜湖"});
        places.put("福建", new String[]{"福州", "厦门"});
        places.put("江西", new String[]{"南昌", "九江"});
        places.put("山东", new String[]{"济南", "青岛"});
        places.put("河南", new String[]{"郑州", "洛阳"});
        places.put("湖北", new String[]{"武汉", "宜昌"});
        places.put("湖南", new String[]{"长沙", "岳阳"});
        places.put("广东", new String[]{"广州", "深圳", "珠海"});
        places.put("海南", new String[]{"海口", "三亚"});
        places.put("四川", new String[]{"成都", "绵阳"});
        places.put("贵州", new String[]{"贵阳", "遵义"});
        places.put("云南", new String[]{"昆明", "大理"});
        places.put("陕西", new String[]{"西安", "宝鸡"});
        places.put("甘肃", new String[]{"兰州", "天水"});
        places.put("青海", new String[]{"西宁"});
        places.put("台湾", new String[]{"台北", "高雄"});
        places.put("内蒙古", new String[]{"呼和浩特", "包头"});
        places.put("广西", new String[]{"南宁", "桂林"});
        places.put("西藏", new String[]{"拉萨"});
        places.put("宁夏", new String[]{"银川"});
        places.put("新疆", new String[]{"乌鲁木齐"});
        places.put("香港", new String[]{"香港"});
        places.put("澳门", new String[]{"澳门"});
        return places;
    }

    @Override
    protected void onPostExecute(final Map<String, String[]> places) {
        // If the activity is finishing, no picker is shown and the listener is never called.
        if (activity.isFinishing()) {
            return;
        }
        final List<String> provinces = new ArrayList<String>(places.keySet());
        OptionPicker provincePicker = new OptionPicker(activity, provinces.toArray(new String[0]));
        // indexOf gives -1 for an unknown or empty province, and max turns that into 0. For
        // example, "广东" is the sixteenth key and selects index 15, while "" selects "直辖市".
        provincePicker.setSelectedIndex(Math.max(0, provinces.indexOf(selectedProvince)));
        provincePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int provinceIndex, final String province) {
                // The picked name is one of the map's keys, so the lookup always finds a city
                // array.
                String[] cities = places.get(province);
                OptionPicker cityPicker = new OptionPicker(activity, cities);
                int index = 0;
                // The match is by city name only. A saved city outside the picked province leaves
                // index 0, and for "直辖市" with a saved city of "上海" the index becomes 1.
                for (int i = 0; i < cities.length; i++) {
                    if (cities[i].equals(selectedCity)) {
                        index = i;
                    }
                }
                cityPicker.setSelectedIndex(index);
                cityPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int cityIndex, String city) {
                        // Without a listener, the completed pick is simply dropped.
                        if (listener != null) {
                            // The province is captured from the outer pick, so the listener gets
                            // the pair the user actually chose.
                            listener.onCityPicked(province, city);
                        }
                    }
                });
                cityPicker.show();
            }
        });
        provincePicker.show();
    }
}
