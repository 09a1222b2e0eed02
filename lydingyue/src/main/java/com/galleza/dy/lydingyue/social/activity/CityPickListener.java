/*
 * Takes the province and city chosen in the city picker and saves them as the place field.
 */
package com.galleza.dy.lydingyue.social.activity;

import com.galleza.dy.lydingyue.social.net.CityLoadTask;

/**
 * Saves the picked place as "province city".
 */
class CityPickListener implements CityLoadTask.OnCityPickListener {
    final EditPersonalDataActivity activity;

    CityPickListener(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityPicked(String province, String city) {
        // For example, "Guangdong" and "Guangzhou" become "Guangdong Guangzhou"; only the third
        // slot of updatePersonalData is set.
        activity.updatePersonalData(null, null, province + " " + city, null);
    }
}
