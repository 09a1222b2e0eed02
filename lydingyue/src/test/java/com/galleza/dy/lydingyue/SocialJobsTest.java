/*
 * Exercises the social features through the Screens runner, logged in as reader01 by loggedIn:
 * feed shares, relays and likes, following, profile editing, collections and their comments,
 * chats, customer service and push-opened articles. Where another party must act, the test talks
 * to the chat backends directly, through AVIMClient in write() and EMChatManager in the
 * customer-service test. Slow networks and slow devices are staged by registering
 * lifecycle-callback proxies on the application that act when a chosen activity resumes. A new
 * process is staged by saving an activity's state, nulling its static currentFss and building it
 * again from its intent. After each test the login engine logs out and the main looper is idled,
 * so its answer is processed before the next test.
 */
package com.galleza.dy.lydingyue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.galleza.dy.lydingyue.activity.ArticleActivity;
import com.galleza.dy.lydingyue.activity.ChatActivity;
import com.galleza.dy.lydingyue.activity.EasemobLoginActivity;
import com.galleza.dy.lydingyue.activity.MagazineListActivity;
import com.galleza.dy.lydingyue.activity.MainActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.LoginEngine;
import com.galleza.dy.lydingyue.leancloudiIm.activity.ChatRoomActivity;
import com.galleza.dy.lydingyue.social.activity.ClipImageActivity;
import com.galleza.dy.lydingyue.social.activity.EditFSSActivity;
import com.galleza.dy.lydingyue.social.activity.EditFssNameActivity;
import com.galleza.dy.lydingyue.social.activity.EditPersonalDataActivity;
import com.galleza.dy.lydingyue.social.activity.FSSCommentActivity;
import com.galleza.dy.lydingyue.social.activity.FSSListActivity;
import com.galleza.dy.lydingyue.social.activity.FSSMainActivity;
import com.galleza.dy.lydingyue.social.activity.FSSTopActivity;
import com.galleza.dy.lydingyue.social.activity.MeInfoActivity;
import com.galleza.dy.lydingyue.social.activity.MessagesListActivity;
import com.galleza.dy.lydingyue.social.activity.ThemContentActivity;
import com.galleza.dy.lydingyue.social.activity.UserListActivity;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;
import com.galleza.dy.lydingyue.view.readview.ReadView;
import com.galleza.runner.Screens;
import com.umeng.message.PushAgent;
import com.umeng.message.a.a_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The social jobs from the launcher, logged in as reader01; other users act through the
 * chat services as a second device would. The backend keeps its state for the whole run, so each
 * test works with its own words and puts back what others rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    /**
     * Chat client ids handed to write(): EDITOR_ID and READER03_ID send messages, READER01_ID
     * receives them.
     */
    private static final String EDITOR_ID = "5c1f0a2b3d4e5f6071829310";
    private static final String READER01_ID = "5c1f0a2b3d4e5f6071829301";
    private static final String READER03_ID = "5c1f0a2b3d4e5f6071829303";

    /** The next test (of any area) starts logged out, as a new user. */
    @After
    public void logOut() {
        ServiceLocator.get(LoginEngine.class).logout();
        // the chat's logout answers through the main thread
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Screens loggedIn() {
        Screens screens = new Screens(false).launch();
        screens.waitMs(3500);
        // The #2 suffix picks which of the matching 登录 texts is tapped.
        screens.type("手机号/邮箱/用户名", "reader01").type("密码", "secret01").act("tap:登录#2");
        // A fixed 1.5 s wait, then the screen and the session's user name are asserted directly,
        // with no polling.
        screens.sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());
        assertEquals("reader01", LoginManager.getInstance().getUser().getUserName());
        return screens;
    }

    @Test
    public void feedShowsAPostedShareItsRelayAndALike() {
        Screens screens = loggedIn();
        // The nanoTime suffix makes the comment unique, so the feed check cannot match a share
        // left by an earlier run.
        String comment = "周末去书店 " + System.nanoTime();
        // shared from the reader of an article opened from an issue's contents
        screens.act("tap:订阅").act("tap:@take_find_magazine").sleep(1500).item("@magazine_list", 2).sleep(1500);
        // 更多 opens the reader's menu, whose share_this opens the share box that @share_edit and 发送
        // belong to.
        screens.item("@list", 1).sleep(2000).act("tap:更多").act("tap:@share_this");
        screens.type("@share_edit", comment).act("tap:发送").sleep(1500);
        assertEquals(ArticleActivity.class, screens.top().getClass());

        // Three backs return to the main screen; 发现 then 关注 shows the follow feed with the new
        // share and its article's title.
        screens.back().back().back().act("tap:发现").act("tap:关注").sleep(1500);
        assertTrue(screens.texts().contains(comment));
        assertTrue(screens.texts().contains("在雪山脚下住一周"));

        String relay = "一起去 " + System.nanoTime();
        screens.act("tap:@share_flow_relays_btn").type("@relay_edit", relay).act("tap:发送").sleep(1500);
        assertEquals("转发成功", screens.toast());
        // Pulling the refresh view reloads the feed, so the relay just sent appears in it.
        screens.act("pull:@follow_refresh").sleep(1500);
        assertTrue(screens.texts().contains(relay));

        // The like button is fetched before the tap and read after it, so both checks see the same
        // row's view.
        TextView like = screens.top().findViewById(R.id.share_flow_like_btn);
        screens.act("tap:@share_flow_like_btn").sleep(1500);
        // a refused like is taken back by the client
        assertTrue(like.isSelected());
        assertEquals("1", like.getText().toString());
    }

    /** The editor's profile, reached from his collection in the ranking. */
    private Screens editorProfile() {
        Screens screens = loggedIn();
        // Ranking, then the collection 周末读什么, whose owner name opens his profile.
        screens.act("tap:发现").act("tap:广场").sleep(1000).act("tap:文集排行").sleep(1500).act("tap:周末读什么").sleep(1500);
        screens.act("tap:@tv_fss_main_user_name").sleep(1500);
        assertEquals(MeInfoActivity.class, screens.top().getClass());
        return screens;
    }

    @Test
    public void profileFollowChangesTheFollowerList() {
        Screens screens = editorProfile();
        assertTrue(screens.texts().contains("每周给你挑几篇好文章。"));
        assertTrue(screens.texts().contains("周末读什么"));

        // The follow state persists between runs, so it is read first, and each check below is
        // stated relative to it.
        boolean following = screens.texts().contains("已关注");
        screens.act("tap:@profile_head_follow_btn").sleep(1000);
        // The button text flips between 已关注 and 关注 according to the state recorded before the tap.
        assertEquals(following ? "关注" : "已关注", ((TextView) screens.top().findViewById(R.id.profile_head_follow_btn)).getText().toString());
        String me = LoginManager.getInstance().getUser().getNick();
        assertEquals(!following, followersOfShownUser(screens).contains(me));

        // back as it was: the other jobs read the editor's posts in the follow feed
        screens.act("tap:@profile_head_follow_btn").sleep(1000);
        assertEquals(following, followersOfShownUser(screens).contains(me));
    }

    /**
     * Opens the follower list from the count, snapshots its texts and goes back, so the profile is
     * on top again for the next tap.
     */
    private java.util.List<String> followersOfShownUser(Screens screens) {
        screens.act("tap:@profile_head_follower_count_num").sleep(1500);
        assertEquals(UserListActivity.class, screens.top().getClass());
        java.util.List<String> texts = screens.texts();
        screens.back();
        return texts;
    }

    @Test
    public void editProfileChangesNickAvatarAndIntro() throws IOException {
        // A 200 × 200 blue PNG named avatar.png is written to the public Pictures folder, so the
        // picker can list it by that name.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "avatar.png");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Screens screens = loggedIn();
        screens.act("tap:我的").act("tap:@me_user").sleep(1500).act("tap:编辑资料");
        assertEquals(EditPersonalDataActivity.class, screens.top().getClass());

        screens.act("tap:昵称").type("@edit_nick_text", "书虫小鹿").act("tap:保存").sleep(1500);
        assertTrue(screens.texts().contains("书虫小鹿"));

        // Picking avatar.png and confirming uploads it; the screen stays on the editor afterwards.
        screens.act("tap:头像").act("tap:avatar.png").act("tap:确定").sleep(1500);
        assertEquals(EditPersonalDataActivity.class, screens.top().getClass());
        // The user's display image now points at the social API's image path, showing that the
        // upload went through.
        assertTrue(LoginManager.getInstance().getUser().getDisplayImage().startsWith("http://social-api.example/api/image/"));

        String intro = "读完一本又一本 " + System.nanoTime();
        // Going back from the editor saves the typed intro and returns to the profile.
        screens.type("@personal_data_intro", intro).back().sleep(1500);
        assertEquals(MeInfoActivity.class, screens.top().getClass());
        // The profile is opened again, so the intro is read from the saved profile rather than
        // from the editor.
        screens.back().act("tap:@me_user").sleep(1500);
        assertTrue(screens.texts().contains(intro));

        // the other jobs know reader01 by this nick
        screens.act("tap:编辑资料").act("tap:昵称").type("@edit_nick_text", "读者一号").act("tap:保存").sleep(1500);
        assertTrue(screens.texts().contains("读者一号"));
    }

    @Test
    public void collectionGetsAnArticleAndANewName() {
        Screens screens = loggedIn();
        screens.act("tap:我的").act("tap:@me_user").sleep(1500).act("tap:我的收藏").sleep(1500);
        // The more button of the first favourite adds it to the collection 旅行读物, which the toast
        // confirms.
        screens.act("tap:@bt_fss_article_more").act("tap:添加到我的文集").sleep(1500).act("tap:旅行读物").sleep(1500);
        assertEquals("收藏成功", screens.toast());

        screens.back().sleep(500).act("tap:旅行读物").sleep(1500);
        assertEquals(FSSMainActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("给十年后的自己"));

        // The suffix is 0 to 999, e.g. 路上 417, so the rename is likely to differ from the name
        // left by an earlier run.
        String name = "路上 " + System.nanoTime() % 1000;
        screens.act("tap:编辑").act("tap:编辑文集").act("tap:名称").type("@edit_fss_text", name).act("tap:保存").sleep(1500);
        assertTrue(screens.texts().contains(name));
        // Going back from the editor must leave the collection page showing the new name as well.
        screens.back().sleep(500);
        assertEquals(FSSMainActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains(name));
    }

    @Test
    public void collectionCommentNeedsWordsAndIsSent() {
        Screens screens = loggedIn();
        screens.act("tap:发现").act("tap:广场").sleep(1000).act("tap:文集排行").sleep(1500).act("tap:周末读什么").sleep(1500);
        screens.act("tap:评论");
        assertEquals(FSSCommentActivity.class, screens.top().getClass());
        // Sending with an empty box gives the 请输入评论 toast and keeps the comment page open.
        screens.act("tap:发送");
        assertEquals("请输入评论", screens.toast());
        assertEquals(FSSCommentActivity.class, screens.top().getClass());

        // Once words are typed, sending succeeds and the page closes back to the collection.
        screens.type("@comment_edit_common", "选得真好").act("tap:发送").sleep(1500);
        assertEquals("评论成功", screens.toast());
        assertEquals(FSSMainActivity.class, screens.top().getClass());
    }

    @Test
    public void squareCategoriesAndACollectionsFavouriteAndLikes() {
        Screens screens = loggedIn();
        // Row 0 of the category list opens a magazine list.
        screens.act("tap:发现").act("tap:广场").sleep(1000).act("tap:分类").sleep(1500).act("item:@sort_list=0").sleep(1500);
        assertEquals(MagazineListActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("山海文摘"));

        screens.back().back().act("tap:文集排行").sleep(1500).act("tap:周末读什么").sleep(1500);
        // Favourite and like states persist between runs, so both are recorded before they are
        // toggled.
        boolean favourite = screens.texts().contains("已收藏");
        boolean liked = screens.top().findViewById(R.id.btn_fss_article_like).isSelected();
        screens.act("tap:@bt_fss_main_collect").act("tap:@btn_fss_article_like").sleep(1500);
        // Leaving and reopening the collection reads both states afresh instead of from the tapped
        // buttons.
        screens.back().sleep(500).act("tap:周末读什么").sleep(1500);
        assertEquals(!favourite, screens.texts().contains("已收藏"));
        assertEquals(!liked, screens.top().findViewById(R.id.btn_fss_article_like).isSelected());
        // the reader keeps the same like
        screens.act("tap:小站").sleep(1500);
        // The ReadView's ArticleBody carries the like flag that the reader shows.
        assertEquals(!liked, ((ReadView) screens.top().findViewById(R.id.article_viewPager)).getArticleBody().isLike());
    }

    @Test
    public void chatCarriesTextBothWaysAndALikeCard() {
        Screens screens = editorProfile();
        // his shares; a like tells him in the chat
        screens.act("tap:@profile_head_relays_count_num").sleep(1500);
        // Liking one of the editor's shares sends him a like card in the chat, checked at the end
        // of the test.
        likeRowShowing(screens, "这篇适合周末慢慢读。");

        screens.back().act("tap:私信").sleep(1000);
        assertEquals(ChatRoomActivity.class, screens.top().getClass());
        String text = "你好 " + System.nanoTime();
        // The message sent must show in the room at once.
        screens.type("@chat_room_input", text).act("tap:@chat_room_send").sleep(500);
        assertTrue(screens.texts().contains(text));

        // the editor answers from another device
        write(EDITOR_ID, READER01_ID, "收到，谢谢");
        // Gives the editor's message time to arrive in the open room.
        screens.sleep(1000);
        assertTrue(screens.texts().contains("收到，谢谢"));

        // Four backs to the main screen, then 我的, the chats, and the first conversation, where the
        // like card is expected.
        screens.back().back().back().back().act("tap:我的").act("tap:@me_chats").sleep(1000).act("item:@conversation_list=0").sleep(1000);
        assertEquals(ChatRoomActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("我赞了你的分享："));
        assertTrue(screens.texts().contains("小站"));
    }

    /** A user writes to another in their single chat, from his own device. */
    private static void write(String from, final String to, final String text) {
        // Opens the sender's client; once it is open, a conversation with the single member to is
        // created, then the text is sent with no callback.
        AVIMClient.getInstance(from).open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                // The last flag asks for a unique conversation, so the existing single chat
                // between the two is reused instead of a new one being created.
                client.createConversation(Collections.singletonList(to), "", null, false, true,
                        new AVIMConversationCreatedCallback() {
                            @Override
                            public void done(AVIMConversation conversation, AVIMException e2) {
                                AVIMTextMessage message = new AVIMTextMessage();
                                message.setText(text);
                                conversation.sendMessage(message, (AVIMConversationCallback) null);
                            }
                        });
            }
        });
        // Runs what has been posted to the main thread, so queued callbacks can proceed before
        // write returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChatSentWhileLoggedOutIsInTheChatsAtTheNextLogin() {
        // The message is written before reader01 logs in, so it must come in with the chat list at
        // login.
        write(READER03_ID, READER01_ID, "周末一起去书店吗");
        Screens screens = loggedIn();
        screens.act("tap:我的").act("tap:@me_chats").sleep(1000);
        assertTrue(screens.texts().contains("周末一起去书店吗"));
        // by the sender's name, whom reader01 has not looked up
        assertTrue(screens.texts().contains("读者三号"));
    }

    @Test
    public void aSquareTopicShowsItsArticleOfTheDay() {
        Screens screens = loggedIn();
        screens.act("tap:发现").act("tap:广场").sleep(1000);
        // a slow phone: the articles come back before the topic page is first drawn
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("onActivityResumed") && args[0] instanceof ThemContentActivity) {
                                Thread.sleep(1000);
                            }
                            return null;
                        }));
        screens.act("tap:本期封面").sleep(1500);
        assertTrue(screens.texts().contains("一条河的记忆"));
    }

    /** Likes (once) the feed row that shows the text. */
    private void likeRowShowing(Screens screens, String text) {
        // Only rows laid out on screen are searched, since getChildCount counts visible children,
        // not the adapter's items.
        ListView list = screens.top().findViewById(R.id.follow_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows((ViewGroup) row, text)) {
                View like = row.findViewById(R.id.share_flow_like_btn);
                // A row that is already liked is left alone, so a second run does not undo the
                // like.
                if (!like.isSelected()) {
                    like.performClick();
                    screens.sleep(1500);
                }
                return;
            }
        }
        throw new AssertionError("no feed row shows " + text);
    }

    /**
     * Depth-first search of the row's views for a TextView whose whole text equals the given text;
     * && binds tighter than ||, so each side is a separate test.
     */
    private static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                    || v instanceof ViewGroup && shows((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void customerServiceGetsFeedbackAndAnswers() throws EaseMobException {
        Screens screens = loggedIn();
        screens.act("tap:我的").act("tap:@me_feedback").sleep(1500);
        assertEquals(ChatActivity.class, screens.top().getClass());
        String feedback = "文章打不开 " + System.nanoTime();
        screens.type("@et_sendmessage", feedback).act("tap:@btn_send").sleep(500);
        assertTrue(screens.texts().contains(feedback));
        screens.back();

        // the service answers from its own device
        String user = LoginManager.getInstance().getUser().getHuanxinUserID();
        EMChatManager chat = EMChatManager.getInstance();
        // The same chat client is logged out of reader01, so it can act as the service account
        // kefu.
        chat.logout();
        try {
            chat.createAccountOnServer("kefu", "kefu-secret");
        } catch (EaseMobException e) {
            // made by an earlier run
        }
        final boolean[] in = new boolean[1];
        chat.login("kefu", "kefu-secret", new EMCallBack() {
            @Override
            public void onSuccess() {
                in[0] = true;
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The conversation must end with the feedback just typed, read as the message's text body.
        EMMessage last = chat.getConversation(user).getLastMessage();
        assertNotNull(last);
        assertEquals(feedback, ((TextMessageBody) last.getBody()).getMessage());
        // The service's reply is sent to reader01's chat id; after logout, reopening the feedback
        // screen must show it.
        chat.sendMessage(EMMessage.createTxtSendMessage("您好，我们马上处理", user), null);
        chat.logout();

        screens.sleep(500).act("tap:@me_feedback").sleep(1500);
        assertEquals(ChatActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("您好，我们马上处理"));
    }

    @Test
    public void myMessagesTellWhoDidWhatAndOpenTheirProfile() {
        Screens screens = loggedIn();
        screens.act("tap:我的").act("tap:@me_messages").sleep(1500);
        assertTrue(screens.texts().contains("书评人阿木"));
        assertTrue(screens.texts().contains("收藏了你的文集"));
        // The first row opens the profile of the user who acted.
        screens.act("item:@user_list_data=0").sleep(1500);
        assertEquals(MeInfoActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("读书，写书评。"));
        // No 编辑资料 on the profile shows that it belongs to someone else.
        assertFalse(screens.texts().contains("编辑资料"));
    }

    @Test
    public void theRankingsFirstPageComesAsTheFirstWhenTheListEndIsReachedBeforeIt() {
        Screens screens = loggedIn();
        screens.act("tap:发现").act("tap:广场").sleep(1000);
        // The hook is registered before the ranking is opened, so it catches the first resume of
        // FSSTopActivity.
        listEndReachedBeforeTheFirstPage(FSSTopActivity.class);
        screens.act("tap:文集排行").sleep(1500);
        assertTrue(screens.texts().contains("周末读什么"));
        // the two collections are the whole ranking
        assertTrue(screens.texts().contains("没有更多了"));
    }

    @Test
    public void myMessagesFirstPageComesAsTheFirstWhenTheListEndIsReachedBeforeIt() {
        Screens screens = loggedIn();
        listEndReachedBeforeTheFirstPage(MessagesListActivity.class);
        screens.act("tap:我的").act("tap:@me_messages").sleep(1500);
        assertTrue(screens.texts().contains("收藏了你的文集"));
        assertTrue(screens.texts().contains("没有更多了"));
    }

    @Test
    public void recommendedCollectionsPulledDownAsTheEndIsReachedAreListedOnce() {
        Screens screens = loggedIn();
        // the home page's third plate, the chosen collections
        ((ListView) screens.top().findViewById(R.id.find_list)).setSelection(3);
        screens.settle();
        screens.act("tap:@bt_home_fss_part_more").sleep(1500);
        FSSListActivity screen = (FSSListActivity) screens.top();
        ListView list = screen.findViewById(R.id.fss_list_view);
        // The number of collections listed before the pull is the number expected after it.
        int shown = list.getAdapter().getCount();
        // pulled down, and the end of the list reached before the first page is back
        screen.onRefresh();
        screen.onLoadMore();
        screens.sleep(1500);
        // An unchanged count means that no collection was listed twice.
        assertEquals(shown, list.getAdapter().getCount());
    }

    @Test
    public void anArticleOpenedFromAPushShowsItsTitleInACollection() throws Exception {
        Screens screens = loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // The JSON carries display_type, a title and text, and an extra with articleId and isFree;
        // passing it to the notification click handler acts like a tap on the notice.
        a_2 message = new a_2(new JSONObject("{\"msg_id\":\"m2\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"今日推荐\",\"text\":\"老街区的新邻居\",\"after_open\":\"go_app\"},"
                + "\"extra\":{\"articleId\":\"ar100201\",\"isFree\":\"1\"}}"));
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
        screens.sleep(1500);
        Activity reader = screens.top();
        assertEquals(ArticleActivity.class, reader.getClass());

        // the notice started the program anew, from its splash
        screens.back().back().waitMs(3500);
        screens.act("tap:发现").act("tap:广场").sleep(1000).act("tap:文集排行").sleep(1500).act("tap:周末读什么").sleep(1500);
        assertEquals(FSSMainActivity.class, screens.top().getClass());
        // The zoomable view wraps a ListView, reached through getPullRootView, on which the rows
        // are scrolled.
        ListView articles = ((PullToZoomListViewEx) screens.top().findViewById(R.id.fss_main_listview)).getPullRootView();
        // the collection's third article
        articles.setSelection(2);
        screens.waitMs(100);
        assertTrue(screens.texts().contains("老街区的新邻居"));
        // the reader was closed and not yet collected
        assertTrue(reader.isDestroyed());
    }

    /** A slow network: the reader reaches the end of the screen's list before its first page comes. */
    private void listEndReachedBeforeTheFirstPage(Class<? extends MyListView.LoadMoreListener> screen) {
        // The proxy calls onLoadMore on any resumed activity of the given class, before its first
        // page can have come back; the type bound makes the cast safe, and every other callback
        // returns null.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("onActivityResumed") && screen.isInstance(args[0])) {
                                ((MyListView.LoadMoreListener) args[0]).onLoadMore();
                            }
                            return null;
                        }));
    }

    @Test
    public void theCollectionNamePageClosesWhenTheSystemBringsItBackInANewProcess() throws Exception {
        Screens screens = loggedIn();
        // his collection 旅行读物 (another job renames it), by its intro
        screens.act("tap:我的").act("tap:@me_user").sleep(1500).act("tap:路上读的文章。").sleep(1500);
        screens.act("tap:编辑").act("tap:编辑文集").act("tap:名称");
        assertEquals(EditFssNameActivity.class, screens.top().getClass());
        Bundle saved = new Bundle();
        // Captures the editor's saved state as the system would before ending its process.
        new Instrumentation().callActivityOnSaveInstanceState(screens.top(), saved);
        // a new process: the page is made again from its intent and saved state, with no collection in memory
        Field fss = EditFssNameActivity.class.getDeclaredField("currentFss");
        fss.setAccessible(true);
        fss.set(null, null);
        // Only create runs, with the original intent and the saved bundle; the page must already
        // be finishing at that point.
        EditFssNameActivity again = Robolectric.buildActivity(EditFssNameActivity.class, screens.top().getIntent())
                .create(saved).get();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aCustomerServiceChatOpenedWithAChosenPictureSendsTheMixedMessage() {
        Screens screens = loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // NEW_TASK is needed because the activity is started from the application context, not
        // from another activity.
        app.startActivity(new Intent(app, EasemobLoginActivity.class).putExtra("img_selected", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        screens.settle();
        screens.sleep(1500);
        assertEquals(ChatActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("客服图文混排消息"));
    }

    @Test
    public void theCollectionEditorClosesWhenAPickedCoverComesBackInANewProcess() throws Exception {
        Screens screens = loggedIn();
        screens.act("tap:我的").act("tap:@me_user").sleep(1500).act("tap:路上读的文章。").sleep(1500);
        screens.act("tap:编辑").act("tap:编辑文集");
        assertEquals(EditFSSActivity.class, screens.top().getClass());
        Bundle saved = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(screens.top(), saved);
        // a new process: the editor is made again, with no collection in memory, and gets the picker's answer
        Field fss = EditFSSActivity.class.getDeclaredField("currentFss");
        fss.setAccessible(true);
        fss.set(null, null);
        // Started but not resumed, so the picker's result arrives as it would before onResume.
        ActivityController<EditFSSActivity> again = Robolectric.buildActivity(EditFSSActivity.class, screens.top().getIntent())
                .create(saved).start();
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList("/sdcard/Pictures/cover.png"));
        // Delivers the cover picker's answer: result OK with the picked path in select_result.
        shadowOf(again.get()).callOnActivityResult(ClipImageActivity.TYPE_COVER_IMAGE, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // Resuming after the result must leave the editor finishing, since it has no collection to
        // apply the cover to.
        again.resume();
        assertTrue(again.get().isFinishing());
    }
}
