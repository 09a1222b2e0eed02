/*
 * Turns the picker's year, month and day strings into one birthday string and saves it. The
 * birthday goes in the second slot of updatePersonalData, and the other three slots are null.
 */
package com.galleza.dy.lydingyue.social.activity;

import cn.qqtheme.framework.picker.DatePicker;

/**
 * Saves the picked birthday, written as the profile shows it ("1991年6月1日").
 */
class BirthPickListener implements DatePicker.OnYearMonthDayPickListener {
    final EditPersonalDataActivity activity;

    BirthPickListener(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        // parseInt drops leading zeros, so the strings "1991", "06", "01" become 1991, 6 and 1,
        // which gives "1991年6月1日". A non-numeric string would throw NumberFormatException.
        activity.updatePersonalData(null, Integer.parseInt(year) + "年" + Integer.parseInt(month) + "月"
                + Integer.parseInt(day) + "日", null, null);
    }
}
