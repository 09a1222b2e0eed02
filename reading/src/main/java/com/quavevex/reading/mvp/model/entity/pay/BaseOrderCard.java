/*
 * A card attached to an order, with a code, a name and a note, each readable only, on top of the
 * BaseResource fields.
 */
package com.quavevex.reading.mvp.model.entity.pay;

public class BaseOrderCard extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {

    private String code;

    public String getCode() {
        return code;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String note;

    public String getNote() {
        return note;
    }
}
