/*
 * Edits a collection's cover image and intro, and opens a separate page to rename it. The
 * collection arrives through a static field set by start, so it outlives this activity and is
 * shared with the pages it opens; onResume redraws from it each time. A cover change runs the
 * image picker and then ClipImageActivity with the collection id. A cover or name change returns
 * the updated collection as JSON, which is copied into the shared object. The intro is sent to the
 * server on the keyboard action and again on finish, but only when it differs from the stored one.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class EditFSSActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Set only by start and never cleared here. It is null when the system recreates the page in a
     * new process, and refreshView then calls finish.
     */
    private static CollectionDetail currentFss;

    public static void start(Context context, CollectionDetail fss) {
        Intent intent = new Intent(context, EditFSSActivity.class);
        currentFss = fss;
        context.startActivity(intent);
    }

    private ImageView coverImageView;
    private TextView nameView;
    private EditText introEdit;
    TextView introCountView;
    /**
     * Request codes for the crop and rename pages. The picker uses
     * ClipImageActivity.TYPE_COVER_IMAGE, which is 2, so none of the three codes clash.
     */
    private final int REQUEST_CLIP_COVER = 10;
    private final int REQUEST_EDIT_NAME = 11;
    /**
     * Extra that holds the updated collection as JSON; it is read when the crop or rename page
     * returns RESULT_OK.
     */
    public static final String EXTRA_FSS_STRING = "fssString";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_fss);
        setSwipeBack();
        coverImageView = (ImageView) findViewById(R.id.im_edit_fss_data_bg);
        nameView = (TextView) findViewById(R.id.im_edit_fss_name);
        introEdit = (EditText) findViewById(R.id.im_edit_fss_intro);
        introEdit.setOnEditorActionListener(this);
        introCountView = (TextView) findViewById(R.id.im_edit_fss_intro_number);
        introEdit.addTextChangedListener(new FssIntroWatcher(this));
        introEdit.setCursorVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on each resume makes a name or cover changed on another page show when the
        // user comes back.
        refreshView();
    }

    private void refreshView(){
        if(currentFss == null){
            finish();
        }else {
            if(currentFss.getCollection() != null && !TextUtils.isEmpty(currentFss.getCollection().getCoverImage())){
                // The cover is loaded at 110x110. With no collection or an empty cover path, the
                // default drawable is shown instead.
                ImageLoaderUtil.displayImage(currentFss.getCollection().getCoverImage(), new ImageSize(110,110),0,coverImageView);
            }else{
                coverImageView.setImageResource(R.drawable.t_ic_fss_main_img);
            }
            if (currentFss.getCollection() != null) {
                nameView.setText(currentFss.getCollection().getName());
                introEdit.setText(currentFss.getCollection().getIntro());
            }
        }
    }

    /**
     * Handles the name and cover rows; any other view id does nothing.
     */
    public void itemOnClick(View view) {

        switch (view.getId()) {
            case R.id.fss_info_name_edit:
                EditFssNameActivity.start(this, currentFss,REQUEST_EDIT_NAME);
                break;
            case R.id.fss_info_bg_edit:
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                // Opens the picker in single-selection mode with a camera entry; it returns its
                // choices in the select_result list.
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, ClipImageActivity.TYPE_COVER_IMAGE);
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debugLog("onActivityResult","requestCode:"+requestCode + "   resultCode:"+resultCode);
        // In a new process currentFss is null: the result is dropped, and refreshView then closes
        // the page.
        if (currentFss == null) {
            return;
        }
        if (requestCode == ClipImageActivity.TYPE_COVER_IMAGE) {
            if (resultCode == RESULT_OK) {
                List<String> path =data.getStringArrayListExtra("select_result");
                DebugLog.debugLog("路径",path.get(0));
                // Only the first chosen path is cropped. The collection id goes along so that the
                // upload sets this collection's cover.
                ClipImageActivity.startForResultWithFssId(this, path.get(0), ClipImageActivity.TYPE_COVER_IMAGE,
                                              REQUEST_CLIP_COVER,currentFss.getCollection().getId());
            }
        } else if (requestCode == REQUEST_CLIP_COVER || requestCode == REQUEST_EDIT_NAME) {
            if (resultCode == RESULT_OK) {
                String json =  data.getStringExtra(EXTRA_FSS_STRING);
                // Crop and rename results carry the same JSON shape, so one parser updates name,
                // intro and cover.
                updateFromJson(json);
                refreshView();
            }
        }
    }

    /**
     * Copies name, intro and coverImage into the shared collection in that order. A missing key
     * throws at that point, so fields before it are already set and later ones keep their old
     * values.
     */
    final void updateFromJson(String json){
        JSONObject object;
        try {
            object = new JSONObject(json);
            currentFss.getCollection().setName(object.getString("name"));
            currentFss.getCollection().setIntro(object.getString("intro"));
            currentFss.getCollection().setCoverImage(object.getString("coverImage"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(introEdit.getWindowToken(),0);
        saveIntro();
        return true;
    }

    @Override
    public void finish() {
        // Saves before super.finish so an intro not yet sent by the keyboard action is sent on
        // leaving. When finish comes from refreshView with no collection, saveIntro returns at
        // once.
        saveIntro();
        super.finish();
    }

    /**
     * 保存这一项
     */
    private void saveIntro() {
        if (currentFss == null || currentFss.getCollection() == null) {
            return;
        }
        String intro = currentFss.getCollection().getIntro();
        // A null stored intro always triggers a save, even for an empty field; otherwise only
        // changed text is sent.
        if(intro == null || !intro.equals(introEdit.getText().toString())){
            String newIntro = introEdit.getText().toString();
            String url = "http://social-api.example/api/folder";
            StringEntity entity;
            try {
                // JSONObject.quote escapes the intro and adds its quotes, while the id is placed
                // between quotes as it is.
                entity = new StringEntity("{\"id\":\"" + currentFss.getCollection().getId() + "\",\"intro\":" + JSONObject.quote(newIntro) + "}",
                        "UTF-8");
                ApiClient.putWithContentType(url,entity,"application/json",new FssUpdateHandler(this));
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }

        }
    }
}
