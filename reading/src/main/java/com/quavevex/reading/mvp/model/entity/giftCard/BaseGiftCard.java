/*
 * Gift card base type: adds a price string to BaseResource, exposed here only through a getter
 * with no setter.
 */
package com.quavevex.reading.mvp.model.entity.giftCard;

import com.quavevex.reading.mvp.model.entity.resource.BaseResource;

import java.io.Serializable;

public class BaseGiftCard extends BaseResource implements Serializable {

    private static final long serialVersionUID = 6324587123884737897L;

    private String price;

    public String getPrice() {
        return price;
    }
}
