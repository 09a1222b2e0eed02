/*
 * Adds two strings, price and source, to SimpleItem; each accessor reads or writes one of them.
 */
package com.galleza.hulu.entity.sec;

import com.galleza.hulu.entity.resource.SimpleItem;

/** An article of the second-hand (sec) section. */
public class SecArticle extends SimpleItem {
    /**
     * The price is text, so this class does no numeric parsing or rounding.
     */
    private String price;
    private String source;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
