/*
 * Stand-in for VirtualView's container service (com.tmall.wireless.vaf): makes the container view
 * of a virtual view type; its virtual view holds the data it is bound to.
 */
package com.tmall.wireless.vaf.framework.cm;

import android.view.View;
import android.widget.FrameLayout;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;

public class ContainerService {
    private final VafContext vafContext;

    public ContainerService(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    /** A container for the type, or null when no template of that type was loaded. */
    public View getContainer(String type, boolean flag) {
        if (vafContext.getViewManager().getViewVersion(type) <= 0) {
            return null;
        }
        return new Container(vafContext, new ViewBase(type));
    }

    static final class Container extends FrameLayout implements IContainer {
        private final ViewBase viewBase;

        Container(VafContext context, ViewBase viewBase) {
            super(context.getContext());
            this.viewBase = viewBase;
        }

        @Override
        public ViewBase getVirtualView() {
            return viewBase;
        }
    }
}
