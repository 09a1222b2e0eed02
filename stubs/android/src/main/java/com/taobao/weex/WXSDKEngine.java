/*
 * Module and component classes are kept in two static maps keyed by name. Registering a name again
 * replaces its class, and a null argument gives false.
 */
package com.taobao.weex;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Weex: the registry of the program's modules (by the name pages call them) and
 * components (by element type), which page instances use.
 */
public final class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> MODULES = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> COMPONENTS = new HashMap<>();

    private WXSDKEngine() {
    }

    public static synchronized boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        if (moduleName == null || moduleClass == null) {
            return false;
        }
        MODULES.put(moduleName, moduleClass);
        return true;
    }

    public static synchronized boolean registerComponent(String type, Class<? extends WXComponent> componentClass) {
        if (type == null || componentClass == null) {
            return false;
        }
        COMPONENTS.put(type, componentClass);
        return true;
    }

    static synchronized Class<? extends WXModule> moduleClass(String moduleName) {
        return MODULES.get(moduleName);
    }

    static synchronized Class<? extends WXComponent> componentClass(String type) {
        return COMPONENTS.get(type);
    }
}
