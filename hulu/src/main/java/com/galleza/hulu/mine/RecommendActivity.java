/*
 * Offers four ways to recommend the app: QQ, WeChat and WeChat Moments shares through ShareHelper
 * with a fixed text, description and link, or an SMS to a contact from the phone book. The contact
 * path starts the system picker for phone entries with a request code. onActivityResult passes the
 * picked entry to sendSms, which reads the number from the content resolver and opens an SMS
 * composer prefilled with the same text. Butter Knife routes the four views' clicks into onClick.
 */
package com.galleza.hulu.mine;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.tv_recommend_wechat)
  ZhTextView tvRecommendWechat;
  @BindView(R.id.tv_recommend_wechat_circle)
  ZhTextView tvRecommendWechatCircle;
  @BindView(R.id.tv_recommend_qq)
  ZhTextView tvRecommendQq;
  @BindView(R.id.tv_recommend_address_book)
  ZhTextView tvRecommendAddressBook;
  private String shareText = "我推荐了星河阅读里的好内容给你";
  private String shareDescription = "星河阅读，提供优质文化生活体验。";

  /**
   * Lets onActivityResult tell the contact picker's result apart from other results.
   */
  private static final int REQUEST_PICK_CONTACT = 1001;

  public static void start(Context context) {
    Intent intent = new Intent(context, RecommendActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_recommend;
  }

  @Override
  protected void onStartLoad() {
  }

  @Override
  protected void initParams() {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    initStatusBar();
    initToolBar(R.id.tool_bar);

  }

  @OnClick({R.id.tv_recommend_address_book, R.id.tv_recommend_qq,
      R.id.tv_recommend_wechat, R.id.tv_recommend_wechat_circle})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_recommend_address_book:
        pickContact();
        break;
      case R.id.tv_recommend_qq:
        ShareHelper.with(this).share(SHARE_MEDIA.QQ, "http://www.reader-share.example", shareText, shareDescription, "");
        break;
      case R.id.tv_recommend_wechat:
        ShareHelper.with(this).share(SHARE_MEDIA.WEIXIN, "http://www.reader-share.example", shareText, shareDescription, "");
        break;
      case R.id.tv_recommend_wechat_circle:
        // The last case, so no break is needed.
        ShareHelper.with(this).share(SHARE_MEDIA.WEIXIN_CIRCLE, "http://www.reader-share.example", shareText, shareDescription, "");
    }
  }

  private void pickContact() {
    // Picking from the phone-number table returns a URI to a row that carries the NUMBER and
    // DISPLAY_NAME columns read in sendSms.
    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
    startActivityForResult(intent, REQUEST_PICK_CONTACT);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // A result other than OK is only logged, whatever its request code; an OK result with another
    // request code is ignored.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_PICK_CONTACT) {
        sendSms(data);
      }
    } else {
      Logger.d("RecommendActivity", "Failed to pick contact");
    }
  }

  private void sendSms(Intent data) {
    Cursor cursor = null;
    try {
      Uri uri = data.getData();
      // Reads the first row of the picked entry. Any exception, such as null data or an empty
      // cursor, is caught and printed, and the finally block closes the cursor if it was opened.
      cursor = getContentResolver().query(uri, null, null, null, null);
      cursor.moveToFirst();
      int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
      int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
      String number = cursor.getString(numberIndex);
      String name = cursor.getString(nameIndex);

      Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
      // The smsto: scheme addresses the picked number, and the sms_body extra prefills the message
      // as text, a full-width comma, description, a full-width exclamation mark and the link.
      smsIntent.setData(Uri.parse("smsto:" + number));
      smsIntent.putExtra("sms_body", shareText + "，" + shareDescription + "！" + "http://www.reader-share.example");
      startActivity(smsIntent);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Adds the base class's music menu, tinted with the black title color.
    addMusicMenu(menu);
    setMusicMenuColor(R.color.black_title);
    return true;
  }
}
