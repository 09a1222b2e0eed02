package com.galleza.runner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A program as a user meets it under Robolectric, its host here: the backend stand-in up, the
 * launcher started from the program's manifest and Application, then user actions. Activities that
 * the program starts are brought up in turn and those that finish are taken down, as a device
 * would. Each screen's visible texts are printed and a PNG of it is saved.
 *
 * Script actions (separated by ';' or new lines): tap:TARGET, longtap:TARGET, type:TARGET=TEXT,
 * taps:TARGET=N (N quick taps, a multi-tap gesture), enter:TARGET (the keyboard's action key on a
 * text field: search, send, done), item:TARGET=POSITION (an item of a list or
 * grid), swipe:TARGET=POSITION (a pager swiped to a page), menu:TITLE (an options-menu item), back,
 * pull:TARGET (a finger drags the view down, as to refresh a list),
 * wait:MS (the program's clock moves on), sleep:MS (real time, for network replies). A TARGET is
 * an id name (@name) or a text shown on the screen (TEXT#N, @name#N: the Nth view showing it or holding that id).
 */
public class Screens {
    private final List<Intent> outside = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File out;
    private final boolean print;
    private int shots;
    private Toast lastToast;
    private Dialog lastDialog;

    public Screens(boolean print) {
        Backend.start();
        // the host plays no media: a sound or clip the program plays is a short one that ends
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
        this.print = print;
        this.out = new File(System.getProperty("screens", "target/screens"));
    }

    /** Starts the program's launcher, as the device's home screen would. */
    public Screens launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        open(intent);
        settle();
        show("launch");
        return this;
    }

    /** Runs a whole script, printing and saving each screen. */
    public Screens run(String script) {
        for (String raw : script.split("[;\n]")) {
            String step = raw.trim();
            if (!step.isEmpty()) {
                act(step);
                show(step);
            }
        }
        return this;
    }

    /** One action of the script syntax. */
    public Screens act(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap":
                tap(arg);
                break;
            case "taps":
                taps(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
                break;
            case "refresh":
                refresh(arg);
                break;
            case "touch":
                touch(arg);
                break;
            case "longtap":
                View v = find(arg);
                clickable(v).performLongClick();
                break;
            case "type":
                type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                break;
            case "enter":
                enter(arg);
                break;
            case "item":
                item(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
                break;
            case "pull":
                pull(find(arg));
                break;
            case "swipe":
                swipe(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
                break;
            case "menu":
                shadowOf(top()).clickMenuItem(menuId(arg));
                break;
            case "back":
                back();
                break;
            case "wait":
                waitMs(Long.parseLong(arg));
                break;
            case "sleep":
                sleep(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + step);
        }
        settle();
        return this;
    }

    public Screens tap(String target) {
        View v = find(target);
        // a text inside a list's row (none clickable on the way) taps the row
        View row = v;
        while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (!row.isClickable() && row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else if (listRow(v) != null && !clickableWithin(v, listRow(v))) {
            // a row of a list that hears taps as touches (item touch listeners)
            View listRow = listRow(v);
            touch((ViewGroup) listRow.getParent(), listRow);
        } else {
            clickable(v).performClick();
        }
        settle();
        return this;
    }

    /** Whether the view or an ancestor below the row takes clicks itself (the row's own click is the list's). */
    private static boolean clickableWithin(View v, View row) {
        for (View c = v; c != null && c != row; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable()) {
                return true;
            }
        }
        return false;
    }

    /** The row of a RecyclerView that holds the view, or null. */
    private static View listRow(View v) {
        View c = v;
        while (c != null && c.getParent() instanceof ViewGroup) {
            for (Class<?> k = c.getParent().getClass(); k != null; k = k.getSuperclass()) {
                if (k.getSimpleName().equals("RecyclerView")) {
                    return c;
                }
            }
            c = (View) c.getParent();
        }
        return null;
    }

    /** Taps the target n times in quick succession (a multi-tap gesture), then lets the program settle. */
    public Screens taps(String target, int n) {
        View v = clickable(find(target));
        for (int i = 0; i < n; i++) {
            v.performClick();
        }
        settle();
        return this;
    }

    /**
     * A finger tap on the middle of the target, given to its window as touch events (so that a
     * list's touch listeners see it, as they see a finger).
     */
    public Screens touch(String target) {
        View v = find(target);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.getRootView().dispatchTouchEvent(down);
        v.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle();
        return this;
    }

    /**
     * A pull-to-refresh on the refresh layout that holds the target (or is it): the layout shows
     * that it refreshes and its listener is told, as after the finger's pull.
     */
    public Screens refresh(String target) {
        View v = find(target);
        while (v != null && !isRefreshLayout(v.getClass())) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new IllegalArgumentException(target + " is in no refresh layout");
        }
        try {
            Class<?> c = v.getClass();
            while (!c.getSimpleName().equals("SwipeRefreshLayout")) {
                c = c.getSuperclass();
            }
            Field listener = c.getDeclaredField("mListener");
            listener.setAccessible(true);
            c.getMethod("setRefreshing", boolean.class).invoke(v, true);
            Object l = listener.get(v);
            if (l != null) {
                java.lang.reflect.Method onRefresh = l.getClass().getMethod("onRefresh");
                onRefresh.setAccessible(true);
                onRefresh.invoke(l);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return this;
    }

    private static boolean isRefreshLayout(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals("SwipeRefreshLayout")) {
                return true;
            }
        }
        return false;
    }

    public Screens type(String target, String text) {
        View v = find(target);
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException(target + " is no text field");
        }
        v.requestFocus();
        shadowOf(top()).setCurrentFocus(v);
        ((TextView) v).setText(text);
        settle();
        return this;
    }

    /** The keyboard's action key (search, send, done ...) pressed in a text field. */
    public Screens enter(String target) {
        View v = find(target);
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException(target + " is no text field");
        }
        TextView field = (TextView) v;
        int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
        settle();
        return this;
    }

    public Screens item(String target, int position) {
        View v = find(target);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            View child = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(child, position, list.getItemIdAtPosition(position));
        } else if (v instanceof ViewGroup) {
            View child = firstRecyclerChild((ViewGroup) v, position);
            if (child.getWidth() > 0 && child.getHeight() > 0) {
                touch((ViewGroup) v, child);
            } else {
                clickable(child).performClick();
            }
        }
        settle();
        return this;
    }

    /**
     * A finger drag from the view's upper part downwards over most of its height, then the release;
     * the view animations it starts run to their end, as a screen's drawing would see them.
     */
    public Screens pull(View v) {
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 8f;
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y + v.getHeight() * 0.07f * i, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, y + v.getHeight() * 0.7f, 0));
        java.util.Map<View, android.view.animation.Animation> running = new java.util.LinkedHashMap<>();
        for (View root : roots()) {
            animations(root, running);
        }
        waitMs(1000);
        for (java.util.Map.Entry<View, android.view.animation.Animation> e : running.entrySet()) {
            if (e.getValue().hasEnded()) {
                animationEnded(e.getKey());
            }
        }
        settle();
        return this;
    }

    private static void animations(View v, java.util.Map<View, android.view.animation.Animation> running) {
        if (v.getAnimation() != null) {
            running.put(v, v.getAnimation());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                animations(((ViewGroup) v).getChildAt(i), running);
            }
        }
    }

    /**
     * The host runs view animations without drawing, so no drawing pass tells a view that its
     * animation ended (the view's onAnimationEnd, which some widgets hand to their listeners): this
     * does, as the drawing pass would.
     */
    private static void animationEnded(View v) {
        try {
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Swipes a pager (support or androidx ViewPager) until the page at the position shows. */
    public Screens swipe(String target, int position) {
        View v = find(target);
        try {
            v.getClass().getMethod("setCurrentItem", int.class, boolean.class).invoke(v, position, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(target + " is no pager", e);
        }
        settle();
        return this;
    }

    /** The device's back key: to a dialog when one is showing, else to the top activity. */
    public Screens back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            d.onBackPressed();
        } else {
            Activity a = top();
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
            if (!a.dispatchKeyEvent(down) | !a.dispatchKeyEvent(up)) {
                a.onBackPressed();
            }
        }
        settle();
        return this;
    }

    /** Moves the program's clock on, running what falls due. */
    public Screens waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
        return this;
    }

    /** Waits in real time (network replies), running the main thread's work meanwhile. */
    public Screens sleep(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return this;
            }
        }
        settle();
        return this;
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs pending work until the program is quiet: main-thread messages, started and finished activities. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + Long.getLong("settle.ms", 8000);
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= follow();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > Long.getLong("quiet.ms", 400)) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The last page each web view was told to load, once its loading has been reported. */
    private final java.util.Map<android.webkit.WebView, Object> loadedPages = new java.util.WeakHashMap<>();

    /**
     * The host has no web engine: a page a web view was told to load is reported to its client
     * as started and finished, as a device does once the page is there (its content is not drawn).
     */
    private boolean finishPageLoads() {
        boolean changed = false;
        for (View root : roots()) {
            changed |= finishPageLoads(root);
        }
        return changed;
    }

    private boolean finishPageLoads(View v) {
        boolean changed = false;
        if (v instanceof android.webkit.WebView) {
            android.webkit.WebView web = (android.webkit.WebView) v;
            org.robolectric.shadows.ShadowWebView shadow = shadowOf(web);
            Object page = shadow.getLastLoadedUrl() != null ? shadow.getLastLoadedUrl()
                    : shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL() : shadow.getLastLoadData();
            android.webkit.WebViewClient client = shadow.getWebViewClient();
            // a javascript: address runs script in the page shown; no page loads
            boolean script = page instanceof String && ((String) page).startsWith("javascript:");
            if (page != null && client != null && !script && loadedPages.get(web) != page) {
                loadedPages.put(web, page);
                String url = shadow.getLastLoadedUrl() != null ? shadow.getLastLoadedUrl() : "about:blank";
                client.onPageStarted(web, url, null);
                client.onPageFinished(web, url);
                changed = true;
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                changed |= finishPageLoads(g.getChildAt(i));
            }
        }
        return changed;
    }

    /** Brings up activities the program started and takes down those that finished. */
    private boolean follow() {
        boolean changed = false;
        if (!stack.isEmpty()) {
            changed |= finishPageLoads();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (open(next)) {
                changed = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    deliverResult(c.get(), below.get());
                    below.restart().resume().visible();
                }
                c.pause().stop().destroy();
                changed = true;
            }
        }
        return changed;
    }

    private static boolean launchesNew(ComponentName cn) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(cn, 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    private void deliverResult(Activity finished, Activity below) {
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                shadowOf(below).peekNextStartedActivityForResult();
        if (forResult != null) {
            shadowOf(below).getNextStartedActivityForResult();
            shadowOf(below).receiveResult(forResult.intent, shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
    }

    @SuppressWarnings("unchecked")
    /** The intents the program sent to other apps (text message, mail, share), oldest first. */
    public List<Intent> outside() {
        return outside;
    }

    private boolean open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
                outside.add(intent);
                log("(not handled here: " + intent + ")");
                return false;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            intent = new Intent(intent).setComponent(cn);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            log("(no such activity: " + cn.getClassName() + ")");
            return false;
        }
        if (!stack.isEmpty() && stack.get(stack.size() - 1).get().getClass() == cls && !launchesNew(cn)) {
            // a singleTop/singleTask activity on top gets the intent as a new one, as on a device
            stack.get(stack.size() - 1).newIntent(intent);
            log("-> " + cls.getName() + " (new intent)");
            return true;
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (!below.get().isFinishing()) {
                below.pause().stop();
            }
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (focusFirstField(c.get().getWindow().getDecorView())) {
            // the host's activity reports only the focus it is told of
            shadowOf(c.get()).setCurrentFocus(c.get().getWindow().getDecorView().findFocus());
        }
        stack.add(c);
        log("-> " + cls.getName());
        return true;
    }

    /**
     * As a device does in touch mode, a new screen's first text field takes the focus (the host,
     * out of touch mode, may have given it to any focusable view).
     */
    private static boolean focusFirstField(View decor) {
        View focused = decor.findFocus();
        if (focused != null && focused.isFocusableInTouchMode()) {
            return true;
        }
        View field = firstField(decor);
        return field != null && field.requestFocus();
    }

    private static View firstField(View v) {
        if (!v.isShown()) {
            return null;
        }
        if (v.onCheckIsTextEditor() && v.isFocusableInTouchMode()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View field = firstField(g.getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /** The view an id name or a shown text names; "TEXT#N" is the Nth view showing TEXT. */
    private View find(String target) {
        int hash = target.lastIndexOf('#');
        int nth = hash > 0 && target.substring(hash + 1).matches("\\d+") ? Integer.parseInt(target.substring(hash + 1)) : 1;
        String name = nth > 1 || target.endsWith("#1") ? target.substring(0, hash) : target;
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            if (name.startsWith("@")) {
                byId(root, idOf(name.substring(1)), found);
            } else {
                byText(root, name, found);
            }
        }
        if (found.size() >= nth) {
            return found.get(nth - 1);
        }
        throw new IllegalArgumentException("nothing shown matches " + target + "; shown: " + texts());
    }

    private static int idOf(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    /** The shown views with this id, in layout order (a list's rows each hold one). */
    private void byId(View v, int id, List<View> found) {
        if (id == 0 || !v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                byId(g.getChildAt(i), id, found);
            }
        }
    }

    private void byText(View v, String text, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (text.contentEquals(tv.getText()) || (tv.getText().length() == 0 && tv.getHint() != null && text.contentEquals(tv.getHint()))) {
                found.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                byText(g.getChildAt(i), text, found);
            }
        }
    }

    private static View clickable(View v) {
        View c = v;
        while (c != null && !c.isClickable()) {
            ViewParent p = c.getParent();
            c = p instanceof View ? (View) p : null;
        }
        return c == null ? v : c;
    }

    /** A finger tap on the child's centre through the list's touch handling, which item touch listeners also see. */
    private static void touch(ViewGroup list, View child) {
        touch(list, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f);
    }

    private static void touch(ViewGroup list, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static View firstRecyclerChild(ViewGroup g, int position) {
        java.lang.reflect.Method at;
        try {
            at = g.getClass().getMethod("getChildAdapterPosition", View.class);
        } catch (NoSuchMethodException e) {
            return g.getChildAt(position);
        }
        try {
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < g.getChildCount(); i++) {
                    if ((Integer) at.invoke(g, g.getChildAt(i)) == position) {
                        return g.getChildAt(i);
                    }
                }
                // the row is not laid out: the list scrolls to it and lays out again
                g.getClass().getMethod("scrollToPosition", int.class).invoke(g, position);
                g.measure(View.MeasureSpec.makeMeasureSpec(g.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(g.getHeight(), View.MeasureSpec.EXACTLY));
                g.layout(g.getLeft(), g.getTop(), g.getRight(), g.getBottom());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no item at position " + position);
    }

    private int menuId(String title) {
        android.widget.PopupMenu probe = new android.widget.PopupMenu(top(), top().getWindow().getDecorView());
        top().onCreateOptionsMenu(probe.getMenu());
        for (int i = 0; i < probe.getMenu().size(); i++) {
            if (title.contentEquals(probe.getMenu().getItem(i).getTitle())) {
                return probe.getMenu().getItem(i).getItemId();
            }
        }
        throw new IllegalArgumentException("no menu item " + title);
    }

    /** The windows on the screen, bottom first: the top activity's, then its dialogs and popups. */
    public List<View> roots() {
        List<View> out = new ArrayList<>();
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            for (Object o : new ArrayList<>((List<?>) f.get(global))) {
                View v = (View) o;
                Activity owner = contextActivity(v);
                if (v.isShown() && !belowTop(v) && (owner == null || owner == top())) {
                    out.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (out.isEmpty()) {
            out.add(top().getWindow().getDecorView());
        }
        java.util.Collections.reverse(out);
        return out;
    }

    /** A window of an activity under the top one. */
    private boolean belowTop(View root) {
        for (int i = 0; i < stack.size() - 1; i++) {
            if (stack.get(i).get().getWindow().peekDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    private static Activity contextActivity(View v) {
        android.content.Context c = v.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The texts shown now, top window first, one a line. */
    public List<String> texts() {
        List<String> lines = new ArrayList<>();
        for (View root : roots()) {
            collect(root, lines);
        }
        return lines;
    }

    private void collect(View v, List<String> lines) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof android.webkit.WebView) {
            // the host draws no web page: the text of the HTML the web view was given stands for it
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page =
                    shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL();
            if (page != null && page.data != null) {
                String text = android.text.Html.fromHtml(page.data.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", ""))
                        .toString().replaceAll("\\s+", " ").trim();
                if (!text.isEmpty()) {
                    lines.add("[page] " + text);
                }
            }
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence t = tv.getText();
            if (t.length() > 0) {
                lines.add(t.toString().replace('\n', ' '));
            } else if (v instanceof EditText && tv.getHint() != null) {
                lines.add("[" + tv.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), lines);
            }
        }
    }

    /** The latest toast's text, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Prints the screen's texts, a new toast or dialog, and saves a PNG of it. */
    public void show(String step) {
        if (!print) {
            return;
        }
        Activity a = top();
        System.out.println("=== " + (++shots) + " [" + step + "] " + a.getClass().getSimpleName());
        for (String line : texts()) {
            System.out.println("  " + line);
        }
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t != lastToast) {
            lastToast = t;
            System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != lastDialog && d.isShowing()) {
            lastDialog = d;
        }
        save(String.format("%02d-%s.png", shots, a.getClass().getSimpleName()));
    }

    private void save(String name) {
        View decor = top().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        for (View root : reversed(roots())) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if (root != decor) {
                canvas.drawColor(0x66000000);
            }
            canvas.save();
            canvas.translate(root == decor ? 0 : Math.max(0, (w - root.getWidth()) / 2f),
                    root == decor ? 0 : Math.max(0, (h - root.getHeight()) / 2f));
            root.draw(canvas);
            canvas.restore();
        }
        out.mkdirs();
        File f = new File(out, name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("  (saved " + f.getPath() + ")");
    }

    private static List<View> reversed(List<View> l) {
        List<View> r = new ArrayList<>(l);
        java.util.Collections.reverse(r);
        return r;
    }

    private void log(String s) {
        if (print) {
            System.out.println(s);
        }
    }

    /** Millisecond clock of the program (moves only with wait). */
    public static long clock() {
        return SystemClock.uptimeMillis();
    }

    /**
     * On a device, Activity.onBackPressed ends in the activity's own finish(), which programs
     * override (to save or clear something on leaving); the host's ends in its own record of
     * finishing. Given in a program's robolectric.properties
     * (shadows=com.galleza.runner.Screens$DeviceBack), the back key ends as on a device.
     */
    @Implements(Activity.class)
    public static class DeviceBack extends ShadowActivity {
        @Implementation
        protected void onBackPressed() {
            realActivity.finish();
        }
    }
}
