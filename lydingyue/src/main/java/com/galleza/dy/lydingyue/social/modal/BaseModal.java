/*
 * Base for models that can report their own finalization: a listener set through setFinalizeListen
 * receives the object when the garbage collector finalizes it.
 */
package com.galleza.dy.lydingyue.social.modal;

import java.io.Serializable;

public class BaseModal implements Serializable {

    /**
     * Raw type, so a listener of any type parameter can be attached. It receives this object.
     */
    private FinalizeListener finalizeListen;

    // Notifies the listener before the object is reclaimed
    @Override
    protected void finalize() throws Throwable {
        if (null != finalizeListen) {
            finalizeListen.onFinalized(this);
        }
        // Called after the notification, so the listener sees the object before the superclass
        // finalization runs.
        super.finalize();
    }

    public void setFinalizeListen(FinalizeListener finalizeListen) {
        this.finalizeListen = finalizeListen;
    }
}
