/*
 * Maps the mall's template numbers one to four onto the discover page's builders, so a mall list
 * lays out each template the same way the discover page does. One is the sideways scroll, two and
 * three are the picture-right and picture-left rows, and four is the grid of three.
 */
package com.galleza.hulu.main.helper;

import android.content.Context;

import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.main.adapter.BaseDelegateAdapter;

import java.util.List;

/** The blocks of the mall's lists: the discover page's blocks, by template number. */
public class MallCardBuilder extends HomeAdapterFactory {

    public MallCardBuilder(Context context) {
        super(context);
    }

    public BaseDelegateAdapter createTemplateOneAdapter(List<SimpleResource> resources) {
        return createHorizontalScrollAdapter(resources);
    }

    public BaseDelegateAdapter createTemplateTwoAdapter(List<SimpleResource> resources) {
        return createImageRightVideoLeftAdapter(resources);
    }

    public BaseDelegateAdapter createTemplateThreeAdapter(List<SimpleResource> resources) {
        return createImageLeftVideoRightAdapter(resources);
    }

    public BaseDelegateAdapter createTemplateFourAdapter(List<SimpleResource> resources) {
        return createThreeGridAdapter(resources);
    }
}
