/*
 * Holds one exchangeable item's name with its points, price and type as ints; the accessors store
 * and return values unchanged.
 */
package com.galleza.dy.lydingyue.modal.json;

public class ExchangeJSON {
    private String Name;
    /**
     * Three int fields in one declaration; each is 0 until set.
     */
    private int Points,Price,Type;

    public void setName(String name) {
        Name = name;
    }

    public void setPoints(int points) {
        Points = points;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public int getPoints() {
        return Points;
    }

    public int getPrice() {
        return Price;
    }

    public int getType() {
        return Type;
    }
}
