package com.galleza.hulu;

import com.galleza.backend.HuluSocialApi;
import com.galleza.greendao.gen.SearchHistoryDao;
import com.galleza.hulu.app.AppComponent;
import com.galleza.hulu.collection.CollectionActivity;
import com.galleza.hulu.collection.CreateCollectionActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ArticleApi;
import com.galleza.hulu.common.dialog.DialogAddFolderSuccess;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.folder.FolderUpdateActivity;
import com.galleza.hulu.homepage.fragment.DynamicFragment;
import com.galleza.hulu.homepage.ui.HomePageActivity;
import com.galleza.hulu.homepage.ui.UserListActivity;
import com.galleza.hulu.im.ui.ChatRoomActivity;
import com.galleza.hulu.im.ui.ConversationListActivity;
import com.galleza.hulu.magazine.MagazineActivity;
import com.galleza.hulu.main.ui.ResourceReportActivity;
import com.galleza.hulu.mine.MyPraiseActivity;
import com.galleza.hulu.mine.ui.FollowActivity;
import com.galleza.hulu.mine.ui.MyFollowActivity;
import com.galleza.hulu.mine.ui.MyLikeActivity;
import com.galleza.hulu.search.ui.SearchMainActivity;
import com.galleza.hulu.sec.fragment.MainResourceFragment;
import com.galleza.hulu.sec.ui.MainResourceActivity;
import com.galleza.hulu.sec.ui.SecBindActivity;
import com.galleza.hulu.sec.ui.SecBindFinishActivity;
import com.galleza.hulu.store.fragment.StoreDiaryFragment;
import com.galleza.hulu.store.ui.ResourceStockActivity;
import com.galleza.hulu.store.ui.StoreMainActivity;
import com.galleza.hulu.store.ui.StoreStartActivity;
import com.galleza.hulu.thor.ui.FolderMainActivity;
import com.galleza.hulu.user.ui.UserMainActivity;
import com.galleza.hulu.user.ui.UserUpdateActivity;
import com.galleza.hulu.user.ui.UserUpdateItemActivity;
import com.galleza.runner.Screens;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The social jobs from the launcher, signed in as hulu01 (the seed's other users hulu02 and
 * hulu03 are the people to follow and write to; hulu03 signs in where the way leads through the
 * subscribers of a column hulu01 subscribes to): search, user pages, follows and likes, folders,
 * stores, private chat, the assistant, report and share, and the social Weex pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialTest {

    @Before
    public void freshStart() throws ReflectiveOperationException {
        Services.freshStart();
    }

    /** The launcher, then the 账户 tab's phone log-in as hulu01. */
    private static Screens signedIn() {
        return Services.signedIn("13800000001", "secret01");
    }

    /** hulu03 (no subscriber of the column) opens hulu01's page from the column's subscribers. */
    private static Screens hulu01sPage() {
        Screens screens = search(Services.signedIn("13800000003", "secret03"), "经济学", "全部");
        screens.tap("每天读点经济学").sleep(1500);
        screens.tap(screens.texts().stream().filter(t -> t.matches("\\d+人订阅")).findFirst().get()).sleep(1500);
        screens.tap("hulu01").sleep(1500);
        assertEquals(HomePageActivity.class, screens.top().getClass());
        return screens;
    }

    /** 发现's search box, then a search and the results page of a kind. */
    private static Screens search(Screens screens, String keyword, String kind) {
        screens.tap("发现").tap("@v_find_search");
        assertEquals(SearchMainActivity.class, screens.top().getClass());
        screens.type("@et_search_text", keyword).tap("@tv_search_search").sleep(1000);
        return screens.tap(kind).sleep(1000);
    }

    private static void assertShown(Screens screens, String... texts) {
        List<String> shown = screens.texts();
        for (String text : texts) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void searchFindsResourcesUsersAndStoresAndKeepsTheOpenedOneInHistory() {
        Screens screens = search(signedIn(), "读者", "全部");
        assertShown(screens, "读者·春季刊", "读者·冬季刊");
        assertFalse(screens.texts().contains("三联生活周刊"));
        // a folder's card names its author
        screens.type("@et_search_text", "经济学").tap("@tv_search_search").sleep(1000);
        assertShown(screens, "经济学笔记", "hulu02");

        screens.type("@et_search_text", "hulu0").tap("@tv_search_search").sleep(1000).tap("用户").sleep(500);
        // hulu01 follows hulu02 in the seed
        List<String> users = screens.texts();
        assertEquals("已关注", users.get(users.indexOf("hulu02") + 2));
        assertEquals("关注", users.get(users.indexOf("hulu03") + 2));

        screens.type("@et_search_text", "二号").tap("@tv_search_search").sleep(1000).tap("小站").sleep(500);
        assertShown(screens, "二号小站", "经济学与生活");

        // an opened result goes into the search history (greenDAO), newest first
        screens.tap("用户").type("@et_search_text", "hulu03").tap("@tv_search_search").sleep(1000);
        for (int i = 0; i < 30 && java.util.Collections.frequency(screens.texts(), "hulu03") < 2; i++) {
            screens.sleep(1000);
        }
        screens.tap("hulu03#2").sleep(1500);
        assertEquals(UserMainActivity.class, screens.top().getClass());
        SearchHistoryDao history = AppComponent.getInstance().getDaoSession().getSearchHistoryDao();
        assertEquals("hulu03", history.queryBuilder().orderDesc(SearchHistoryDao.Properties.AutoId).list().get(0).getResourceName());
    }

    @Test
    public void clearedSearchHistoryStaysClearedOnTheNextSearchPage() {
        Screens screens = search(signedIn(), "hulu03", "用户");
        screens.tap("hulu03#2").sleep(1500);
        screens.back().back();
        screens.tap("@v_find_search").sleep(500);
        assertShown(screens, "hulu03");
        screens.tap("清空历史").tap("确定").back();
        screens.tap("@v_find_search").sleep(500);
        assertFalse(screens.texts().contains("hulu03"));
    }

    @Test
    public void aUsersPageFollowsThemAndMyProfileIsEdited() {
        Screens screens = search(signedIn(), "hulu03", "用户");
        screens.tap("hulu03#2").sleep(1500);
        assertEquals(UserMainActivity.class, screens.top().getClass());
        assertShown(screens, "hulu03", "喜欢城市画报", "关注");
        int followers = followers(screens);
        screens.tap("关注").sleep(800);
        assertShown(screens, "已关注");
        assertEquals(followers + 1, followers(screens));
        // the folders and followed stores of the user
        screens.tap("合辑").sleep(800);
        assertShown(screens, "城市随笔");

        // the user is among my follows now: search shows it, and unfollowing turns it back
        screens.back().back();
        screens = search(screens, "hulu03", "用户");
        List<String> users = screens.texts();
        assertEquals("已关注", users.get(users.lastIndexOf("hulu03") + 2));
        screens.tap("hulu03#2").sleep(1500).tap("已关注").sleep(800);
        assertShown(screens, "关注");

        // my profile: 账户, the head, the nickname
        screens.back().back().tap("账户").tap("hulu01");
        assertEquals(UserUpdateActivity.class, screens.top().getClass());
        screens.tap("昵称");
        assertEquals(UserUpdateItemActivity.class, screens.top().getClass());
        screens.type("@et_user_update_item", "读书的hulu").tap("完成").sleep(1500);
        assertEquals(UserUpdateActivity.class, screens.top().getClass());
        assertShown(screens, "读书的hulu");
        assertEquals("读书的hulu", UserManager.getInstance().getUser().getUsername());
        // (the name again, for the other tests of this run)
        screens.tap("读书的hulu").type("@et_user_update_item", "hulu01").tap("完成").sleep(1500);
    }

    /** The 粉丝 count of the user page shown. */
    private static int followers(Screens screens) {
        for (String text : screens.texts()) {
            Matcher m = Pattern.compile("粉丝 (\\d+)").matcher(text);
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
        }
        throw new AssertionError("no 粉丝 in " + screens.texts());
    }

    /** The followees of the user whose page is shown. */
    private static Screens followees(Screens screens) {
        return screens.tap(screens.texts().stream().filter(t -> t.matches("关注 \\d+")).findFirst().get()).sleep(1500);
    }

    @Test
    public void aUsersFolderOpensFromTheirPage() {
        Screens screens = hulu01sPage().tap("合辑").sleep(800);
        // the first folder (another test renames 好文收藏)
        screens.tap(screens.texts().stream().filter(t -> t.matches("\\d+篇文章")).findFirst().get()).sleep(2000);
        assertEquals(CollectionActivity.class, screens.top().getClass());
        assertShown(screens, "hulu01", "订阅");
    }

    @Test
    public void aFolloweesMagazineOpensFromTheirPage() {
        // hulu01 follows hulu02, who follows hulu03, a magazine's publisher
        Screens screens = followees(hulu01sPage()).tap("hulu02").sleep(1500);
        followees(screens).tap("hulu03").sleep(1500).tap("杂志").sleep(1000).tap("城市画报").sleep(1500);
        assertEquals(MagazineActivity.class, screens.top().getClass());
        assertShown(screens, "城市画报", "街角咖啡馆");
    }

    @Test
    public void myFolderTakesANewFolderForAnArticleAndItsInfoIsEdited() {
        Screens screens = search(signedIn(), "hulu01", "用户");
        screens.tap("hulu01#2").sleep(1500).tap("合辑").sleep(800).tap("好文收藏").sleep(2000);
        assertEquals(FolderMainActivity.class, screens.top().getClass());
        assertShown(screens, "好文收藏", "母亲的菜园", "城市更新", "编辑合辑信息");

        // an article's menu: copy it into a new folder
        screens.tap("@iv_main_article_more").sleep(300).tap("复制到其他合辑").sleep(1000);
        screens.tap("新建合辑").type("合辑名称", "旅行笔记").tap("保存").sleep(1500);
        assertEquals("已添加到合辑《旅行笔记》", screens.toast());

        // and move the other one there
        screens.tap("@iv_main_article_more#2").sleep(300).tap("移动到其他合辑").sleep(1000);
        screens.tap("旅行笔记").sleep(1500);
        screens.back().back().tap("hulu01#2").sleep(1500).tap("合辑").sleep(800);
        assertShown(screens, "好文收藏", "1篇 · 0人关注", "旅行笔记", "2篇 · 0人关注");

        // the folder's name and intro
        screens.tap("好文收藏").sleep(2000).tap("编辑合辑信息").sleep(800);
        assertEquals(FolderUpdateActivity.class, screens.top().getClass());
        screens.type("@et_folder_update_name", "好文慢读").type("@et_folder_update_intro", "慢慢读的文章").tap("保存").sleep(1500);
        assertEquals(FolderMainActivity.class, screens.top().getClass());
        assertShown(screens, "好文慢读", "慢慢读的文章");
    }

    private static void openFolder(Screens screens, String folderId) {
        FolderMainActivity.start(screens.top(), folderId);
        screens.settle();
        screens.sleep(2000);
    }

    /** The folder screen's loaded info, as its requests left it. */
    private static Field folderInfo() throws NoSuchFieldException {
        Field field = FolderMainActivity.class.getDeclaredField("folderInfo");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void aFolderWithoutAnIntroTakesTheOneWrittenInItsEditor() throws ReflectiveOperationException {
        Screens screens = signedIn();
        openFolder(screens, "f1");
        // the folder as a server answers it with no intro
        ((ResourceInfo) folderInfo().get(screens.top())).setIntro(null);
        screens.tap("编辑合辑信息").sleep(800);
        screens.type("@et_folder_update_intro", "读过的好文章们").tap("保存").sleep(1500);
        assertEquals(FolderMainActivity.class, screens.top().getClass());
        assertShown(screens, "读过的好文章们");
    }

    @Test
    public void aRefreshedFolderShowsItsArticlesFromTheFirst() {
        Screens screens = Services.signedIn("13800000003", "secret03");
        openFolder(screens, "f3");
        // an article joins the folder, then a pull refreshes it
        ArticleApi.addArticle("f3", "a011", null, new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
            }
        });
        screens.sleep(1000).refresh("@swiperefreshlayout").sleep(1500);
        assertShown(screens, "骑行地图", "春日读书记");
    }

    @Test
    public void anArticlesMenuInAFolderWhoseInfoFailedDoesNotCrash() throws ReflectiveOperationException {
        Screens screens = signedIn();
        openFolder(screens, "f2");
        // the folder's info as when its request failed; its articles are shown
        folderInfo().set(screens.top(), null);
        screens.tap("@iv_main_article_more").sleep(300);
        assertEquals(FolderMainActivity.class, screens.top().getClass());
    }

    @Test
    public void aNewCollectionForAnArticleLetsGoOfTheScreenThatOpenedIt() {
        Screens screens = signedIn();
        CreateCollectionActivity.startCreate(screens.top(), "a014", null);
        screens.settle();
        screens.type("@cet_collection_name", "春日书单").tap("@tool_bar_submit").sleep(1500);
        assertEquals("✓ 已添加到合集", screens.toast());
        assertEquals(null, CreateCollectionActivity.toastContext);
    }

    @Test
    public void myFollowsAndLikesListWhatIFollowedAndLiked() {
        Screens screens = search(signedIn(), "hulu02", "用户");
        // follow a folder of hulu02
        screens.tap("hulu02#2").sleep(1500).tap("合辑").sleep(800).tap("经济学笔记").sleep(2000);
        assertEquals(FolderMainActivity.class, screens.top().getClass());
        screens.tap("关注合辑").sleep(800);
        assertShown(screens, "取消关注");

        // my follows (the seed's magazine and column, and now the folder); these four screens are
        // opened by the account page MineFragment, which no screen hosts, or by nothing
        MyFollowActivity.start(screens.top());
        screens.settle();
        assertShown(screens, "读者·春季刊", "每天读点经济学", "经济学笔记");
        // the users, stores and folders hulu01 follows
        FollowActivity.start(screens.top(), "u1");
        screens.settle();
        screens.sleep(1000);
        assertShown(screens, "hulu02", "已关注");
        screens.tap("小站").sleep(1000);
        assertShown(screens, "二号小站");

        // my likes: articles, audios and sentences; a like is taken back from the list
        MyLikeActivity.start(screens.top(), "u1");
        screens.settle();
        screens.sleep(1000);
        assertShown(screens, "远方的来信", "已喜欢");
        assertShown(screens, "文章", "音频", "句子");
        screens.touch("已喜欢").sleep(800);
        assertEquals("取消点赞", screens.toast());
        assertShown(screens, "喜欢");

        // what I praised, as feed cards
        MyPraiseActivity.start(screens.top());
        screens.settle();
        screens.sleep(1000);
        assertShown(screens, "城市更新");
    }

    @Test
    public void promotingACourseWithoutAStoreOpensOneAndTheCourseIsStockedThere() {
        Screens screens = search(signedIn(), "艺术史", "全部");
        screens.tap("十分钟读懂艺术史").sleep(2000);
        // the store bar shows once the page is scrolled to its store row
        ((RecyclerView) screens.top().findViewById(R.id.rv_resource_content)).scrollBy(0, 3000);
        screens.settle();
        // hulu01 has no store: promoting offers to open one
        screens.tap("推广").tap("确定");
        assertEquals(StoreStartActivity.class, screens.top().getClass());
        screens.type("@et_store_start_name", "一号小站").tap("创建小站").sleep(1500);
        assertEquals(StoreMainActivity.class, screens.top().getClass());
        assertShown(screens, "一号小站", "日记", "杂志");

        // with a store, promoting asks to stock the course first
        screens.back().tap("推广").tap("上架").sleep(1000);
        assertEquals(ResourceStockActivity.class, screens.top().getClass());
        assertShown(screens, "十分钟读懂艺术史", "￥29.00");
        screens.tap("上架").sleep(1000);
        // the page that asked gets the stocked course back
        Activity stock = screens.top();
        assertEquals(Activity.RESULT_OK, shadowOf(stock).getResultCode());
        assertTrue(ResourceStockActivity.getIsStock(shadowOf(stock).getResultIntent()));
        assertTrue(ResourceStockActivity.getStoreResourceId(shadowOf(stock).getResultIntent()).endsWith(
                ":" + stock.getIntent().getStringExtra("resourceId")));
        screens.tap("上架").sleep(1000);
        assertEquals("小站已经上架了这个资源", screens.toast());
        // the share dialog shows the course's store, and back on the course page it is stocked
        assertShown(screens, "三联生活周刊", "微信好友");
        stock.finish();
        screens.settle();
        screens.tap("推广").sleep(500);
        assertFalse(screens.texts().contains("再考虑一下"));
        assertShown(screens, "微信好友");

        // started from outside an activity, the stock screen opens all the same
        ResourceStockActivity.start(RuntimeEnvironment.getApplication(), stock.getIntent().getStringExtra("storeId"),
                stock.getIntent().getIntExtra("resourceType", -1), stock.getIntent().getStringExtra("resourceId"));
        screens.settle();
        assertTrue(screens.top() != stock && screens.top() instanceof ResourceStockActivity);
    }

    @Test
    public void anotherUsersFolderIsSharedByLinkAndTextAndAnArticleOfItReported() {
        Screens screens = search(signedIn(), "hulu02", "用户");
        screens.tap("hulu02#2").sleep(1500).tap("合辑").sleep(800).tap("经济学笔记").sleep(2000);
        assertEquals(FolderMainActivity.class, screens.top().getClass());

        // share: the folder's link to the clipboard, and a text message
        screens.tap("分享").sleep(500).tap("复制链接");
        assertEquals("链接已复制", screens.toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://api.hulu.example/share/folder/f2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screens.tap("分享").sleep(500).tap("短信");
        Intent sms = screens.outside().get(screens.outside().size() - 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").startsWith("我推荐了葫芦杂志里的好内容给你"));

        // report an article of someone else's folder: submit waits for a reason
        screens.tap("@iv_main_article_more").sleep(300).tap("举报").sleep(800);
        assertEquals(ResourceReportActivity.class, screens.top().getClass());
        assertFalse(screens.top().findViewById(R.id.submit).isEnabled());
        screens.item("@rv_resource_report", 1);
        assertTrue(screens.top().findViewById(R.id.submit).isEnabled());
        screens.tap("提交").waitMs(1500);
        assertEquals(FolderMainActivity.class, screens.top().getClass());
    }

    @Test
    public void aPrivateMessageToAFriendIsInMyConversations() {
        Screens screens = hulu01sPage().tap("发私信").sleep(1000);
        assertEquals(ChatRoomActivity.class, screens.top().getClass());
        assertShown(screens, "hulu01");
        screens.type("@et_chat_input", "周末一起读书吗").tap("@btn_chat_send").sleep(500);
        assertShown(screens, "周末一起读书吗");

        // (nothing in hulu opens the conversation list)
        ConversationListActivity.start(screens.top());
        screens.settle();
        screens.sleep(1000);
        assertShown(screens, "hulu01", "周末一起读书吗");
    }

    @Test
    public void theAssistantsChannelsShowItsArticlesAndItIsBoundOnceItHasTheLinkIAmToSendIt() throws IOException {
        Screens screens = signedIn();
        // the assistant's channels (the conversation list's secretary row opens them)
        MainResourceActivity.launch(screens.top());
        screens.settle();
        screens.sleep(1000);
        // a page's first refresh scrolls its header with a scroller that posts itself again until
        // its time is up, and the host's clock stands still while the looper runs what is due: the
        // pages run with that animation off, as UI tests run a device
        for (Fragment page : ((FragmentActivity) screens.top()).getSupportFragmentManager().getFragments()) {
            if (page instanceof MainResourceFragment) {
                PtrFrameLayout refresh = page.getView().findViewById(R.id.ptr_main_resource);
                refresh.setDurationToCloseHeader(0);
                refresh.setDurationToClose(0);
            }
        }
        screens.waitMs(200).sleep(1000);
        screens.tap("每日推荐");
        assertShown(screens, "春日读书", "生活周刊精选");

        // 我的收藏 asks for the binding while the assistant is not bound
        screens.tap("我的收藏").tap("去绑定").sleep(1000);
        assertEquals(SecBindActivity.class, screens.top().getClass());
        assertShown(screens, "添加微信号：hulu-mishu 为微信好友");
        screens.tap("完成").sleep(1000);
        assertEquals("你还没有绑定成功！", screens.toast());

        // the assistant (on WeChat) opens the binding article hulu01 sent it
        HttpURLConnection link = (HttpURLConnection) new URL("http://www.app.example/user/bindassistant/u1").openConnection();
        link.getResponseCode();
        screens.tap("完成").sleep(1000);
        assertEquals(SecBindFinishActivity.class, screens.top().getClass());
    }

    @Test
    public void aUsersWeexFeedPageLoadsAndItsCallsOpenNativeScreens() throws ReflectiveOperationException {
        Screens screens = hulu01sPage();
        assertShown(screens, "动态");
        WXSDKInstance page = null;
        for (Fragment f : ((FragmentActivity) screens.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                Field field = DynamicFragment.class.getDeclaredField("weexPage");
                field.setAccessible(true);
                page = (WXSDKInstance) field.get(f);
            }
        }

        // the page asks whose feed it shows, then opens a user's page through the native code
        final String[] answer = new String[1];
        page.callModuleMethod("HomeModal", "userIdWithCallback", new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer[0] = String.valueOf(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        });
        screens.settle();
        assertEquals("u1", answer[0]);
        page.callModuleMethod("HomeModal", "openURL", "", "{\"type\": 17, \"props\": {\"userId\": \"u2\"}}", null);
        screens.settle();
        screens.sleep(1500);
        assertShown(screens, "hulu02");
    }

    @Test
    public void myFolloweesListSharesTheInviteToWeChatWithItsLink() {
        Screens screens = signedIn();
        // (the own page, UserMainActivity, has no lists; hulu01's lists as a HomePageActivity opens them)
        UserListActivity.start(screens.top(), 0, "u1", "hulu01");
        screens.sleep(1500).tap("@tv_user_list_wechat").sleep(300);
        assertTrue(ShadowLog.getLogsForTag("ShareAction").stream().anyMatch(l -> l.msg.equals(
                "share to WEIXIN: 最潮最 in 好知识，带你成长带你飞 | 我发现了一个宝“葫芦”，只有它才配得上你 http://www.share.example")));
    }

    @Test
    public void anEmptyUserListShowsItsNotice() {
        // nobody follows hulu01
        Screens screens = hulu01sPage().tap("粉丝 0").sleep(1500);
        assertShown(screens, "您还没有粉丝");
    }

    @Test
    public void aUsersWeexFeedPageEndsTheRefreshWhenThePageSaysSo() throws ReflectiveOperationException {
        Screens screens = hulu01sPage();
        Field field = DynamicFragment.class.getDeclaredField("weexPage");
        field.setAccessible(true);
        WXSDKInstance page = null;
        for (Fragment f : ((FragmentActivity) screens.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                page = (WXSDKInstance) field.get(f);
            }
        }
        screens.refresh("@srl_home_page");
        page.callModuleMethod("HLLoadingWeexModule", "endRefreshing");
        screens.settle();
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) screens.top().findViewById(R.id.srl_home_page)).isRefreshing());
    }

    @Test
    public void theAddedToFolderNoticeClosesItselfWhileIAmOnAnotherScreen() {
        Screens screens = Services.launch(false).waitMs(4000);
        SimpleResource resource = new SimpleResource();
        resource.setResourceId("r1");
        resource.setResourceName("母亲的菜园");
        DialogAddFolderSuccess.newInstance(resource).a(((FragmentActivity) screens.top()).getSupportFragmentManager());
        screens.settle();
        assertShown(screens, "母亲的菜园");
        // the log-in screen opens before the notice's two seconds are up
        screens.tap("账户").tap("登录或注册").waitMs(2000).back();
        assertFalse(screens.texts().toString(), screens.texts().contains("母亲的菜园"));
    }

    @Test
    public void storeDiaryTabLoadsTheNextPageAfterTheFirst() {
        Screens screens = signedIn();
        HuluSocialApi.extraDiaries("u2", 11);
        try {
            StoreMainActivity.start(screens.top(), "s2");
            screens.settle();
            screens.sleep(1500);
            RecyclerView list = null;
            for (Fragment f : ((FragmentActivity) screens.top()).getSupportFragmentManager().getFragments()) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (tab instanceof StoreDiaryFragment) {
                        list = (RecyclerView) ((StoreDiaryFragment) tab).getScrollableView();
                    }
                }
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            screens.sleep(1500);
            // the store's 13 diaries, each once
            List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            assertEquals(13, shown.size());
            assertEquals(13, new java.util.HashSet<>(shown).size());
        } finally {
            HuluSocialApi.extraDiaries("u2", 0);
        }
    }
}
