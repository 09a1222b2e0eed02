package com.galleza.hulu;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galleza.backend.HuluWalletApi;
import com.galleza.backend.MagazineApi;
import com.galleza.hulu.article.ui.ReadActivity;
import com.galleza.hulu.column.ui.ColumnActivity;
import com.galleza.hulu.column.ui.ColumnTryActivity;
import com.galleza.hulu.course.ui.CourseHomeActivity;
import com.galleza.hulu.diary.DiaryActivity;
import com.galleza.hulu.diary.service.SendDiaryService;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.diary.WaitSendDiary;
import com.galleza.hulu.entity.diary.WaitSendImage;
import com.galleza.hulu.download.manager.DownloadManager;
import com.galleza.hulu.homepage.fragment.DynamicFragment;
import com.galleza.hulu.main.ui.HomeFragment;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.mine.DownloadAudioActivity;
import com.galleza.hulu.thor.ui.ResourceActivity;
import com.galleza.hulu.voice.AudioPlayerActivity;
import com.galleza.runner.Screens;
import com.quavevex.magazine.account.activity.LoginActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content jobs from the launcher: an issue page with its carousel and catalog, buying an issue
 * from the balance and reading its paid articles, following its publisher (listed under 我的 then),
 * the reader (catalog, pages, settings), a column
 * (free trial, subscription, subscriber count, its audios played and
 * downloaded), the offline downloads list and posting a diary with a picture. The cover gallery and
 * the recommended list open by the calls of a Weex page (a user page's 动态 tab), as its script
 * would make them; the course home, which nothing opens, is started as its host would.
 * The screen is tall enough to show the discover page's second module.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class ContentTest {

    /** Each test starts signed out, with no main screen and no download lists of an earlier Application. */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        Services.freshStart();
        Services.clear(DownloadManager.class, "instance");
    }

    private static Screens start() {
        return Services.launch(Boolean.getBoolean("screens.print")).waitMs(4000);
    }

    private static Screens startLoggedIn() {
        Screens screens = start();
        screens.tap("账户").tap("登录或注册").taps("@iv_login_logo", 5).sleep(800);
        screens.type("手机号", "13800000001").type("密码", "secret01").tap("登录").sleep(1500);
        screens.tap("发现").sleep(1000);
        return screens;
    }

    /** The reading pages the reader's web views loaded (the page shown and those beside it). */
    private static String loadedPages(Screens screens) {
        StringBuilder pages = new StringBuilder();
        collectPages(screens.top().getWindow().getDecorView(), pages);
        return pages.toString();
    }

    private static void collectPages(View v, StringBuilder pages) {
        if (v instanceof WebView) {
            pages.append(shadowOf((WebView) v).getLastLoadedUrl()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectPages(((ViewGroup) v).getChildAt(i), pages);
            }
        }
    }

    @Test
    public void issueBoughtFromTheBalanceOpensItsPaidArticles() {
        Screens screens = startLoggedIn();
        screens.tap("读者·春季刊").sleep(1500);
        assertEquals(ResourceActivity.class, screens.top().getClass());
        // the issues of the magazine side by side; the one bought before is marked
        assertTrue(screens.texts().containsAll(java.util.Arrays.asList("读者·冬季刊", "读者·夏季刊", "已购")));

        screens.item("@rv_magazine_list", 0).sleep(1000);
        List<String> winter = screens.texts();
        assertTrue(winter.toString(), winter.contains("雪落无声") && winter.contains("购买￥6.00"));
        // a paid article of an issue not bought asks to buy it instead of opening
        screens.tap("雪落无声");
        assertEquals(ResourceActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("读者·冬季刊 价格：￥6.00（从账户余额支付）"));
        screens.tap("取消");

        screens.tap("购买￥6.00").tap("购买#2").sleep(1500);
        assertEquals("购买成功", screens.toast());
        assertTrue(HuluWalletApi.hasBought("u1", "res005"));
        assertFalse(screens.texts().contains("购买￥6.00"));

        screens.tap("雪落无声").sleep(1500);
        assertEquals(ReadActivity.class, screens.top().getClass());
        assertTrue(loadedPages(screens), loadedPages(screens).contains("articleId=a052"));

        // a column costs what its page shows, more than the balance left
        screens.back().back().tap("@v_find_search").type("@et_search_text", "故事").tap("@tv_search_search").sleep(1000);
        screens.tap("听见好故事").sleep(1500).tap("订阅：￥39.00/年").tap("购买#2").sleep(1500);
        assertEquals("余额不足，请先充值", screens.toast());
    }

    @Test
    public void publisherOfAnIssueIsFollowedAndListedUnderMine() {
        Screens screens = startLoggedIn();
        // the issue's publisher is the magazine part's 三联生活周刊 (st02), listed as its magazine (its newest issue there)
        boolean followed = MagazineApi.follows("u1", "st02");
        for (int i = 0; i < 2; i++) {
            screens.tap("发现").tap("三联生活周刊").sleep(1500);
            assertEquals(followed, screens.top().findViewById(R.id.btn_magazine_subscribe).isSelected());
            screens.tap("@btn_magazine_subscribe").sleep(1000).back().tap("我的").refresh("我的订阅").sleep(1500);
            followed = !followed;
            assertEquals(screens.texts().toString(), followed, screens.texts().contains("三联生活周刊"));
            if (followed) {
                assertTrue(screens.tap("三联生活周刊").sleep(1500).texts().contains("夜班地铁"));
                screens.back();
            }
        }
        screens.tap("发现").tap("三联生活周刊").sleep(1500);
        assertEquals(followed, screens.top().findViewById(R.id.btn_magazine_subscribe).isSelected());
    }

    @Test
    public void readerPagesThroughTheIssueAndKeepsItsSettings() {
        Screens screens = start();
        screens.tap("读者·春季刊").sleep(1500);
        screens.tap("春日读书记").sleep(1500);
        assertEquals(ReadActivity.class, screens.top().getClass());
        assertTrue(loadedPages(screens).contains("articleId=a011"));
        assertTrue(loadedPages(screens).contains("font=1"));

        screens.tap("目录");
        assertTrue(screens.texts().containsAll(java.util.Arrays.asList("目录（共4篇）", "春日读书记", "城市的声音")));
        screens.tap("关闭").tap("下一篇").sleep(1000);
        assertTrue(loadedPages(screens), loadedPages(screens).contains("articleId=a012"));
        screens.tap("上一篇").tap("上一篇");
        assertEquals("已经是第一篇", screens.toast());

        screens.tap("设置").tap("A+");
        assertEquals(2, ((ReadActivity) screens.top()).getFontSizeIndex());
        screens.back().back();
        screens.tap("春日读书记").sleep(1500);
        assertTrue(loadedPages(screens), loadedPages(screens).contains("font=2"));
    }

    @Test
    public void columnShowsItsSubscribersAndFreeTrialAndSubscribingNeedsAnAccount() {
        Screens screens = start();
        // the column from the whole list of the discover page's 精选专栏
        screens.tap("更多#2").sleep(1500).tap("每天读点经济学").sleep(1500);
        assertEquals(ColumnActivity.class, screens.top().getClass());
        List<String> intro = screens.texts();
        assertTrue(intro.toString(), intro.contains("用最通俗的语言，每天讲一个经济学概念。") && intro.stream().anyMatch(t -> t.matches("[1-9]\\d*人订阅"))
                && intro.contains("订阅：￥99.00/年"));

        screens.tap("免费试读").sleep(1500);
        assertEquals(ColumnTryActivity.class, screens.top().getClass());
        List<String> trial = screens.texts();
        assertTrue(trial.toString(), trial.contains("什么是机会成本") && !trial.contains("供给与需求"));
        screens.back();

        // subscribing needs an account; the balance (20) does not cover the price
        screens.tap("订阅：￥99.00/年");
        assertEquals(LoginActivity.class, screens.top().getClass());
    }

    @Test
    public void aBoughtColumnCountsItsBuyerAmongItsSubscribers() {
        Screens screens = Services.signedIn("13900000034", "secret34");
        screens.tap("发现").tap("@v_find_search").type("@et_search_text", "故事").tap("@tv_search_search").sleep(1000);
        screens.tap("听见好故事").sleep(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("0人订阅"));
        screens.tap("订阅：￥39.00/年").tap("购买#2").sleep(1500);
        // 收起 shows the intro again
        screens.tap("@btn_head_down");
        assertTrue(screens.texts().toString(), screens.texts().contains("1人订阅"));
    }

    @Test
    public void columnAudioPlaysAndDownloadsForOfflineListening() {
        Screens screens = startLoggedIn();
        screens.tap("每天读点经济学#1").sleep(1500);
        assertTrue(screens.texts().contains("供给与需求"));
        screens.tap("音频").sleep(1500);
        screens.tap("下载").item("@ptz_list", 2);
        assertTrue(screens.texts().contains("已选择1条，共500KB"));
        screens.tap("下载#2");
        // the download runs on FileDownloader's threads; its end reaches the program a moment later
        for (int i = 0; i < 50 && DownloadManager.getInstance().getDownloadAudios().isEmpty(); i++) {
            screens.sleep(200).waitMs(50);
        }
        assertEquals(1, DownloadManager.getInstance().getDownloadAudios().size());

        screens.item("@ptz_list", 2).sleep(1500);
        assertEquals(AudioPlayerActivity.class, screens.top().getClass());
        // the length shows once the player has prepared the file
        List<String> playing = java.util.Arrays.asList("正在播放2/2", "供求关系（音频）", "01:04");
        for (int i = 0; i < 50 && !screens.texts().containsAll(playing); i++) {
            screens.sleep(200).waitMs(50);
        }
        assertTrue(screens.texts().toString(), screens.texts().containsAll(playing));
        screens.back();

        screens.act("menu:我的下载");
        assertEquals(DownloadAudioActivity.class, screens.top().getClass());
        List<String> offline = screens.texts();
        assertTrue(offline.toString(), offline.contains("供求关系（音频）") && offline.contains("已缓存 1期 500KB"));
    }

    @Test
    public void columnKeepsTheAudioTabWhenOpenedAgain() {
        Screens screens = startLoggedIn();
        screens.tap("每天读点经济学#1").sleep(1500);
        screens.tap("音频").sleep(1500);
        // 收起 then 展开 (the up button) shows the list again, on the tab chosen
        screens.tap("@btn_head_down").tap("@btn_column_up").sleep(1500);
        List<String> list = screens.texts();
        assertTrue(list.toString(), list.contains("供求关系（音频）") && !list.contains("供给与需求"));
    }

    /**
     * hulu's diary feed (main/ui/HomeFragment) has no tab in the main screen (its MainActivity
     * looked it up but hosts 发现, 我的, 账户): shown over the main screen, as its missing host
     * would, with the diary sending service bound as the system would.
     */
    private static Screens showDiaryFeed(Screens screens) {
        Application app = RuntimeEnvironment.getApplication();
        Intent send = new Intent(app, SendDiaryService.class);
        IBinder binder = Robolectric.buildService(SendDiaryService.class, send).create().get().onBind(send);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(send, send.getComponent(), binder);
        ((FragmentActivity) screens.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        screens.sleep(1000);
        return screens;
    }

    @Test
    public void diaryWithAPicturePostedShowsInTheFeed() throws IOException {
        // a picture saved on the device, which hulu may read
        ContentResolver pictures = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "river.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (OutputStream out = pictures.openOutputStream(pictures.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Screens screens = showDiaryFeed(startLoggedIn());
        screens.tap("@btn_home_diary");
        screens.item("@list", 0).tap("完成(1/9)");
        assertEquals(DiaryActivity.class, screens.top().getClass());
        screens.type("@et_diary_content", "傍晚沿着河边散步").tap("发表");
        // the picture is compressed and uploaded, then the diary is posted and the feed reloaded
        View feed = screens.top().findViewById(R.id.rv_main_home);
        TextView intro = null;
        for (int i = 0; i < 50 && (intro == null || !"傍晚沿着河边散步".contentEquals(intro.getText())); i++) {
            screens.sleep(200);
            intro = feed.findViewById(R.id.tv_main_article_intro);
        }
        assertEquals("傍晚沿着河边散步", intro.getText().toString());
        assertEquals(View.VISIBLE, ((View) intro.getParent()).findViewById(R.id.iv_main_article_cover).getVisibility());
    }

    /** The Weex page of the 动态 tab of the user page shown. */
    private static WXSDKInstance userFeedPage(Screens screens) throws ReflectiveOperationException {
        Field page = DynamicFragment.class.getDeclaredField("weexPage");
        page.setAccessible(true);
        for (Fragment f : ((FragmentActivity) screens.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                return (WXSDKInstance) page.get(f);
            }
        }
        throw new AssertionError("no 动态 tab");
    }

    @Test
    public void screensThatOnlyWeexPagesOpenShowTheirContent() throws ReflectiveOperationException {
        Screens screens = start();
        // a subscriber's page, whose 动态 tab is a Weex page
        screens.tap("每天读点经济学").sleep(1500).tap("@ul_column_intro_user").sleep(1500).tap("hulu01").sleep(1500);
        WXSDKInstance page = userFeedPage(screens);

        // the gallery of covers, each with its articles
        page.callModuleMethod("HomeModal", "openURL", "", "{\"type\": 0}", null);
        screens.sleep(1500);
        // the first cover fills the page, under its publisher's name; all six issues have a page
        assertTrue(screens.texts().toString(), screens.texts().contains("读者杂志社"));
        assertEquals(6, ((android.support.v4.view.ViewPager) screens.top().findViewById(R.id.vp_choose)).getAdapter().getCount());
        screens.back();

        // a recommended list of columns; a column opens its page
        page.callModuleMethod("HomeModal", "openURL", "", "{\"type\": 1, \"props\": {\"title\": \"精选专栏\", \"type\": 4}}", null);
        screens.sleep(1500);
        assertTrue(screens.texts().toString(), screens.texts().containsAll(java.util.Arrays.asList("精选专栏", "诗词里的中国", "听见好故事")));
        screens.item("@rv_recommend", 1).sleep(1500);
        assertEquals(ColumnActivity.class, screens.top().getClass());
        screens.back().back();

        // nothing of the program opens the course home
        CourseHomeActivity.start(screens.top(), "course1");
        screens.sleep(500);
        assertEquals(CourseHomeActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("订阅课程"));
    }

    @Test
    public void diaryResumedWhileItsPicturesUploadSendsEachPictureOnce() throws IOException {
        Screens screens = startLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        Intent send = new Intent(app, SendDiaryService.class);
        final SendDiaryService.SendBinder binder = (SendDiaryService.SendBinder) Robolectric.buildService(SendDiaryService.class, send).create().get().onBind(send);
        List<WaitSendImage> images = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            java.io.File file = new java.io.File(app.getCacheDir(), "picture" + i + ".png");
            try (OutputStream out = new java.io.FileOutputStream(file)) {
                Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            WaitSendImage image = new WaitSendImage();
            image.setPath(file.getPath());
            images.add(image);
        }
        WaitSendDiary diary = new WaitSendDiary();
        diary.setUserId(UserManager.getInstance().getUserId());
        diary.setContent("暂停一下再发");
        diary.setWaitSendImages(images);
        final List<Integer> progress = new java.util.ArrayList<>();
        binder.addListener(new SendDiaryService.SendProgressListener() {
            @Override
            public void onProgress(int value) {
                progress.add(value);
                // paused and resumed once, while both pictures are still uploading
                if (progress.size() == 1) {
                    binder.pause();
                    binder.resume();
                }
            }

            @Override
            public void onStateChanged(SendDiaryService.SendState state) {
            }
        });
        binder.send(diary);
        screens.sleep(2000);
        assertEquals("[0, 33, 66, 100]", progress.toString());
    }
}
