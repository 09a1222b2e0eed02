package com.quavevex.reading;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galleza.backend.ReadingUserApi;
import com.galleza.runner.Screens;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.AdvertisementCache;
import com.quavevex.reading.mvp.ui.articleGroup.dialog.ResourceCommentListDialog;
import com.quavevex.reading.mvp.ui.articleGroup.dialog.TagEditDialog;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.fragment.DiscoverFragment;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * reading's article groups, comments, publishers and search, each from the launcher as a user
 * reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GroupsJobsTest {
    @BeforeClass
    public static void backend() {
        Device.backend();
    }

    @Before
    public void prepare() {
        Device.prepare();
    }

    @After
    public void release() {
        // the next test (of this class or another) starts signed out, as a fresh install would
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().clearUser();
        }
        Device.release();
    }

    /** A later start (the agreement was given), its popup ad closed with the back key. */
    private static Screens start() {
        AdvertisementCache.setFlag();
        return new Screens(false).launch().waitMs(4000).sleep(500).back();
    }

    /** Signs the seeded reader in as a user does: phone number, captcha, the SMS code it is sent. */
    private static Screens signIn(Screens screens) {
        if (UserManager.getInstance().isLoggedIn()) {
            // still signed in from another test class of this run
            return screens;
        }
        screens.tap("@v_main_tab_user").sleep(500).tap("@btn_login_phone").sleep(500)
                .type("@edt_phone_number", "13800000001").tap("@btn_user_protocol").tap("@btn_submit")
                .tap("我不是机器人").waitMs(1500)
                .type("@edt_verification_code", ReadingUserApi.lastSmsCode("13800000001")).waitMs(1500);
        assertTrue(UserManager.getInstance().isLoggedIn());
        return screens;
    }

    @Test
    public void publisherPageShowsItsColumnsAndIsFollowed() {
        Screens screens = signIn(start());
        // the discover card's publisher opens its page: its magazines and its articles
        screens.tap("读书月刊").sleep(800).waitMs(1000);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("读书月刊"));
        assertTrue(texts.toString(), texts.contains("四月书单"));
        assertTrue(texts.toString(), texts.contains("书房里的四季"));

        // the follow button changes the follow, which the page shows again on a new visit
        boolean followed = screens.top().findViewById(R.id.btn_toolbar_favorite).isSelected();
        screens.tap("@btn_toolbar_favorite").sleep(500).waitMs(500);
        assertEquals(!followed, screens.top().findViewById(R.id.btn_toolbar_favorite).isSelected());
        screens.back().tap("读书月刊").sleep(800).waitMs(1000);
        assertEquals(!followed, screens.top().findViewById(R.id.btn_toolbar_favorite).isSelected());
        // its followers, each with the day it began to follow
        screens.tap("@layout_members").sleep(800).waitMs(800);
        assertTrue(screens.texts().toString(), screens.texts().contains("老读者"));
        assertTrue(screens.texts().contains("加入时间：2020-02-15"));
        // a pull loads them again, and the refresh ends with the load
        screens.refresh("老读者");
        assertFalse(((SwipeRefreshLayout) ((Fragment) ((MainActivity) screens.top()).r()).getView()
                .findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void articleGroupIsBrowsedRenamedAndCreated() {
        Screens screens = signIn(start()).tap("@view_search").type("@edt_search", "书单")
                .enter("@edt_search").sleep(800).waitMs(800);
        // the special-group results open the group's page with its articles
        screens.tap("专刊").tap("12 订阅").sleep(800).waitMs(800);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("（共2篇）"));
        assertTrue(texts.contains("书房里的四季"));
        assertTrue(texts.contains("慢慢读一本书"));

        // its creator renames it
        screens.tap("@btn_edit_intro").waitMs(500).tap("@layout_resource_name").waitMs(500)
                .type("@edt_resource_name", "春日读物").tap("@btn_toolbar_save").sleep(500).waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("春日读物"));

        // one of its articles is added to a new group from the reader's menu (the user manages a store)
        screens.back().sleep(500).tap("书房里的四季").sleep(1000).tap("@btn_toolbar_more").tap("@btn_user_share").sleep(300)
                .tap("加入专刊").sleep(500).waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("春日读物"));
        screens.tap("@btn_create_article_group").waitMs(500).type("@edt_resource_name", "海边")
                .tap("@btn_finish").sleep(800).waitMs(800);
        assertTrue(screens.texts().toString(), screens.texts().contains("已添加到专刊"));
        // and recommended there in a few words; the comment page closes once it is posted
        screens.tap("写推荐语").waitMs(500).type("@edt_resource_comment", "海边的一条公路").tap("@btn_submit")
                .sleep(500).waitMs(500);
        assertFalse(screens.texts().toString(), screens.texts().contains("海边的一条公路"));
    }

    @Test
    public void articleTagsAreEditedAndTheTagPageListsTheArticle() {
        Screens screens = signIn(start());
        // the reader's tag editor for an article: the existing tags are offered
        TagEditDialog.newInstanceForArticle("a2").show(((FragmentActivity) screens.top()).getSupportFragmentManager());
        screens.sleep(500).waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("城市"));
        screens.tap("城市").tap("@btn_submit").sleep(500).waitMs(500);

        // the tag's page lists the article with the tag's others
        DiscoverFragment discover = (DiscoverFragment) ((FragmentActivity) screens.top())
                .getSupportFragmentManager().getFragments().get(0);
        discover.start((me.yokeyword.fragmentation.e) ResourceRouter.route("城市", "t1", ResourceRouter.TYPE_TAG));
        screens.sleep(800).waitMs(800);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("书房里的四季"));
        assertTrue(texts.contains("一座城市的清晨"));
    }

    @Test
    public void commentsAreListedWrittenAndLiked() {
        Screens screens = signIn(start());
        FragmentActivity activity = (FragmentActivity) screens.top();
        // an article of the magazine is commented from the reader's menu
        screens.tap("@iv_resource_cover_one").sleep(1000).tap("@btn_toolbar_more").tap("@btn_user_share").sleep(300)
                .tap("评论").waitMs(500).type("@edt_resource_comment", "清晨真安静").tap("@btn_submit").sleep(500).waitMs(500);
        assertEquals("操作成功", screens.toast());
        // the magazine's comments, as its page opens them
        ResourceCommentListDialog.newInstanceWithType("m1", 1).show(activity.getSupportFragmentManager());
        screens.sleep(500).waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("这一期的封面很好看"));
        assertTrue(screens.texts().contains("清晨真安静"));
        assertTrue(screens.texts().contains("（2）"));

        screens.tap("@btn_comment").waitMs(500).type("@edt_resource_comment", "春天的城市真好")
                .tap("@btn_submit").sleep(500).waitMs(500);
        ResourceCommentListDialog.newInstanceWithType("m1", 1).show(activity.getSupportFragmentManager());
        screens.sleep(500).waitMs(500);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("春天的城市真好"));
        assertTrue(texts.contains("（3）"));

        // the older comment is liked, and unliked with a second tap
        assertTrue(texts.toString(), texts.contains("1"));
        screens.tap("1").sleep(500).waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("2"));
        screens.tap("2").sleep(500).waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("1"));
    }

    @Test
    public void allPublishersAreListedByColumnAndFollowed() {
        Screens screens = signIn(start());
        // the library's subscribed channels lead to every publisher, by column
        screens.tap("@v_main_tab_user").waitMs(1500).tap("@btn_resource_more").sleep(500).waitMs(1000)
                .tap("推荐订阅").waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("城市生活"));
        // a tap on 读书月刊 (the third) changes its follow; the list shows the change when opened again
        boolean followed = followed(screens, 3);
        followIcon(screens, 3).performClick();
        screens.sleep(500).waitMs(500);
        assertEquals(!followed, followed(screens, 3));
        screens.back().waitMs(500).tap("@btn_resource_more").sleep(500).waitMs(1000).tap("推荐订阅").waitMs(500);
        assertEquals(!followed, followed(screens, 3));
    }

    /** Whether the Nth publisher of the list shows the followed mark. */
    private static boolean followed(Screens screens, int n) {
        return shadowOf(((ImageView) followIcon(screens, n)).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_publisher_item_follow_selected;
    }

    /** The follow mark of the Nth publisher shown. */
    private static View followIcon(Screens screens, int n) {
        List<View> icons = new java.util.ArrayList<>();
        collect(screens.roots(), icons);
        return icons.get(n - 1);
    }

    private static void collect(List<View> views, List<View> icons) {
        for (View v : views) {
            if (v.getId() == R.id.iv_publisher_follow && v.isShown()) {
                icons.add(v);
            }
            if (v instanceof ViewGroup) {
                List<View> children = new java.util.ArrayList<>();
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    children.add(((ViewGroup) v).getChildAt(i));
                }
                collect(children, icons);
            }
        }
    }

    @Test
    public void searchSuggestsShowsResultsAndKeepsTheHistory() {
        Screens screens = start().tap("@view_search").type("@edt_search", "城市").sleep(500).waitMs(500);
        // suggestions for what is typed
        assertTrue(screens.texts().toString(), screens.texts().contains("城市画报"));

        screens.enter("@edt_search").sleep(800).waitMs(800);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("一座城市的清晨"));
        assertFalse(texts.contains("书房里的四季"));

        // the keyword is kept: the search page shows it the next time, until it is cleared
        screens.back().tap("@view_search").waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("城市"));
        screens.tap("@btn_delete_history");
        assertFalse(screens.texts().contains("城市"));
    }
}
