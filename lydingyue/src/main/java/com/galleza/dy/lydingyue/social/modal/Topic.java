package com.galleza.dy.lydingyue.social.modal;

/**
 * A topic of the social square, under which collections are grouped.
 */
public class Topic implements java.io.Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
