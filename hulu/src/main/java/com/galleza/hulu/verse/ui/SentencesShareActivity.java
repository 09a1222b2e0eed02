/*
 * Shows one sentence and its source as a card, then shares a snapshot of that card as a picture to
 * WeChat friends or moments. The text and source come from the intent extras set by start. Each
 * share tap draws the card into a fresh bitmap before handing it to ShareHelper.
 */
package com.galleza.hulu.verse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** A sentence as a card with its source, shared as a picture to WeChat friends or moments. */
public class SentencesShareActivity extends BaseActivity implements View.OnClickListener {
    private View card;

    public static void start(Context context, String text, String sourceName) {
        Intent intent = new Intent(context, SentencesShareActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("sourceName", sourceName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sentences_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This card view is what gets turned into the shared picture.
        card = findViewById(R.id.ll_sentence_card);
        ((TextView) findViewById(R.id.tv_sentence_content)).setText(getIntent().getStringExtra("text"));
        ((TextView) findViewById(R.id.tv_sentence_source)).setText("——" + getIntent().getStringExtra("sourceName"));
        findViewById(R.id.tv_sentence_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_sentence_share_moments).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the moments button picks WEIXIN_CIRCLE; the other registered button shares to
        // WeChat friends.
        SHARE_MEDIA media = v.getId() == R.id.tv_sentence_share_moments ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
        ShareHelper.with(this).shareImage(this, media, cardPicture());
    }

    private Bitmap cardPicture() {
        // Width and height are raised to at least 1, because createBitmap rejects a zero size,
        // which a card not yet laid out would have.
        Bitmap picture = Bitmap.createBitmap(Math.max(card.getWidth(), 1), Math.max(card.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Draws the card as it looks now, texts included, onto the bitmap.
        card.draw(new Canvas(picture));
        return picture;
    }
}
