/*
 * Screen for choosing a nickname, where a text watcher and a finish-button listener, both given
 * this activity, handle the input. The back key uses a two-press exit. The first press shows a
 * toast and schedules a two-second timer task, and a later press while exitPending is still true
 * finishes every activity in ActivityStack and ends the process.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.ActivityStack;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.view.edit_text.EditTextWithClearBtn;

import java.util.Timer;

public class SetNickActivity extends BaseActivity {
    EditTextWithClearBtn nickEdit;
    View finishButton;
    TextView warnView;
    boolean submitting;
    /**
     * LoginManager instance captured once, when the activity is created.
     */
    LoginManager userSession = LoginManager.getInstance();

    // Set on the first back press; a second press within two seconds exits the app.
    static Boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nick);
        setCanExit(true);
        overridePendingTransition(R.anim.login_open,
                R.anim.login_close);
        nickEdit = (EditTextWithClearBtn) findViewById(R.id.ed_set_nick);
        finishButton = findViewById(R.id.bt_set_nick_finish);
        warnView = (TextView) findViewById(R.id.tv_set_nick_warn);
        nickEdit.addTextWatcher(new NickTextListener(this));
        finishButton.setOnClickListener(new FinishClickListener(SetNickActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false; only the back key is acted on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A new Timer is made per first press and passed to ExitTimerTask together with the
            // activity.
            Timer timer = new Timer();
            timer.schedule(new ExitTimerTask(this, timer),2000);
        }
        else {
            // All tracked activities are finished before System.exit ends the process.
            ActivityStack.finishAll();
            System.exit(0);
        }
    }

}
