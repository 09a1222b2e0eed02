package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for Tencent captcha's dialog: a plain check instead of the puzzle. Confirming reports
 * ret 0 with a new ticket and randstr for the app id; closing reports ret 2.
 */
public class TCaptchaDialog extends Dialog {
    private final String appId;
    private final TCaptchaVerifyListener listener;
    private boolean reported;

    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String jsonString) {
        super(context);
        this.appId = appId;
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("安全验证");
        layout.addView(title);
        Button confirm = new Button(context);
        confirm.setText("我不是机器人");
        confirm.setOnClickListener(v -> {
            report(0);
            dismiss();
        });
        layout.addView(confirm);
        setContentView(layout);
        setOnCancelListener(dialog -> report(2));
    }

    private void report(int ret) {
        if (reported || listener == null) {
            return;
        }
        reported = true;
        try {
            JSONObject result = new JSONObject().put("ret", ret).put("appid", appId);
            if (ret == 0) {
                result.put("ticket", UUID.randomUUID().toString().replace("-", ""))
                        .put("randstr", UUID.randomUUID().toString().substring(0, 8));
            }
            listener.onVerifyCallback(result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
