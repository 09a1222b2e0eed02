/*
 * Pairs a list of items with a separately stored total count.
 */
package com.galleza.hulu.entity.common;

import java.util.List;

public class ListResult<T> {

    public List<T> items;
    public int total;
}
