/*
 * Saves the gender chosen in the option picker to the profile.
 */
package com.galleza.dy.lydingyue.social.activity;

import cn.qqtheme.framework.picker.OptionPicker;

/**
 * Saves the picked gender.
 */
class GenderPickListener implements OptionPicker.OnOptionPickListener {
    final EditPersonalDataActivity activity;

    GenderPickListener(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionPicked(int index, String option) {
        // The option's text is saved, not its index; it fills the first slot of updatePersonalData
        // and the others stay null.
        activity.updatePersonalData(option, null, null, null);
    }
}
