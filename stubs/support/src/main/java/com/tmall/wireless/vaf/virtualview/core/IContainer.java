/* Stand-in for VirtualView (com.tmall.wireless.vaf): a real view that shows a virtual view. */
package com.tmall.wireless.vaf.virtualview.core;

public interface IContainer {
    ViewBase getVirtualView();
}
