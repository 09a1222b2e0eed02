/*
 * Lets the signed-in user view and edit their profile: avatar, background image, nickname, gender,
 * birth date, place and a short intro. All values come from the shared LoginManager user, and
 * refreshUserInfo copies them into the views. Image and nickname changes go through child
 * activities, and their results return a user JSON string that is merged into that user before the
 * screen is redrawn. Gender, birth date and place are chosen in pickers whose listeners are
 * expected to call updatePersonalData. The intro is uploaded only when it differs from the stored
 * one, either on the keyboard action or when the screen finishes.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.social.net.CityLoadTask;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.nio.charset.UnsupportedCharsetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPersonalDataActivity extends BaseActivity implements TextView.OnEditorActionListener {
    /**
     * Passed as the last argument to ClipImageActivity.startForResult, and also matched as a
     * request code in onActivityResult, so clip results are handled when they come back under 10.
     */
    private final int clipSize = 10;
    LoginManager userManager = LoginManager.getInstance();

    private ImageView headImage;
    private ImageView bgImage;
    private TextView nameText;
    TextView genderText;
    private TextView birthText;
    private TextView placeText;
    EditText introEditText;
    TextView introNumberText;
    int[] values;
    /**
     * Key of the result extra that holds the updated user as a JSON string, used for both clip and
     * nickname results.
     */
    public static final String USER_STRING_KEY = "userString";
    /**
     * Must differ from 0 and 1, which pickImages uses for the head and background images, and from
     * clipSize, or onActivityResult would send the result down the wrong branch.
     */
    private final int nickRequestCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_data);
        setSwipeBack();

        headImage = (ImageView) findViewById(R.id.personal_data_head);
        bgImage = (ImageView) findViewById(R.id.personal_data_bg);
        nameText = (TextView) findViewById(R.id.personal_data_name);
        genderText = (TextView) findViewById(R.id.personal_data_gender);
        birthText = (TextView) findViewById(R.id.personal_data_birth);
        placeText = (TextView) findViewById(R.id.personal_data_place);

        introEditText = (EditText) findViewById(R.id.personal_data_intro);
        introNumberText =  (TextView)findViewById(R.id.personal_data_intro_number);
        // The watcher gets the activity so it can update the remaining-characters counter as the
        // user types.
        introEditText.addTextChangedListener(new IntroTextWatcher(this));
        introEditText.setOnEditorActionListener(this);

        rootView = findViewById(R.id.edit_personal_root);
        // Called before refreshUserInfo, so the layout listener is already attached when the intro
        // text is first set.
        setupKeyboardLayout(rootView, introEditText);

        refreshUserInfo();
    }

    /**
     * Reads every field from LoginManager's current user each time, so calling it again after that
     * user is updated redraws the whole screen.
     */
    final void refreshUserInfo(){
        // A non-empty display image is preferred, then the head image; if both are empty the head
        // view keeps whatever it already shows.
        if(!TextUtils.isEmpty(userManager.getUser().getDisplayImage()))
            ImageLoaderUtil.displayImage(userManager.getUser().getDisplayImage(), headImage);
        else if(!TextUtils.isEmpty(userManager.getUser().getHeadImg()))
            ImageLoaderUtil.displayImage(userManager.getUser().getHeadImg(), headImage);

        if(TextUtils.isEmpty(userManager.getUser().getBackgroundImage()))
            bgImage.setImageResource(R.drawable.me_info_bg);
        else
            ImageLoader.getInstance().displayImage(userManager.getUser().getBackgroundImage(),
                    bgImage, new ImageLoaderPicture(this).getBackgroundOptions());

        nameText.setText(userManager.getUser().getNick());
        genderText.setText(userManager.getUser().getGender());
        birthText.setText(userManager.getUser().getDateBirth());
        placeText.setText(userManager.getUser().getPlace());
        introEditText.setText(userManager.getUser().getIntro());
        // Counts down from a 140-character limit, for example an intro of 20 characters shows 120,
        // and a null intro shows 140.
        introNumberText.setText(String.valueOf(140-(userManager.getUser().getIntro()==null?0:userManager.getUser().getIntro().length())));
    }

    public void itemOnClick(View view){
        switch (view.getId()) {
            case R.id.personal_data_head_edit:
                pickImages(0);
                break;
            case R.id.personal_data_bg_edit:
                pickImages(1);
                break;
            case R.id.personal_data_name_edit:
                startActivityForResult(new Intent(this,EditNickActivity.class), nickRequestCode);
                break;
            case R.id.personal_data_gender_edit:
                String[] gs = new String[]{"男", "女"};
                OptionPicker optionPicker= new OptionPicker(this,gs);
                optionPicker.setOffset(2);
                // Preselects the second option only when the stored gender equals it exactly; null
                // or any other value selects the first.
                optionPicker.setSelectedIndex(!gs[1].equals(userManager.getUser().getGender())?0:1);
                optionPicker.setTextSize(14);
                optionPicker.setOnOptionPickListener(new GenderPickListener(this));
                optionPicker.show();
                break;
            case R.id.personal_data_birth_edit:
                DatePicker datePicker= new DatePicker(this,0);
                Calendar calendar = Calendar.getInstance();
                // Years offered run from 1940 to the current year, which Calendar.getInstance
                // reads from the device clock.
                datePicker.setRange(1940,calendar.get(Calendar.YEAR));
                int year=1991,month=6,day=15;
                String oriBirthday="1991年6月1日";
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    // A null birth date parses the fallback string, giving 1991, 6, 1. A stored
                    // date that fails to parse leaves the defaults of 1991, 6, 15, because the
                    // exception skips the assignments below.
                    calendar.setTime(simpleDateFormat.parse(userManager.getUser().getDateBirth()!=null?userManager.getUser().getDateBirth():oriBirthday));
                    year=calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from zero, so one is added before the value is handed
                    // to the picker.
                    month=calendar.get(Calendar.MONTH)+1;
                    day=calendar.get(Calendar.DAY_OF_MONTH);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datePicker.setSelectedItem(year,month,day);
                datePicker.setTextSize(14);
                datePicker.setOnDatePickListener(new BirthPickListener(this));
                datePicker.show();
                break;
            case R.id.personal_data_place_edit:
                String oriPlace="北京";
                String defaultPlace="直辖市";
                CityLoadTask cityLoadTask;
                cityLoadTask=new CityLoadTask(this,true);
                if(!TextUtils.isEmpty(userManager.getUser().getPlace())) {
                    // A stored place like "A B" is split on a space into region A and city B.
                    // Anything without two non-empty parts keeps the defaults.
                    String[] temPlace=userManager.getUser().getPlace().split(" ");
                    if(temPlace.length>1&&!TextUtils.isEmpty(temPlace[0])&&!TextUtils.isEmpty(temPlace[1])) {
                        defaultPlace = temPlace[0];
                        oriPlace = temPlace[1];
                    }
                }
                cityLoadTask.execute(defaultPlace,oriPlace,"");
                cityLoadTask.setOnCityPickListener(new CityPickListener(this));
                break;
        }
    }

    /**
     * Null arguments are left out of the JSON body, so callers send only the fields they change,
     * for example (null, null, null, intro) sends just the intro. On a JSON or charset error the
     * stack trace is printed and no request is made.
     */
    final void updatePersonalData (String gender,String dateBirth,String place,String intro) {
        try {
            JSONObject jsonObject = new JSONObject();
            if(gender!=null)
                jsonObject.put("gender",gender);
            if(dateBirth!=null)
                jsonObject.put("dateBirth",dateBirth);
            if(place!=null)
                jsonObject.put("place",place);
            if (intro!=null)
                jsonObject.put("intro",intro);
            DebugLog.debugLog("请求参数",jsonObject.toString());
            // The body is sent as a UTF-8 JSON PUT, and the reply is handled by
            // UpdateResponseHandler with this activity.
            ApiClient.putWithContentType("http://plus-app.example/api/user",
                    new StringEntity(jsonObject.toString(), "UTF-8"), "application/json",
                    new UpdateResponseHandler(this));
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**生成相册图片选择器*/
    void pickImages(int requestCode) {
        // Request code 0 means the avatar and 1 means the background. onActivityResult uses it to
        // pass the picked path to ClipImageActivity with the same code.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);

        intent.putExtra("select_count_mode", 0);

        startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debugLog("onActivityResult","requestCode:"+requestCode+"   resultCode:"+resultCode);
        if (requestCode==0) {
            if (resultCode==Activity.RESULT_OK) {
                // Only the first selected path is used; the list is read without checking for null
                // or empty.
                List<String> path = data.getStringArrayListExtra("select_result");
                DebugLog.debugLog("路径", path.get(0));
                ClipImageActivity.startForResult(this, path.get(0), 0, clipSize);
            }

        }else if (requestCode==1) {
            if (resultCode==Activity.RESULT_OK){
                List<String> path = data.getStringArrayListExtra("select_result");
                DebugLog.debugLog("路径", path.get(0));
                ClipImageActivity.startForResult(this,path.get(0),1, clipSize);
            }

        }else if(requestCode==clipSize||requestCode==nickRequestCode) {
            if (resultCode==Activity.RESULT_OK){
                String userString=data.getStringExtra(USER_STRING_KEY);
                DebugLog.debugLog("user",userString);
                try {
                    // If the string is not valid JSON, the error is only printed and
                    // refreshUserInfo still runs with the unchanged user.
                    userManager.getUser().updateFromJson(new JSONObject(userString));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                refreshUserInfo();
            }
        }
    }
    private View rootView;
    /**
     * Watches layout changes of the root view to react to the soft keyboard.
     */
    private void setupKeyboardLayout(View rootView, View focusView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this, rootView, focusView));
    }

    /**
     * 退出该界面时，简介有改动则自动上传
     * */
    @Override
    public void finish() {
        // Uploads the edited intro before closing when there is no stored intro or it differs from
        // the text field. The request is started here and does not wait for the reply.
        if(userManager.getUser().getIntro()==null||!userManager.getUser().getIntro().equals(introEditText.getText().toString()))
            updatePersonalData(null,null,null,(introEditText.getText().toString()==null?"":introEditText.getText().toString()));
        super.finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        handleImeAction(actionId);
        Log.e("ZEPHYR", "event: "+event);
        Log.e("ZEPHYR", "v.getImeActionId(): "+v.getImeActionId());
        Log.e("ZEPHYR", "v.getImeOptions(): "+v.getImeOptions());
        Log.e("ZEPHYR", "----------------------------------------------");
        // Returning true consumes every editor action, so the keyboard's default handling of the
        // action never runs.
        return true;
    }
    private void handleImeAction(int actionId) {
        InputMethodManager systemService = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, then the intro is uploaded under the same changed-text
        // check that finish uses.
        systemService.hideSoftInputFromWindow(introEditText.getWindowToken(), 0);

        if(userManager.getUser().getIntro()==null||!userManager.getUser().getIntro().equals(introEditText.getText().toString()))
            updatePersonalData(null,null,null,(introEditText.getText().toString()==null?"":introEditText.getText().toString()));
        // The switch only logs the action name; every action leads to the same hide-and-upload
        // steps above.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                Log.e("ZEPHYR", "IME_ACTION_DONE");
                break;
            case EditorInfo.IME_ACTION_GO:
                Log.e("ZEPHYR", "IME_ACTION_GO");
                break;
            case EditorInfo.IME_ACTION_NEXT:
                Log.e("ZEPHYR", "IME_ACTION_NEXT");
                break;
            case EditorInfo.IME_ACTION_NONE:
                Log.e("ZEPHYR", "IME_ACTION_NONE");
                break;
            case EditorInfo.IME_ACTION_PREVIOUS:
                Log.e("ZEPHYR", "IME_ACTION_PREVIOUS");
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                Log.e("ZEPHYR", "IME_ACTION_SEARCH");
                break;
            case EditorInfo.IME_ACTION_SEND:
                Log.e("ZEPHYR", "IME_ACTION_SEND");
                break;
            case EditorInfo.IME_ACTION_UNSPECIFIED:
                Log.e("ZEPHYR", "IME_ACTION_UNSPECIFIED");
                break;
        }
    }
}
