/*
 * Lets the user edit their nickname. onCreate fills the field from the logged-in user held by
 * LoginManager, and gives the text watcher, the clear button and the save button to helper classes
 * that receive this activity and work on its fields.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.common.LoginManager;

public class EditNickActivity extends BaseActivity {

    EditText nickEdit;
    View saveButton;
    View deleteButton;
    LoginManager userManager = LoginManager.getInstance();
    TextView warnView;
    boolean nickChanged;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick);
        setSwipeBack();
        nickEdit = (EditText) findViewById(R.id.edit_nick_text);
        saveButton = findViewById(R.id.edit_nick_save);
        deleteButton = findViewById(R.id.edit_nick_delect);
        warnView = (TextView) findViewById(R.id.edit_nick_warn);

        nickEdit.addTextChangedListener(new NickWatcher(this));
        // The watcher is attached before the current nick is set, so it also runs for that first
        // text.
        nickEdit.setText(userManager.getUser().getNick());
        deleteButton.setOnClickListener(new NickDeleteClickListener(this));
        saveButton.setOnClickListener(new NickSaveClickListener(this));
    }
}
