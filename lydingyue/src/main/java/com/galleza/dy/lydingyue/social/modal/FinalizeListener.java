/*
 * Callback receiving an object at finalization time; BaseModal passes itself as the argument.
 */
package com.galleza.dy.lydingyue.social.modal;

public interface FinalizeListener<T> {

    void onFinalized(T t);
}
