/*
 * Stand-in for the reader engine's reading screen. The engine is not rebuilt: the screen shows the
 * text of the chapter file it is given (the intent's data, an HTML or text file) in a scrolling
 * page. A tap on the right third pages forward and on the left third back; paging past the end
 * or before the start tells the widget's listener (state 1 or 2). The menu's contents item goes
 * to the FBReaderListener.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.geometerplus.zlibrary.core.view.ZLViewWidget;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FBReader extends Activity {
    public interface FBReaderListener {
        void startContents();
    }

    private static final int MENU_CONTENTS = 1;

    private PageWidget pageWidget;
    private FBReaderListener readerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageWidget = new PageWidget(this);
        setContentView(pageWidget);
        if (getIntent().getData() != null) {
            openBook(getIntent());
        }
    }

    public ZLViewWidget getViewWidget() {
        return pageWidget;
    }

    public void setFbReaderListener(FBReaderListener listener) {
        readerListener = listener;
    }

    public void openBook(Intent intent) {
        Uri data = intent.getData();
        CharSequence text;
        try {
            String content = read(data);
            text = content.contains("<") ? Html.fromHtml(content) : content;
        } catch (IOException e) {
            text = e.toString();
        }
        pageWidget.show(text);
    }

    private String read(Uri data) throws IOException {
        if (data == null) {
            throw new IOException("no book given");
        }
        InputStream in = data.getScheme() == null || "file".equals(data.getScheme())
                ? new FileInputStream(data.getPath()) : getContentResolver().openInputStream(data);
        if (in == null) {
            throw new IOException("cannot open " + data);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_CONTENTS, 0, "目录");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CONTENTS && readerListener != null) {
            readerListener.startContents();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static class PageWidget extends ScrollView implements ZLViewWidget {
        private final TextView textView;
        private CutBtnStateListens stateListener;
        private int pageState;

        PageWidget(Context context) {
            super(context);
            textView = new TextView(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(18);
            addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(CharSequence text) {
            textView.setText(text);
            scrollTo(0, 0);
        }

        @Override
        public void setCutBtnStateListens(CutBtnStateListens listener) {
            stateListener = listener;
        }

        @Override
        public void setPageState(int state) {
            pageState = state;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 300) {
                float x = event.getX();
                if (x > getWidth() * 2 / 3f) {
                    turnPage(true);
                    return true;
                } else if (x < getWidth() / 3f) {
                    turnPage(false);
                    return true;
                }
            }
            return super.onTouchEvent(event);
        }

        private void turnPage(boolean forward) {
            int page = getHeight();
            int end = Math.max(0, textView.getHeight() - page);
            if (forward && getScrollY() < end) {
                smoothScrollTo(0, Math.min(end, getScrollY() + page));
            } else if (!forward && getScrollY() > 0) {
                smoothScrollTo(0, Math.max(0, getScrollY() - page));
            } else {
                int state = forward ? 1 : 2;
                if (pageState != state) {
                    pageState = state;
                    if (stateListener != null) {
                        stateListener.done(state);
                    }
                }
            }
        }
    }
}
