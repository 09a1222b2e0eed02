/*
 * Gives one shared accessor for the greenDAO database session. It keeps no session itself and
 * reads AppComponent's on every call.
 */
package com.galleza.hulu.util;

import com.galleza.greendao.gen.DaoSession;
import com.galleza.hulu.app.AppComponent;

/** The greenDAO session of the local database. */
public final class GreenDaoManager {
    private static final GreenDaoManager INSTANCE = new GreenDaoManager();

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    public DaoSession getDaoSession() {
        return AppComponent.getInstance().getDaoSession();
    }
}
