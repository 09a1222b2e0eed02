/*
 * Shares the collection with its caller through the static currentFss field, which start sets
 * before opening the page for a result. onCreate fills the name field from that collection. It
 * then gives the text watcher, the clear button and the save button to helper classes, and each of
 * these receives this activity to reach its views and fields.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;

/**
 * Renames the collection passed to start. start does nothing when that collection is null; a page
 * the system makes again in a new process finds none and closes, as EditFSSActivity does.
 */
public class EditFssNameActivity extends BaseActivity {
    public static void start(BaseActivity activity , CollectionDetail fss,int requestCode) {
        // The field is set even when fss is null, replacing any collection left from an earlier
        // call.
        currentFss = fss;
        if(currentFss != null){
            Intent intent = new Intent(activity, EditFssNameActivity.class);
            activity.startActivityForResult(intent,requestCode);
        }
    }

    EditText nameEdit;
    View saveButton;
    View deleteButton;
    TextView warnView;
    static CollectionDetail currentFss;
    boolean warningShown;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (currentFss == null) {
            finish();
            // Returning here keeps the rest of onCreate from touching views and the null
            // collection after finish.
            return;
        }
        setContentView(R.layout.activity_edit_fss_name);
        setSwipeBack();
        nameEdit = (EditText) findViewById(R.id.edit_fss_text);
        saveButton = findViewById(R.id.edit_fss_save);
        deleteButton = findViewById(R.id.edit_fss_delect);
        warnView = (TextView) findViewById(R.id.edit_fss_warn);

        nameEdit.addTextChangedListener(new FssNameWatcher(this));
        // The name is set after the watcher is added, so the watcher also runs for the initial
        // name.
        nameEdit.setText(currentFss.getCollection().getName());
        deleteButton.setOnClickListener(new FssDeleteClickListener(this));
        saveButton.setOnClickListener(new FssSaveClickListener(this));
    }
}
