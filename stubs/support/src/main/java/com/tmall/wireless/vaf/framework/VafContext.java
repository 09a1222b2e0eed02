/*
 * Stand-in for VirtualView (com.tmall.wireless.vaf), which Tangram's runtime needs and which is
 * not served: the context of the virtual views, with their template manager, their container
 * service and their event manager.
 */
package com.tmall.wireless.vaf.framework;

import android.content.Context;

import com.tmall.wireless.vaf.framework.cm.ContainerService;
import com.tmall.wireless.vaf.virtualview.event.EventManager;

public class VafContext {
    private final Context context;
    private final ViewManager viewManager = new ViewManager();
    private final ContainerService containerService;
    private final EventManager eventManager = new EventManager();

    public VafContext(Context context) {
        this.context = context;
        this.containerService = new ContainerService(this);
    }

    public Context getContext() {
        return context;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public ContainerService getContainerService() {
        return containerService;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public void onDestroy() {
        viewManager.destroy();
    }
}
