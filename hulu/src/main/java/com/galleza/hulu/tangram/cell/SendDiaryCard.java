package com.galleza.hulu.tangram.cell;

import android.view.View;

import com.galleza.hulu.tangram.listener.SendDiaryClickListener;
import com.galleza.hulu.tangram.view.SendDiaryView;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * The card of a diary being sent: its picture, title, state and progress, from the
 * {@code result} extra ({@code title}, {@code image}, {@code state}, {@code progress}).
 */
public class SendDiaryCard extends BaseCell<SendDiaryView> {
    /** The send as the card last showed it. */
    public SendInfo sendInfo = new SendInfo();

    @Override
    public void bindView(final SendDiaryView view) {
        JSONObject result = extras == null ? null : extras.optJSONObject("result");
        if (result != null) {
            sendInfo.state = result.optString("state", "LEISURE");
            sendInfo.progress = result.optInt("progress", 0);
            view.titleText.setText(result.optString("title"));
            String image = result.optString("image");
            if (!image.isEmpty()) {
                view.diaryImage.setImageURI(image);
            }
        }
        view.progressBar.setProgress(sendInfo.progress);
        view.ingText.setText("FAIL".equals(sendInfo.state) ? "发送失败，点击重试" : "PAUSE".equals(sendInfo.state) ? "已暂停" : "发送中…");
        view.setVisibility("LEISURE".equals(sendInfo.state) || "CANCEL".equals(sendInfo.state) ? View.GONE : View.VISIBLE);
        setOnClickListener(view.diaryView, 0);
        view.setCustomClickListener(new SendDiaryClickListener() {
            @Override
            public void onCloseClick(View v) {
                SendDiaryCard.this.onClick(v);
            }
        });
        setOnClickListener(view.closeView, 0);
    }

    /** State ("SENDING", "FAIL", "PAUSE", "CANCEL", "LEISURE") and progress of the send. */
    public static class SendInfo {
        private String state = "LEISURE";
        private int progress;

        public String getState() {
            return state;
        }

        public int getProgress() {
            return progress;
        }
    }
}
