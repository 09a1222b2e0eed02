/*
 * Stand-in for VirtualView's virtual view (com.tmall.wireless.vaf): of a template type, bound to
 * the data of one card cell at a time.
 */
package com.tmall.wireless.vaf.virtualview.core;

public class ViewBase {
    private final String type;
    private Object data;

    public ViewBase(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setVData(Object data) {
        this.data = data;
    }

    public Object getVData() {
        return data;
    }

    public void reset() {
        data = null;
    }

    /** Whether showing it counts as an exposure (none is tracked here). */
    public boolean supportExposure() {
        return false;
    }
}
