package com.galleza.hulu.entity.resourcev2;

/** An article in the user's lists (history, favourites), with the day it was visited. */
public class SimpleResourceItem extends BaseResourceItem {
    private String visitDay;
    private String author;

    public String getVisitDay() {
        return visitDay;
    }

    public void setVisitDay(String visitDay) {
        this.visitDay = visitDay;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
