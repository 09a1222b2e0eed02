/*
 * Shows a members-only article in a ReadView that holds a single page. The article is identified
 * either by an lc article id or by a resource id plus a title id, both taken from the launching
 * intent. ArticleReadViewListener turns ReadView events into requests through ArticleEngine. Each
 * reply goes to an ArticleResponseHandler, which fills the web view, the title and the logo and
 * caches subscription state per resource. onPause saves the scroll offset and ScrollRestoreHandler
 * restores it after the page finishes, using the same key. The sibling click-listener classes call
 * the package-private show methods, and a font change is stored on the user and followed by a
 * re-render.
 */
package com.galleza.dy.lydingyue.article.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.article.progress.ArticleSeatStore;
import com.galleza.dy.lydingyue.article.progress.ArticleShareLauncher;
import com.galleza.dy.lydingyue.engine.ArticleEngine;
import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.MagazineAtAritcle;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.social.alertDialog.AddArticleDialog;
import com.galleza.dy.lydingyue.third.UmengShareHelper;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;
import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MyWebView;
import com.galleza.dy.lydingyue.view.dialog.BottomDialogFactory;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.galleza.dy.lydingyue.view.readview.ReadView;
import com.umeng.socialize.Config;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AriticlePrivateActivity extends BaseActivity {

    private TextView titleView;
    private ImageView logoView;
    /**
     * Read only on the lc-id path; when it is empty the response handler hides the logo view.
     */
    private String logoUrl;
    private View settingView;

    private Dialog fontDialog;
    /**
     * Both arrays are indexed by font size 0 to 3 in the order m, l, xl, xxl. They are built
     * together with the font dialog, so they stay null until showFontMenu first runs.
     */
    private Button[] fontButtons;
    private TextView[] fontLabels;
    ReadView readView;

    private List<Content> contents;
    private Map<String, MagazineAtAritcle> magazinesByResource;
    AddArticleDialog profileDialog;

    /**
     * Chooses which ids are meaningful: lcArticleId when true, resourceId and titleId otherwise.
     * Requests, shares, the follow dialog and the saved scroll key all branch on this flag.
     */
    boolean isLcArticle;
    String resourceId;
    String titleId;
    String lcArticleId;

    private View topBar, bottomBar;
    /**
     * Lets toggleBars animate only when the state really changes, instead of on every scroll
     * event.
     */
    private boolean topBarVisible = true;
    private Dialog redPakDialog;
    private View redPakView;
    private View sizeButton, addButton, shareButton, redPakButton;

    User user;
    ArticleEngine engine = ServiceLocator.get(ArticleEngine.class);
    private UmengShareHelper shareHelper;
    /**
     * Gets message 0 from ArticleReadViewListener.onPageFinished and then scrolls to the saved
     * offset.
     */
    Handler scrollHandler = new ScrollRestoreHandler(this);
    private int scrollY;
    private int fontSize;
    /**
     * The size currently marked in the dialog and stored on the user; applyFontSize compares
     * fontSize against it to decide whether to reload.
     */
    private int lastFontSize;
    /**
     * Passed unchanged to ShareArticleActivity as the share type.
     */
    int shareType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ariticle_private);
        setSwipeBack();

        readView = (ReadView) findViewById(R.id.article_read_view);
        topBar = findViewById(R.id.article_priviate_top_bar);
        bottomBar = findViewById(R.id.article_priviate_bottom_bar);
        logoView = (ImageView) findViewById(R.id.article_private_logo_im);
        titleView = (TextView) findViewById(R.id.article_private_title_tv);
        sizeButton = findViewById(R.id.article_private_size);
        addButton = findViewById(R.id.article_private_add);
        shareButton = findViewById(R.id.article_private_share);
        redPakButton = findViewById(R.id.article_private_red_pak);
        magazinesByResource = new HashMap<>();

        Intent incomingIntent = getIntent();
        // These extra keys are the ones ArticleLauncher writes. The flag defaults to false, which
        // means the resource/title path.
        isLcArticle = incomingIntent.getBooleanExtra("isLcarticleId", false);

        if (isLcArticle) {
            lcArticleId = incomingIntent.getStringExtra("lcarticleId");
            logoUrl = incomingIntent.getStringExtra("logoUrl");
            // If the required id is missing, the activity shows an error toast and finishes. The
            // return skips all further setup for an activity that is closing.
            if (TextUtils.isEmpty(lcArticleId)) {
                toast("参数出错");
                finish();
                return;
            }
        } else {
            resourceId = incomingIntent.getStringExtra("resourceId");
            titleId = incomingIntent.getStringExtra("titleId");

            if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(titleId)) {
                toast("参数出错");
                finish();
                return;
            }
        }

        // One empty Content is the only page. The same object reaches loadArticle as the page, and
        // ArticleResponseHandler compares it with the web view's content to drop replies that no
        // longer match.
        contents = new ArrayList<>();
        Content content = new Content();
        contents.add(content);

        readView.setContent(contents);
        readView.setReadViewListen(new ArticleReadViewListener(this));

        shareHelper = new UmengShareHelper(this);

        readView.setCurrentItem(0);
        // Paging is switched off so the reader stays on page 0, the single article page.
        readView.setIsCanScroll(false);

        user = mUserManage.getUser();

        // The user's stored size is used directly as an index into the four-entry button arrays,
        // so it is expected to be in 0..3.
        fontSize = user.getFontSet();
        lastFontSize = fontSize;
        bindClickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current web view's offset under the key ScrollRestoreHandler reads:
        // lcArticleId, or resourceId followed by titleId. For example, resource "12" with title
        // "34" gives the key "1234".
        scrollY = readView.getBeforeWebView().getScrollY();
        ArticleSeatStore.saveSeat(isLcArticle ? lcArticleId : (resourceId + titleId), scrollY);
        Log.d("滚动", scrollY + "");
    }

    private void bindClickListeners() {
        sizeButton.setOnClickListener(new FontSizeClickListener(this));
        addButton.setOnClickListener(new FollowClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        redPakButton.setOnClickListener(new RedPakClickListener(this));
    }

    final ArticleBody getArticleBody() {
        return readView.getArticleBody();
    }

    /**
     * The red-pack share sheet is inflated once and the dialog is reused after that; onShareClick
     * handles the ids of its buttons.
     */
    final void showRedPak() {
        if (redPakDialog == null) {
            redPakView = LayoutInflater.from(this).inflate(
                    R.layout.red_pak_popupwindowmenu, null);
            redPakDialog = BottomDialogFactory.createBottomDialog(this, redPakView);
        }
        redPakDialog.show();
    }

    /**
     * The dialog and both arrays are built on first use. The current size is marked only at that
     * time; later changes move the marking through applyFontSize.
     */
    final void showFontMenu() {
        if (fontDialog == null) {
            settingView = LayoutInflater.from(this).inflate(
                    R.layout.setting_popupwindowmenu, null);
            fontDialog = BottomDialogFactory.createBottomDialog(this, settingView);
            fontButtons = new Button[]{
                    (Button) settingView.findViewById(R.id.btn_font_m),
                    (Button) settingView.findViewById(R.id.btn_font_l),
                    (Button) settingView.findViewById(R.id.btn_font_xl),
                    (Button) settingView.findViewById(R.id.btn_font_xxl)};
            fontLabels = new TextView[]{
                    (TextView) settingView.findViewById(R.id.text_font_m),
                    (TextView) settingView.findViewById(R.id.text_font_l),
                    (TextView) settingView.findViewById(R.id.text_font_xl),
                    (TextView) settingView.findViewById(R.id.text_font_xxl)};
            fontButtons[fontSize].setSelected(true);
            fontLabels[fontSize].setSelected(true);
        }
        fontDialog.show();
    }

    /**
     * Both share buttons start a share with their medium and then close the sheet. Cancel only
     * closes it, and other ids are ignored.
     */
    public void onShareClick(View view) {
        switch (view.getId()) {
            case R.id.red_pak_share_wechat_btn:
                share(SHARE_MEDIA.WEIXIN);
                dismissRedPak();
                break;
            case R.id.red_pak_share_circle_btn:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismissRedPak();
                break;
            case R.id.red_pak_share_cancel_btn:
                dismissRedPak();
                break;
        }
    }

    /**
     * The wait dialog is kept in the Umeng Config.dialog static field so that ShareResultCallback
     * can dismiss it on error. The server is then asked for a share id for the current article.
     */
    private void share(SHARE_MEDIA media) {
        Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
        Config.dialog.show();
        ArticleShareLauncher.share(isLcArticle, resourceId, titleId, lcArticleId,
                new ShareResultCallback(this, media));
    }

    private void dismissRedPak() {
        if (redPakDialog != null) {
            redPakDialog.dismiss();
        }
    }

    /**
     * Maps each button id to an index 0..3 in the same order as the arrays. An unknown id leaves
     * fontSize unchanged.
     */
    public void onFontSelect(View view) {
        switch (view.getId()) {
            case R.id.btn_font_m:
                fontSize = 0;
                break;
            case R.id.btn_font_l:
                fontSize = 1;
                break;
            case R.id.btn_font_xl:
                fontSize = 2;
                break;
            case R.id.btn_font_xxl:
                fontSize = 3;
                break;
        }
        applyFontSize();
    }

    private void applyFontSize() {
        // Returns early until the font dialog has been built, because the selection arrays are
        // still null before then.
        if (fontButtons == null || sizeButton == null) {
            return;
        }

        // The old marking is cleared before the new one is set, so when the index is the same the
        // button ends up selected.
        fontButtons[lastFontSize].setSelected(false);
        fontLabels[lastFontSize].setSelected(false);
        fontButtons[fontSize].setSelected(true);
        fontLabels[fontSize].setSelected(true);
        // Only a real change is written to the user, becomes the new lastFontSize and triggers a
        // ReadView refresh to re-render the text.
        if (lastFontSize != fontSize) {
            user.setFontSet(fontSize);
            lastFontSize = fontSize;
            reloadArticle();
        }
    }

    private void reloadArticle() {
        readView.refresh();
    }

    /**
     * Hiding slides the top bar up by 57dp and the bottom bar down by 74dp over 300 ms; showing
     * runs the reverse. setFillAfter keeps each bar at its end position. The topBarVisible guard
     * stops the same direction from restarting.
     */
    void toggleBars(boolean hidden) {
        if (hidden && topBarVisible) {
            topBarVisible = false;
            Animation animation = new TranslateAnimation(0, 0, 0,
                    -AppUtils.dpToPx(57));
            animation.setFillAfter(true);
            animation.setDuration(300);
            topBar.startAnimation(animation);

            animation = new TranslateAnimation(0, 0, 0, AppUtils.dpToPx(74));
            animation.setFillAfter(true);
            animation.setDuration(300);
            bottomBar.startAnimation(animation);
        } else if (!hidden && !topBarVisible) {
            topBarVisible = true;
            Animation animation = new TranslateAnimation(0, 0,
                    -AppUtils.dpToPx(57), 0);
            animation.setFillAfter(true);
            animation.setDuration(300);
            topBar.startAnimation(animation);

            animation = new TranslateAnimation(0, 0, AppUtils.dpToPx(74), 0);
            animation.setFillAfter(true);
            animation.setDuration(300);
            bottomBar.startAnimation(animation);
        }

    }

    /**
     * Handles the reply to one article request and remembers the web view and the page object it
     * was made for.
     */
    class ArticleResponseHandler extends AsyncHttpResponseHandler {
        MyWebView webView;
        Content content;

        ArticleResponseHandler(MyWebView webView, Content content) {
            this.webView = webView;
            this.content = content;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
            // Acts only if the web view still shows the same Content object; a reply for a page
            // the view no longer shows is ignored.
            if (content == webView.getContent()) {
                Log.d("文章", new String(body));
                // The body text is used three times: it is parsed into an ArticleBody, passed as
                // JSON to the red-envelope check, and read as JSON for the IsSubscribed field.
                ArticleBody articleBody = engine.toArticleBody(new String(body));
                try {
                    RedEnvelopeUtil.showRedEnvelope(new JSONObject(new String(
                            body)), 2, AriticlePrivateActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // One MagazineAtAritcle is cached per resource id, so subscription state comes
                // from the first reply for that resource and is reused. IsSubscribed equal to 1
                // means subscribed. If the JSON cannot be read, setIsSubscribed is skipped.
                MagazineAtAritcle magazine = magazinesByResource
                        .get(articleBody.getResouceID());
                if (magazine == null) {
                    magazine = new MagazineAtAritcle();
                    magazine.setResourceID(articleBody.getResouceID());
                    try {
                        magazine.setIsSubscribed(new JSONObject(new String(body))
                                .getInt("IsSubscribed") == 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    magazinesByResource.put(magazine.getResourceID(), magazine);
                }
                articleBody.setMagazineAtAritcle(magazine);
                webView.setArticleBody(articleBody);

                // Renders the HTML built by addHeadPrivate, with no base URL, into the view that
                // made the request.
                webView.loadDataWithBaseURL(null,
                        engine.addHeadPrivate(articleBody), "text/html",
                        "utf-8", null);

                // The 72x72 logo is shown only when logoUrl is not empty, which only the lc-id
                // launch supplies; otherwise the logo view is removed from the layout.
                if (!TextUtils.isEmpty(logoUrl)) {
                    ImageLoaderUtil.displayImage(logoUrl,
                            new ImageSize(72, 72),
                            0, logoView);
                    logoView.setVisibility(View.VISIBLE);
                } else {
                    logoView.setVisibility(View.GONE);
                }
                titleView.setText(articleBody.getResourceName());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] body,
                              Throwable error) {
            // On failure the page is replaced by a short failure text, without the page-match
            // check that onSuccess makes.
            webView.loadDataWithBaseURL(null, "加载失败", "text/html", "utf-8",
                    null);
        }
    }
}
