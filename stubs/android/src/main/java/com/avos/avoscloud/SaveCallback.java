/*
 * Stand-in for LeanCloud's save result callback.
 */
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
