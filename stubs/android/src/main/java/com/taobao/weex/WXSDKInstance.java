/*
 * Bundles are fetched on a shared cached thread pool, while the render result and the render
 * listener callbacks run on the main thread. Modules are made on their first call, one per name,
 * and kept in this instance. onActivityDestroy sets the destroyed flag, which drops any render
 * result still in flight, and it clears the modules and listeners. The render listener must be set
 * by the time a bundle arrives, because rendered skips the callbacks when the listener is null.
 */
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.OnWXScrollListener;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Weex: one page instance. The engine that runs a page's script and draws its
 * elements is not rebuilt: rendering loads the page's bundle (over HTTP, from the app's assets
 * or as given) and then gives the render listener an empty root view and success, or the error.
 * What the page would do is done through this instance: callModuleMethod calls a registered
 * module's @JSMethod method (on the main thread unless it says otherwise), createComponent makes
 * a registered component's view, and global events fired by the code reach the listeners
 * registered for them. m() is getContext() under its short name, a(name, params) is
 * fireGlobalEventCallback.
 */
public class WXSDKInstance {
    /** Receives the global events the code fires at the page. */
    public interface GlobalEventListener {
        void onEvent(String eventName, Map<String, Object> params);
    }

    private static final ExecutorService LOADER = Executors.newCachedThreadPool();
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> modules = new HashMap<>();
    private final List<OnWXScrollListener> scrollListeners = new ArrayList<>();
    private final Map<String, List<GlobalEventListener>> globalEventListeners = new HashMap<>();
    private IWXRenderListener renderListener;
    private FrameLayout rootView;
    private String bundleUrl;
    private String template;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Context m() {
        return getContext();
    }

    public Context getUIContext() {
        return context;
    }

    public void setRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    /** The page's bundle as loaded. */
    public String getTemplate() {
        return template;
    }

    public View getContainerView() {
        return rootView;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Renders a bundle given as its source, or, when template is a URL, the bundle there. */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        // Unlike Weex, where render always takes script source, a template that looks like an
        // http(s) or file URL is fetched as renderByUrl would fetch it.
        if (template != null && template.matches("^(https?|file)://.*")) {
            renderByUrl(pageName, template, options, jsonInitData, flag);
            return;
        }
        final String source = template;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                rendered(source);
            }
        });
    }

    public void renderByUrl(String pageName, final String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        this.bundleUrl = url;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String source = load(url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rendered(source);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed && renderListener != null) {
                                renderListener.onException(WXSDKInstance.this, "wx_network_error", String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            }
        });
    }

    private String load(String url) throws IOException {
        String assetPrefix = "file:///android_asset/";
        InputStream in;
        HttpURLConnection connection = null;
        if (url.startsWith(assetPrefix)) {
            in = context.getAssets().open(url.substring(assetPrefix.length()));
        } else {
            URL target = new URL(url);
            if (target.getProtocol().startsWith("http")) {
                connection = (HttpURLConnection) target.openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() >= 400) {
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    throw new IOException("HTTP " + code + " " + url);
                }
                in = connection.getInputStream();
            } else {
                in = target.openStream();
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void rendered(String source) {
        if (destroyed) {
            return;
        }
        this.template = source;
        boolean refresh = rootView != null;
        if (!refresh) {
            rootView = new FrameLayout(context);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (renderListener == null) {
            return;
        }
        // The listener gets the screen width and a height of 0, not the measured size of laid-out
        // content as in Weex, because nothing is laid out here.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (refresh) {
            renderListener.onRefreshSuccess(this, width, 0);
        } else {
            renderListener.onViewCreated(this, rootView);
            renderListener.onRenderSuccess(this, width, 0);
        }
    }

    public void registerScrollListener(OnWXScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Tells the scroll listeners that the page scrolled to (x, y). */
    public void onScrolled(View view, int x, int y) {
        for (OnWXScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(view, x, y);
        }
    }

    public void registerGlobalEventListener(String eventName, GlobalEventListener listener) {
        List<GlobalEventListener> listeners = globalEventListeners.get(eventName);
        if (listeners == null) {
            listeners = new ArrayList<>();
            globalEventListeners.put(eventName, listeners);
        }
        listeners.add(listener);
    }

    /**
     * Weex sends such events to the page's script. Here they go only to the listeners registered
     * on this instance, in the order they were added, and an event with no listeners is dropped.
     */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        List<GlobalEventListener> listeners = globalEventListeners.get(eventName);
        if (listeners == null) {
            return;
        }
        for (GlobalEventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(eventName, params);
        }
    }

    public void a(String eventName, Map<String, Object> params) {
        fireGlobalEventCallback(eventName, params);
    }

    /**
     * Calls a registered module's @JSMethod method as a page would: numbers are narrowed to the
     * parameter's type, other values given as text when the parameter is a String. Returns its
     * result, or null when it was posted to the main thread.
     */
    public Object callModuleMethod(String moduleName, String methodName, Object... args) {
        final WXModule module = module(moduleName);
        for (final Method method : module.getClass().getMethods()) {
            final JSMethod marker = method.getAnnotation(JSMethod.class);
            if (marker == null || !method.getName().equals(methodName) || method.getParameterTypes().length != args.length) {
                continue;
            }
            final Object[] values = convert(method.getParameterTypes(), args);
            if (!marker.uiThread() || Looper.myLooper() == Looper.getMainLooper()) {
                return invoke(method, module, values);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    invoke(method, module, values);
                }
            });
            return null;
        }
        throw new IllegalArgumentException("module " + moduleName + " has no @JSMethod " + methodName + " for " + args.length + " arguments");
    }

    private WXModule module(String moduleName) {
        WXModule module = modules.get(moduleName);
        if (module == null) {
            Class<? extends WXModule> type = WXSDKEngine.moduleClass(moduleName);
            if (type == null) {
                throw new IllegalArgumentException("no module registered as " + moduleName);
            }
            try {
                module = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make module " + type.getName(), e);
            }
            module.mWXSDKInstance = this;
            modules.put(moduleName, module);
        }
        return module;
    }

    private static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            Class<?> type = types[i];
            if (arg instanceof Number) {
                Number number = (Number) arg;
                if (type == int.class || type == Integer.class) {
                    arg = number.intValue();
                } else if (type == long.class || type == Long.class) {
                    arg = number.longValue();
                } else if (type == float.class || type == Float.class) {
                    arg = number.floatValue();
                } else if (type == double.class || type == Double.class) {
                    arg = number.doubleValue();
                }
            }
            if (type == String.class && arg != null && !(arg instanceof String)) {
                arg = arg.toString();
            }
            values[i] = arg;
        }
        return values;
    }

    private static Object invoke(Method method, Object target, Object[] values) {
        try {
            return method.invoke(target, values);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /** Makes a registered component for a page element, with its view. */
    public WXComponent createComponent(String type, WXDomObject dom, WXVContainer parent) {
        Class<? extends WXComponent> componentClass = WXSDKEngine.componentClass(type);
        if (componentClass == null) {
            throw new IllegalArgumentException("no component registered as " + type);
        }
        try {
            Constructor<? extends WXComponent> constructor = componentClass.getConstructor(WXSDKInstance.class, WXDomObject.class, WXVContainer.class);
            WXComponent component = constructor.newInstance(this, dom, parent);
            component.createView();
            return component;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make component " + componentClass.getName(), e);
        }
    }

    /**
     * These four lifecycle calls do nothing here, whereas Weex's instance passes them on to its
     * modules and components.
     */
    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroyed = true;
        modules.clear();
        scrollListeners.clear();
        globalEventListeners.clear();
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
}
