/*
 * Maps each engine interface, and the HTTP client interface, to one concrete class in a fixed
 * table, and creates that class lazily at the first get for its interface, through its no-argument
 * constructor. The created object is cached, so every later call for the same interface returns
 * that same instance. Both tables are static and are touched only inside the synchronized get,
 * which keeps two threads from creating two instances of one type. Callers ask by interface; an
 * implementation class is never a key.
 */
package com.galleza.dy.lydingyue.util;

import com.galleza.dy.lydingyue.engine.ArticleEngine;
import com.galleza.dy.lydingyue.engine.CateEngine;
import com.galleza.dy.lydingyue.engine.FavarticleEngine;
import com.galleza.dy.lydingyue.engine.HomeEngine;
import com.galleza.dy.lydingyue.engine.LoginEngine;
import com.galleza.dy.lydingyue.engine.MagazineListEngine;
import com.galleza.dy.lydingyue.engine.PayEngine;
import com.galleza.dy.lydingyue.engine.QREngine;
import com.galleza.dy.lydingyue.engine.RecTakeEngine;
import com.galleza.dy.lydingyue.engine.RegisterEngine;
import com.galleza.dy.lydingyue.engine.SearchEngine;
import com.galleza.dy.lydingyue.engine.StartOrderActivityEngine;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.engine.impl.ArticleEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.CateEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.FavarticleEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.HomeEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.LoginEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.MagazineListEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.PayEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.QREngineImpl;
import com.galleza.dy.lydingyue.engine.impl.RecTakeEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.RegisterEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.SearchEngineImpl;
import com.galleza.dy.lydingyue.engine.impl.StartOrderActivityImpl;
import com.galleza.dy.lydingyue.engine.impl.SubscribeEngineImpl;
import com.galleza.dy.lydingyue.net.okhttp.OkHttpClientManager;
import com.galleza.dy.lydingyue.net.port.HttpClientManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the implementation of each engine interface, one shared instance per interface.
 */
public class ServiceLocator {
    /**
     * Interface to implementation class. It is filled once in the static block and only read
     * afterwards, so a type missing here can never be served.
     */
    private static final Map<Class<?>, Class<?>> IMPLEMENTATIONS = new HashMap<Class<?>, Class<?>>();
    /**
     * Interface to the instance already made for it. An entry appears only after a successful
     * newInstance.
     */
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<Class<?>, Object>();

    static {
        IMPLEMENTATIONS.put(ArticleEngine.class, ArticleEngineImpl.class);
        IMPLEMENTATIONS.put(CateEngine.class, CateEngineImpl.class);
        IMPLEMENTATIONS.put(FavarticleEngine.class, FavarticleEngineImpl.class);
        IMPLEMENTATIONS.put(HomeEngine.class, HomeEngineImpl.class);
        IMPLEMENTATIONS.put(LoginEngine.class, LoginEngineImpl.class);
        IMPLEMENTATIONS.put(MagazineListEngine.class, MagazineListEngineImpl.class);
        IMPLEMENTATIONS.put(PayEngine.class, PayEngineImpl.class);
        IMPLEMENTATIONS.put(QREngine.class, QREngineImpl.class);
        IMPLEMENTATIONS.put(RecTakeEngine.class, RecTakeEngineImpl.class);
        IMPLEMENTATIONS.put(RegisterEngine.class, RegisterEngineImpl.class);
        IMPLEMENTATIONS.put(SearchEngine.class, SearchEngineImpl.class);
        IMPLEMENTATIONS.put(StartOrderActivityEngine.class, StartOrderActivityImpl.class);
        IMPLEMENTATIONS.put(SubscribeEngin.class, SubscribeEngineImpl.class);
        IMPLEMENTATIONS.put(HttpClientManager.class, OkHttpClientManager.class);
    }

    private ServiceLocator() {
    }

    /**
     * Looks the type up in INSTANCES first. On a miss it finds the class in IMPLEMENTATIONS,
     * instantiates it and stores it before returning, so construction happens once per interface.
     */
    public static synchronized <T> T get(Class<T> type) {
        Object service = INSTANCES.get(type);
        if (service == null) {
            Class<?> implementation = IMPLEMENTATIONS.get(type);
            if (implementation == null) {
                // Asking for an unmapped type, or for an implementation class instead of its
                // interface, fails here rather than returning null.
                throw new IllegalArgumentException("no implementation of " + type.getName());
            }
            try {
                // The class needs an accessible no-argument constructor.
                service = implementation.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                // Nothing is cached on failure, so a later call tries to construct again.
                throw new IllegalStateException(e);
            }
            INSTANCES.put(type, service);
        }
        // cast checks at runtime that the stored object is of the requested type.
        return type.cast(service);
    }

    /**
     * Gives the same result as get and is equally synchronized, since it only delegates.
     */
    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
