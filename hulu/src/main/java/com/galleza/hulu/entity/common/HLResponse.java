/*
 * Generic serializable reply envelope holding an int code, a message and a typed result, with a
 * toString that prints each on its own line.
 */
package com.galleza.hulu.entity.common;

import java.io.Serializable;

public class HLResponse<T> implements Serializable{

    public int code;
    public String message;
    public  T  result;

    @Override
    public String toString() {
        return "HLResponse{" +
                "\n\tcode=" + code +
                "\n\tmessage='" + message + '\'' +
                "\n\tresult=" + result +
                "\n}";
    }
}
