/*
 * Shows one book's detail page: cover, title, note, author intro, a catalog, comments, related
 * titles, subscribe and read buttons, and share actions. start launches it by passing the Magazine
 * in the static pendingMagazine field rather than in the Intent, and onCreate takes and clears
 * that field, falling back to a saved resource ID. The page first draws from that Magazine alone;
 * bindModal later replaces it with a full BookModal and rebinds every section. The scroll view
 * callbacks a to d fade the title bar and run a pull-to-reload that is armed only after
 * hideProgress has run.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.book.adapter.ArticleAdapter;
import com.galleza.dy.lydingyue.book.adapter.CommentAdapter;
import com.galleza.dy.lydingyue.book.adapter.MagazineAdapter;
import com.galleza.dy.lydingyue.book.c.BookLoader;
import com.galleza.dy.lydingyue.common.SubscribeController;
import com.galleza.dy.lydingyue.common.VerticalImageSpan;
import com.galleza.dy.lydingyue.modal.ArticleContent;
import com.galleza.dy.lydingyue.modal.BookModal;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.modal.ShareModal;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.third.UmengShareHelper;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.NoScrollGridView;
import com.galleza.dy.lydingyue.view.NoScrollListView;
import com.galleza.dy.lydingyue.view.dialog.BottomDialogFactory;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookMainActivity extends BaseActivity implements PullToZoomScrollViewEx.b_2 {
    /**
     * Set while a page is resumed and cleared on pause; start compares against it so that a second
     * launch of the book already in front is ignored.
     */
    private static Magazine visibleMagazine;
    /**
     * Carries the Magazine from start to the next onCreate, which reads it once and sets it back
     * to null; the launch Intent itself holds no book data.
     */
    private static Magazine pendingMagazine;

    /**
     * Becomes true on the first bindModal, so the subscribe button's selected state is cleared
     * once and later reloads leave it alone.
     */
    boolean subscribeInitDone;
    BookModal bookModal;
    Magazine magazine;
    private PullToZoomScrollViewEx scrollView;

    private View titleBarBg;
    private View shareButton;
    private View progressBar;
    private TextView titleText;
    private TextView whiteTitleText;

    private TextView nameText;
    private TextView textView;
    private ImageView coverImage;
    private ImageView headImage;
    TextView takeButton;
    TextView readButton;
    private TextView noteText;

    private View contentsLayout;
    private NoScrollListView contentsList;
    ImageView contentsMoreButton;

    private View authorLayout;
    TextView authorText;

    private View phraseLayout;
    private NoScrollListView phraseList;
    ImageView phraseMoreButton;

    private View relateLayout;
    private NoScrollGridView relateList;


    ShareModal shareModal;

    private List<ArticleContent> contentItems;
    private ArticleAdapter contentAdapter;

    private List<BookModal.CommentsEntity> phraseItems;
    private CommentAdapter phraseAdapter;

    private BookLoader bookLoader;

    private View shareContentView;
    private Dialog shareDialog;
    /**
     * True once the title bar background has faded in; a and b check it so each fade runs only
     * when the state changes.
     */
    private boolean barShown;
    /**
     * Set by c while a pull shows the progress bar, and reset by d when the pull ends.
     */
    private boolean progressShowing;
    /**
     * Set by hideProgress when the related-titles step finishes; d needs it true to start another
     * load, so a pull during a load only hides the bar.
     */
    private boolean needsReload;

    /**
     * Catalog rows shown while the contents more button is not selected; a longer catalog makes
     * that button visible.
     */
    private static final int contentPreviewLimit = 7;
    /**
     * Comment rows shown while collapsed; RelateHandler also uses it as the cap on related titles.
     */
    private static final int commentPreviewLimit = 3;

    /**
     * Builds a stub Magazine holding only the ID and type 2, the one type this page accepts; the
     * other fields are filled in after loading.
     */
    public static void startById(Context context, String id) {
        Magazine magazine = new Magazine();
        magazine.setResourceID(id);
        magazine.setResourceType(2);
        start(context, magazine);
    }

    public static void start(Context context, Magazine magazine) {
        // A launch from a page that already shows the same ID does nothing.
        if (context instanceof BookMainActivity
                && ((BookMainActivity) context).magazine
                .getResourceID().equals(magazine.getResourceID())) {
            return;
        }
        // Also skips a launch whose Magazine is the visible one, matched by identity or by equal
        // ID.
        if (magazine == visibleMagazine
                || (visibleMagazine != null
                && magazine.getResourceID().equals(
                visibleMagazine.getResourceID()))) {
            return;
        }
        // Stored before validation; the new page's onCreate reads this field, so it must be set
        // before startActivity.
        pendingMagazine = magazine;
        if (pendingMagazine == null || TextUtils.isEmpty(pendingMagazine.getResourceID())) {
            Toast.makeText(context, "参数错误!", Toast.LENGTH_SHORT).show();
        } else {
            // Any type other than 2 goes to ContentsActivity; only type 2 opens this page.
            if (magazine.getResourceType() != 2) {
                ContentsActivity.start(context, magazine);
            } else {
                Intent intent = new Intent(context, BookMainActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_main);
        // Taking and clearing the handoff here keeps a later recreation from picking up a stale
        // Magazine; that case goes through the saved ID below.
        magazine = pendingMagazine;
        pendingMagazine = null;
        // A recreated page rebuilds its stub from the saved resource ID, as startById does.
        if (magazine == null && savedInstanceState != null
                && savedInstanceState.getString("resourceId") != null) {
            magazine = new Magazine();
            magazine.setResourceID(savedInstanceState.getString("resourceId"));
            magazine.setResourceType(2);
        }
        // A missing Magazine or a type other than 2 ends the page before any view or loader is set
        // up.
        if (magazine == null || magazine.getResourceType() != 2) {
            toast("参数错误!");
            finish();
            return;
        }

        setSwipeBack();
        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.sv_book_main);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The header spans the full screen width at a fixed 238 dp height, converted to pixels for
        // the current density.
        android.widget.LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                screenWidth, AppUtils.dpToPx(238));
        scrollView.setHeaderLayoutParams(headerLayoutParams);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.book_profile_content_view, null, false);
        scrollView.setScrollContentView(contentView);

        // Placeholder model built from the launch Magazine, so the sections and onResume have a
        // resource ID before the first load completes.
        bookModal = new BookModal(magazine);

        titleBarBg = findViewById(R.id.book_main_bar_bg);
        shareButton = findViewById(R.id.book_share);
        progressBar = findViewById(R.id.book_main_progressbar);
        titleText = (TextView) findViewById(R.id.book_main_title);
        whiteTitleText = (TextView) findViewById(R.id.book_main_title_white);

        nameText = (TextView) findViewById(R.id.book_main_name);

        textView = (TextView) findViewById(R.id.book_main_summary);
        coverImage = (ImageView) findViewById(R.id.book_main_cover);

        headImage = (ImageView) findViewById(R.id.list_head_img);

        takeButton = (TextView) findViewById(R.id.btn_book_main_take);
        readButton = (TextView) findViewById(R.id.btn_book_main_read);
        noteText = (TextView) findViewById(R.id.tv_book_main_note);

        contentsLayout = findViewById(R.id.book_main_contents_layout);
        contentsList = (NoScrollListView) findViewById(R.id.book_main_contents_list);
        contentsMoreButton = (ImageView) findViewById(R.id.btn_book_main_contents_more);

        authorLayout = findViewById(R.id.book_main_author_layout);
        authorText = (TextView) findViewById(R.id.book_main_author);

        phraseLayout = findViewById(R.id.book_main_phrase_layout);
        phraseList = (NoScrollListView) findViewById(R.id.book_main_phrase_list);
        phraseMoreButton = (ImageView) findViewById(R.id.btn_book_main_phrase_more);

        relateLayout = findViewById(R.id.book_main_relate_layout);
        relateList = (NoScrollGridView) findViewById(R.id.book_main_relate_list);

        setupViews();

        // The loader must exist before loadBook here and before onResume, which reuses it for its
        // own catalog request.
        bookLoader = new BookLoader();
        loadBook();
        scrollView.setOnChangeBarBGListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recorded here and cleared in onPause, so start's duplicate check applies only while this
        // page is in front.
        visibleMagazine = magazine;
        // Requests the catalog again on every resume, with a callback separate from the one
        // loadBook uses.
        bookLoader.loadCatalog(
                bookModal.getMagazine().getResourceID(),
                new BookReadIndexCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        visibleMagazine = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the ID survives recreation; onCreate rebuilds a type 2 stub from it when no pending
        // Magazine is waiting.
        outState.putString("resourceId", magazine.getResourceID());
    }

    private void setupViews() {
        // Fills title, cover and note from the launch Magazine before any network result arrives.
        bindMagazine();

        shareButton.setOnClickListener(new BookMainClickListener(this));
        // Built with the resource ID; its state changes go to SubscribeStateCallback2, and taps on
        // the take button go through SubscribeClickListener2.
        SubscribeController subscribeController = new SubscribeController(magazine.getResourceID(), true, this);
        subscribeController.setListener(new SubscribeStateCallback2(this));
        // Both buttons start selected; bindModal clears the read button on every call and the take
        // button only on its first call.
        takeButton.setSelected(true);
        takeButton.setOnClickListener(new SubscribeClickListener2(this, subscribeController));
        readButton.setSelected(true);
        readButton.setOnClickListener(new ReadClickListener(this));

        if (TextUtils.isEmpty(magazine.getNote()) || magazine.getNote().equals("null")) {
            noteText.setText("暂无简介");
        } else {
            noteText.setText(magazine.getNote());
        }

        ViewTreeObserver vto1 = authorText.getViewTreeObserver();
        DebugLog.debugLog("行数", "getLineCountAuthorView: " + authorText.getLineCount());
        vto1.addOnGlobalLayoutListener(new EllipsisLayoutListener(this));

        contentsMoreButton.setOnClickListener(new ToggleXClickListener(this));
        phraseMoreButton.setOnClickListener(new ToggleCClickListener(this));
        relateList.setOnItemClickListener(new BookMainItemClickListener(this));
    }

    private void bindMagazine() {
        // An empty note or the literal text "null" shows the fixed placeholder text instead.
        if (TextUtils.isEmpty(magazine.getNote()) || magazine.getNote().equals("null")) {
            noteText.setText("暂无简介");
        } else {
            noteText.setText(magazine.getNote());
        }
        // Title, name and summary are set only when a name is present; otherwise those views keep
        // their previous text.
        if (!TextUtils.isEmpty(magazine.getResourceName())) {
            titleText.setText(magazine.getResourceName());
            whiteTitleText.setText(magazine.getResourceName());
            Bitmap tag = AppUtils.getTagBitmap(magazine.getResourceType());
            if (tag != null) {
                VerticalImageSpan imageSpan = new VerticalImageSpan(this, tag);
                // Two spaces are appended and the image span covers only the last one, leaving a
                // gap before the type tag; for the name "ABC" the text is "ABC  ", end is 5 and
                // the span covers index 4 to 5.
                String trimName = magazine.getResourceName() + "  ";
                int end = trimName.length();
                SpannableString spannableString = new SpannableString(trimName);
                spannableString.setSpan(imageSpan, end - 1, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                nameText.setText(spannableString.subSequence(0, end));
            } else {
                nameText.setText(magazine.getResourceName());
            }
            textView.setText(magazine.getSummary());
        }
        // Only the first cover URL is used, for both the cover view and the header image, which is
        // decoded at 370 by 370.
        if (magazine.getCoverPicList() != null && !TextUtils.isEmpty(magazine.getCoverPicList()[0])) {
            ImageLoader.getInstance().displayImage(
                    magazine.getCoverPicList()[0], coverImage,
                    new ImageLoaderPicture(this).getOptions(),
                    new SimpleImageLoadingListener());
            ImageLoaderUtil.loadImage(magazine.getCoverPicList()[0], new ImageSize(370, 370), headImage);
        }
        // The label follows the Magazine's subscribed flag each time this runs, including after
        // bindModal swaps in the loaded Magazine.
        takeButton.setText(magazine.isSubscribed() ? "已定制" : "定制");
    }

    private void loadBook() {
        // Uses a callback separate from onResume's catalog request; d calls this again for
        // pull-to-reload.
        bookLoader.loadCatalog(magazine.getResourceID(), new BookShareLoadCallback(this));
    }

    void bindModal(BookModal bookModal) {
        // Both fields are replaced, so onSaveInstanceState and start's same-page check see the
        // loaded Magazine from here on.
        this.bookModal = bookModal;
        magazine = bookModal.getMagazine();
        bindMagazine();
        // The author section hides when the intro is empty or the literal text "null".
        if (!TextUtils.isEmpty(bookModal.getAuhorIntro()) && !("null").equals(bookModal.getAuhorIntro())) {
            authorText.setText(bookModal.getAuhorIntro());
            authorLayout.setVisibility(View.VISIBLE);
        } else {
            authorLayout.setVisibility(View.GONE);
        }
        readButton.setSelected(false);
        if (!subscribeInitDone) {
            takeButton.setSelected(false);
            subscribeInitDone = true;
        }
        bindContents();
        // The more button appears only beyond the preview limit; INVISIBLE rather than GONE keeps
        // its layout space.
        if (bookModal.getArticleContents() != null &&
                bookModal.getArticleContents().size() > contentPreviewLimit) {
            contentsMoreButton.setVisibility(View.VISIBLE);
        } else {
            contentsMoreButton.setVisibility(View.INVISIBLE);
        }
        bindPhrases();
        if (bookModal.getComments() != null &&
                bookModal.getComments().size() > commentPreviewLimit) {
            phraseMoreButton.setVisibility(View.VISIBLE);
        } else {
            phraseMoreButton.setVisibility(View.INVISIBLE);
        }
    }

    final void bindContents() {
        // A null or empty catalog hides the whole section and leaves any existing adapter
        // untouched.
        if (bookModal.getArticleContents() == null || bookModal.getArticleContents().size() == 0) {
            contentsLayout.setVisibility(View.GONE);
            return;
        }
        // The same list object is refilled in place, because the adapter is built over it once and
        // afterwards only notified.
        if (contentItems == null) {
            contentItems = new ArrayList<>();
        } else {
            contentItems.clear();
        }
        // A selected more button means expanded; with 10 articles, an unselected button shows the
        // first 7 and a selected one shows all 10.
        if (bookModal.getArticleContents().size() > contentPreviewLimit && !contentsMoreButton.isSelected()) {
            contentItems.addAll(bookModal.getArticleContents().subList(0, contentPreviewLimit));
        } else {
            contentItems.addAll(bookModal.getArticleContents());
        }
        if (contentAdapter == null) {
            contentAdapter = new ArticleAdapter(
                    this, R.layout.ite_book_content, contentItems);
            contentsList.setAdapter(contentAdapter);
        } else {
            contentAdapter.notifyDataSetChanged();
        }
        contentsLayout.setVisibility(View.VISIBLE);
    }

    final void bindPhrases() {
        // Same scheme as bindContents with a limit of 3: null or empty hides the section, the list
        // is refilled in place, and with 5 comments the collapsed view shows 3.
        if (bookModal.getComments() == null || bookModal.getComments().size() == 0) {
            phraseLayout.setVisibility(View.GONE);
            return;
        }
        if (phraseItems == null) {
            phraseItems = new ArrayList<>();
        } else {
            phraseItems.clear();
        }
        if (bookModal.getComments().size() > commentPreviewLimit && !phraseMoreButton.isSelected()) {
            phraseItems.addAll(bookModal.getComments().subList(0, commentPreviewLimit));
        } else {
            phraseItems.addAll(bookModal.getComments());
        }
        if (phraseAdapter == null) {
            phraseAdapter = new CommentAdapter(this, R.layout.ite_book_phrase, phraseItems);
            phraseList.setAdapter(phraseAdapter);
        } else {
            phraseAdapter.notifyDataSetChanged();
        }
        phraseLayout.setVisibility(View.VISIBLE);
    }

    private void noop() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // Fades the title bar background in.
    @Override
    public void a() {
        DebugLog.debugLog("Change--->", " upChange");
        if (!barShown) {
            DebugLog.debugLog("Change--->yes", " upChange");
            if (titleBarBg.getVisibility() != View.VISIBLE) {
                titleBarBg.setVisibility(View.VISIBLE);
            }
            // fillAfter keeps the final alpha after the 500 ms fade, and barShown stops repeated
            // calls from restarting it.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            titleBarBg.startAnimation(alphaAnimation);
            barShown = true;
        }
    }

    // Fades the title bar background out.
    @Override
    public void b() {
        DebugLog.debugLog("Change--->", " downChange");
        if (barShown) {
            DebugLog.debugLog("Change--->yes", " downChange");
            // Visibility stays VISIBLE; fillAfter holds the alpha at 0, so a can fade the bar back
            // in without changing visibility.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            titleBarBg.startAnimation(alphaAnimation);
            barShown = false;
        }
    }

    /**
     * Marks a pull as in progress and shows the progress bar until d runs.
     */
    @Override
    public void c() {
        progressShowing = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    // Reloads the book when a pull ends after the previous load has finished.
    @Override
    public void d() {
        if (progressShowing && needsReload) {
            // Cleared before loadBook so that further pulls only hide the bar until hideProgress
            // arms the reload again.
            needsReload = false;
            loadBook();
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Reset in both branches; when a reload starts, the bar stays visible until hideProgress
        // hides it.
        progressShowing = false;
    }

    /**
     * Turns the related-resources response into at most three Magazine items for the grid, and
     * calls hideProgress on both success and failure to arm the next pull reload.
     */
    class RelateHandler extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            DebugLog.debugLog("请求成功", response.toString());
            try {
                // A missing key or a non-numeric type throws JSONException, which drops the whole
                // list and leaves the related section's visibility as it was; hideProgress still
                // runs after the catch.
                JSONArray result = response.getJSONArray("result");
                List<Magazine> resourceListData = new ArrayList<>();
                // Capped by commentPreviewLimit, so a result of 5 entries yields 3 items.
                for (int i = 0; i < result.length() && i < commentPreviewLimit; i++) {
                    JSONObject resourceJsonObject = result.getJSONObject(i);
                    Magazine resource = new Magazine();
                    resource.setResourceID(resourceJsonObject.getString("resourceId"));
                    resource.setResourceName(resourceJsonObject.getString("resourceName"));
                    resource.setCoverPicList(
                            new String[] { resourceJsonObject.getString("coverImage") });
                    resource.setNote(resourceJsonObject.getString("note"));
                    // The author value goes into the summary field.
                    resource.setSummary(resourceJsonObject.getString("author"));
                    resource.setResourceType(resourceJsonObject.getInt("resourceType"));
                    resourceListData.add(resource);
                }
                // An empty result hides the related section rather than showing an empty grid.
                if (resourceListData.size() > 0) {
                    MagazineAdapter adapter = new MagazineAdapter(BookMainActivity.this,
                            R.layout.item_book_relate, resourceListData);
                    relateList.setAdapter(adapter);
                    relateLayout.setVisibility(View.VISIBLE);
                } else {
                    relateLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hideProgress();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            DebugLog.debugLog("请求-失败", statusCode + "");
            hideProgress();
        }
    };

    final void loadRelated() {
        // Without a GUID no request is made, but hideProgress still runs, so the pull reload is
        // armed.
        if (!TextUtils.isEmpty(bookModal.getResourceGuid())) {
            String url = "http://api.example/api/relate/resources?resourceGuid="
                    + bookModal.getResourceGuid() + "&resourceType=2";
            ApiClient.get(url, new RelateHandler());
        } else {
            hideProgress();
        }
    }

    final void hideProgress() {
        // Arms d's reload; the empty-GUID branch of loadRelated and both RelateHandler callbacks
        // end here.
        needsReload = true;
        progressBar.setVisibility(View.GONE);
    }

    final void showShareDialog() {
        // The dialog and its content view are inflated on first use and reused on later opens.
        if (shareDialog == null) {
            shareContentView = LayoutInflater.from(this).inflate(R.layout.share_popupwindowmenu_content, null);
            shareDialog = BottomDialogFactory.createBottomDialog(this, shareContentView);
        }
        shareDialog.show();
    }

    public void share(View v) {
        // Maps each share button's ID to an index for shareTo; an unknown ID does nothing.
        switch (v.getId()) {
            case R.id.share_friendster:
                shareTo(1);
                break;
            case R.id.share_wechat:
                shareTo(2);
                break;
            case R.id.share_weibo:
                shareTo(3);
                break;
            case R.id.share_qq:
                shareTo(4);
                break;
            case R.id.share_qzone:
                shareTo(5);
                break;
            case R.id.share_copy:
                shareTo(6);
                break;
        }
    }

    private void shareTo(int index) {
        // Sharing waits until shareModal and its bitmap are set; until then a toast appears and
        // the dialog stays open.
        if (shareModal == null || shareModal.getBitmap() == null) {
            Toast.makeText(MyApp.getInstance(), "目录还未加载成功请稍后！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes before any target runs, including the copy-link case.
        dismissShareDialog();
        switch (index) {
            case 1:
                // 微信友人圈
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
                UmengShareHelper umengShareHelper = new UmengShareHelper(this);
                umengShareHelper.shareWithMedia(SHARE_MEDIA.WEIXIN_CIRCLE, shareModal.getTitle(),
                        shareModal.getImgUrl(), shareModal.getUrl(), shareModal.getDescription());
                break;

            case 2:
                // 微信好友
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
                UmengShareHelper umengShareHelper2 = new UmengShareHelper(this);
                umengShareHelper2.shareWithMedia(SHARE_MEDIA.WEIXIN, shareModal.getTitle(), shareModal.getImgUrl(), shareModal.getUrl(), shareModal.getDescription());
                break;

            case 3:
                // 微博
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
                UmengShareHelper umengShareHelper3 = new UmengShareHelper(this);
                umengShareHelper3.shareWithMedia(SHARE_MEDIA.SINA, shareModal.getTitle(), shareModal.getImgUrl(), shareModal.getUrl(), shareModal.getDescription());
                break;

            case 4:
                // QQ
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
                UmengShareHelper umengShareHelper4 = new UmengShareHelper(this);
                umengShareHelper4.shareWithMedia(SHARE_MEDIA.QQ, shareModal.getTitle(), shareModal.getImgUrl(), shareModal.getUrl(), shareModal.getDescription());
                break;

            case 5:
                // QQ空间
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
                UmengShareHelper umengShareHelper5 = new UmengShareHelper(this);
                umengShareHelper5.shareWithMedia(SHARE_MEDIA.QZONE, shareModal.getTitle(), shareModal.getImgUrl(), shareModal.getUrl(), shareModal.getDescription());
                break;

            case 6:
                // 复制链接
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareModal.getUrl());
                showYesToast(this, "链接已复制");
                break;

            default:
                break;
        }
    }

    private void dismissShareDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
