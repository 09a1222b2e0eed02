/* Stand-in for VirtualView (com.tmall.wireless.vaf): the cache of a virtual view's parts, named by Tangram's types only. */
package com.tmall.wireless.vaf.virtualview.core;

public class ViewCache {

    /** One part of a virtual view. */
    public static class Item {
    }
}
