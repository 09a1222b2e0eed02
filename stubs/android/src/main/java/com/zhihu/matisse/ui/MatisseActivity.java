package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;

/**
 * Stand-in for Matisse's picker screen: a grid of the device's pictures (from MediaStore) of the
 * wanted kinds; tapping picks or unpicks one (the grid is android.R.id.list), up to the maximum,
 * and the button returns the picked URIs and file paths.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** The options of the selection being made. */
    public static SelectionCreator spec;

    private final ArrayList<Uri> uris = new ArrayList<>();
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<Integer> picked = new ArrayList<>();
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (spec != null && spec.getThemeId() != 0) {
            setTheme(spec.getThemeId());
        }
        super.onCreate(savedInstanceState);
        if (spec != null && spec.getOrientation() != -1) {
            setRequestedOrientation(spec.getOrientation());
        }
        loadPictures();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(uris.isEmpty() ? "没有图片" : "选择图片");
        title.setPadding(24, 24, 24, 24);
        root.addView(title);

        GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(3);
        grid.setAdapter(new PictureAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            toggle(position);
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> finishWithSelection());
        root.addView(doneButton);
        updateDoneButton();
        setContentView(root);
    }

    private void loadPictures() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(2);
                if (spec != null && !accepts(mimeType)) {
                    continue;
                }
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                paths.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
    }

    private boolean accepts(String mimeType) {
        for (MimeType type : spec.getMimeTypes()) {
            if (type.toString().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    private void toggle(int position) {
        Integer index = position;
        if (picked.contains(index)) {
            picked.remove(index);
        } else if (picked.size() < maxSelectable()) {
            picked.add(index);
        }
        updateDoneButton();
    }

    private int maxSelectable() {
        return spec == null ? 1 : spec.getMaxSelectable();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + picked.size() + "/" + maxSelectable() + ")");
        doneButton.setEnabled(!picked.isEmpty());
    }

    private void finishWithSelection() {
        ArrayList<Uri> resultUris = new ArrayList<>();
        ArrayList<String> resultPaths = new ArrayList<>();
        for (int index : picked) {
            resultUris.add(uris.get(index));
            resultPaths.add(paths.get(index));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, resultUris);
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, resultPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public Object getItem(int position) {
            return uris.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MatisseActivity.this);
            int size = parent.getWidth() / 3;
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 240));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (spec != null && spec.getImageEngine() != null) {
                int resize = (int) ((size > 0 ? size : 240) * spec.getThumbnailScale());
                spec.getImageEngine().loadThumbnail(MatisseActivity.this, resize, null, imageView, uris.get(position));
            } else {
                imageView.setImageURI(uris.get(position));
            }
            imageView.setBackgroundColor(picked.contains(position) ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
            imageView.setPadding(6, 6, 6, 6);
            return imageView;
        }
    }
}
