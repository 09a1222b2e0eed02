/* Stand-in for VirtualView (com.tmall.wireless.vaf): an event of a virtual view (a tap, an exposure). */
package com.tmall.wireless.vaf.virtualview.event;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;

public class EventData {
    public VafContext mVafContext;
    public ViewBase mVB;

    public static EventData obtainData(VafContext context, ViewBase view) {
        EventData data = new EventData();
        data.mVafContext = context;
        data.mVB = view;
        return data;
    }
}
