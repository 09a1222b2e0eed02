package com.quavevex.reading;

import com.galleza.backend.ReadingMemberApi;
import com.galleza.backend.ReadingUserApi;
import com.galleza.runner.Screens;
import com.jess.arms.base.App;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.quavevex.reading.mvp.contract.UserContract;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.presenter.UserMemberCenterPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.AdvertisementCache;
import com.quavevex.reading.mvp.model.api.service.AccountApi;
import com.quavevex.reading.mvp.model.api.service.PayService;
import com.quavevex.reading.mvp.model.entity.request.CreateOrderParm;
import com.quavevex.reading.mvp.model.entity.request.SendSmsParm;
import com.quavevex.reading.mvp.model.entity.request.SmsLoginParm;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.tts.TtsManager;
import com.yi2580.easypay.PayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member jobs from the launcher, each for a user signed in by phone and SMS code: membership,
 * gift cards and the card bag, orders, points and the WeChat service tasks. Payment is not rebuilt:
 * the payment stand-ins answer unpaid, and only this test's own call
 * (ReadingMemberApi.markPaid, as the payment channel's notice) pays an order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MemberJobsTest {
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
        PayManager.getInstance().setPaidForTest(false);
        ReadingMemberApi.payOrdersForTest(false);
        // the user manager outlives a test: the next test class starts signed out
        UserManager.getInstance().clearUser();
        Device.release();
    }

    private static <T> T service(Class<T> type) {
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager().a(type);
    }

    /** Signs the phone's user in through the account service and keeps it as the log-in does. */
    private static SimpleUser signIn(String phone) {
        AccountApi api = service(AccountApi.class);
        api.sendSms(new SendSmsParm(phone, "ticket", "rand", "")).blockingFirst();
        SimpleUser user = api.smsLogin(new SmsLoginParm(phone, ReadingUserApi.lastSmsCode(phone), "", "")).blockingFirst().getResult();
        UserManager.getInstance().saveUser(user.getToken(), user.getUserId(), user);
        return user;
    }

    /** The program started (a later start: its popup ad closed) with the user menu of the discover page open. */
    private static Screens userMenu() {
        AdvertisementCache.setFlag();
        Screens screens = new Screens(false).launch().waitMs(4000).sleep(500);
        screens.back();
        return screens.tap("@v_main_tab_more").sleep(500);
    }

    /** The points centre, as the link of the member centre's second banner opens it. */
    private static Screens pointsCentre(Screens screens) {
        screens.tap("@layout_member_card_normal").sleep(1500).swipe("@vp_user_center_slider", 1);
        return screens.touch("@vp_user_center_slider").sleep(1500);
    }

    @Test
    public void membershipIsBoughtUnpaidUntilTheChannelPays() {
        SimpleUser user = signIn("13900000014");
        Screens screens = userMenu().tap("@layout_member_card_normal").sleep(1500);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("会员免费读"));
        assertTrue(texts.contains("城市画报"));
        assertTrue(texts.contains("立即开通"));

        screens.tap("立即开通").sleep(1500);
        texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("畅读VIP月卡"));
        assertTrue(texts.contains("尚未开通会员"));
        // no Huawei in-app purchase here, so no auto-renewing goods
        assertFalse(texts.contains("连续包月"));

        screens.tap("畅读VIP年卡").tap("立即开通").sleep(300);
        assertTrue(screens.texts().toString(), screens.texts().contains("微信支付"));
        screens.tap("立即支付").sleep(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("支付未完成"));
        List<String> orders = ReadingMemberApi.orderIds(user.getUserId());
        assertEquals(1, orders.size());
        screens.tap("确定").refresh("选择会员套餐").sleep(1000);
        assertTrue(screens.texts().contains("尚未开通会员"));

        // the channel's notice of the paid order: the year is the user's
        assertTrue(ReadingMemberApi.markPaid(orders.get(0)));
        screens.refresh("选择会员套餐").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().stream().anyMatch(t -> t.startsWith("畅读VIP ") && t.endsWith(" 到期")));
        assertTrue(UserManager.getInstance().isMember());
    }

    @Test
    public void anEndedMembershipReadsMembersArticlesAgainOnceRenewed() {
        // the seeded u4, whose membership ended: the members' article of the discover page's second card is read aloud
        signIn("13800000004");
        TtsManager.getInstance().destroy();
        AdvertisementCache.setFlag();
        Screens screens = new Screens(false).launch().waitMs(4000).sleep(500).back();
        screens.tap("@iv_resource_cover_two#2").sleep(1000).tap("@btn_toolbar_more").tap("@btn_user_speech").sleep(100);
        assertEquals("慢慢读一本书，文，周禾，每天二十页。", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // a month renewed (the channel pays it): the article opened again is read whole
        String order = service(PayService.class).createOrder(new CreateOrderParm(1, "g-vip-month", 1, "")).blockingFirst().getResult().getOrderId();
        assertTrue(ReadingMemberApi.markPaid(order));
        screens.tap("@iv_speech_control_close").back().sleep(500).tap("@iv_resource_cover_two#2").sleep(1000)
                .tap("@btn_toolbar_more").tap("@btn_user_speech").sleep(100);
        assertEquals("慢慢读一本书，文，周禾，每天读二十页，一本书一个月读完。",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void giftCardsAreExchangedBoughtAndKeptInTheCardBag() {
        signIn("13900000015");
        Screens screens = userMenu().tap("@btn_user_card_bag").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("尚未开通畅读VIP"));

        // a gift code a friend sent: the card is received, and its month is the user's
        screens.tap("使用兑换码").type("@edt_gift_code", "RG20261216").type("@edt_gift_password", "000000")
                .tap("@btn_exchange").sleep(800);
        assertEquals("兑换码或密码错误", screens.toast());
        screens.type("@edt_gift_password", "246810").tap("@btn_exchange").sleep(800);
        assertEquals("操作成功", screens.toast());
        // the user menu shows the month at once
        screens.back().back().tap("@v_main_tab_more").sleep(500);
        assertTrue(screens.texts().toString(), screens.texts().stream().anyMatch(t -> t.endsWith("到期")));
        screens.tap("@btn_user_card_bag").sleep(1000).refresh("礼品卡商店").sleep(1000);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("No. 6")));
        screens.item("@recycler_view", 1).sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().stream().anyMatch(t -> t.startsWith("老读者 赠于 ")));
        assertTrue(screens.texts().contains("送你一个月的好书"));

        // the store: two cards bought, paid by the channel, shown with their count
        screens.back().tap("礼品卡商店").sleep(1000).tap("畅读VIP礼品卡").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("年卡"));
        screens.tap("@btn_goods_add");
        PayManager.getInstance().setPaidForTest(true);
        ReadingMemberApi.payOrdersForTest(true);
        screens.tap("立即购买").sleep(300).tap("立即支付").sleep(2000);
        assertTrue(screens.texts().toString(), screens.texts().contains("畅读VIP月卡 · 1个月 X2"));
        screens.tap("买赠记录").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("已领取 0 张 / 共 2 张"));
        screens.tap("已领取 0 张 / 共 2 张").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("已领 0 张，共 2 张"));
    }

    @Test
    public void ordersListThePaidOnesWithTheirDetails() {
        signIn("13900000016");
        // two membership orders made through the pay service; the channel pays the second
        service(PayService.class).createOrder(new CreateOrderParm(1, "g-vip-year", 1, "")).blockingFirst();
        String paid = service(PayService.class).createOrder(new CreateOrderParm(1, "g-vip-month", 2, "")).blockingFirst().getResult().getOrderId();
        assertTrue(ReadingMemberApi.markPaid(paid));

        Screens screens = userMenu().tap("@layout_user").sleep(1000).tap("@btn_user_order").sleep(1000);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("畅读VIP月卡"));
        assertTrue(texts.contains("已完成"));
        assertTrue(texts.contains("X 2"));
        assertFalse("unpaid orders are no records", texts.contains("畅读VIP年卡"));

        screens.item("@recycler_view", 0).sleep(1000);
        texts = screens.texts();
        assertTrue(texts.toString(), texts.contains(paid));
        assertTrue(texts.contains("订单详情"));
    }

    @Test
    public void pointsAreEarnedRecordedAndInvitedFor() {
        signIn("13900000017");
        Screens screens = userMenu().tap("@layout_user").sleep(1000).tap("@tv_user_sign").sleep(800);
        pointsCentre(screens);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("10"));
        assertTrue(texts.contains("已连续签到1天，明日签到得10积分"));
        assertTrue(texts.contains("关注微信服务号"));

        screens.tap("去邀请").sleep(800);
        assertTrue(screens.texts().toString(), screens.texts().contains("邀请好友获得 50 积分"));
        screens.back().tap("积分记录").sleep(1000);
        texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("每日签到"));
        assertTrue(texts.contains("+10"));
    }

    @Test
    public void wechatServicePagesSaveTheirCodes() {
        signIn("13900000018");
        Screens screens = userMenu().tap("@layout_user").sleep(1000).tap("@layout_wechat_service").sleep(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("微信服务"));
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        int before = dcim.exists() ? dcim.list().length : 0;
        screens.tap("保存图片").sleep(300);
        assertEquals(before + 1, dcim.list().length);

        // the follow task of the points centre opens the task page
        pointsCentre(screens.back()).tap("去关注").sleep(800);
        assertTrue(screens.texts().toString(), screens.texts().contains("关注公众号"));
        screens.tap("保存图片").sleep(300);
        assertEquals(before + 2, dcim.list().length);
    }

    @Test
    public void theMemberCentreSkipsAModuleWithNoResourcesAndShowsTheNext() throws Exception {
        // the member centre's modules as the server may send them: one still empty, then 会员免费读
        ModuleResource empty = new ModuleResource();
        empty.setResourceName("会员专享");
        empty.setResources(new ArrayList<>());
        ModuleResource free = new ModuleResource();
        free.setResourceName("会员免费读");
        free.setResources(Collections.singletonList(new ModuleResourceItem()));
        UserContract.UserMemberCenterContract model = (UserContract.UserMemberCenterContract) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{UserContract.UserMemberCenterContract.class},
                (proxy, method, args) -> method.getName().equals("getModules") ? Observable.just(Arrays.asList(empty, free)) : null);
        List<String> shown = new ArrayList<>();
        class Page implements UserContract.ContractView, FragmentLifecycleable {
            @Override
            public Subject<FragmentEvent> provideLifecycleSubject() {
                return BehaviorSubject.create();
            }

            @Override
            public void showModules(List<ModuleResourceItem> modules) {
                modules.forEach(m -> shown.add(String.valueOf(m.getResourceName())));
            }
        }
        UserMemberCenterPresenter presenter = new UserMemberCenterPresenter(model, new Page());
        presenter.loadModuleItems();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        presenter.onDestroy();
        assertTrue(shown.toString(), shown.contains("会员免费读"));
    }

    @Test
    public void theMemberCentreShowsTheMembershipItsUserRefreshGives() {
        // a month paid once the user menu has shown him: the member centre's own refresh of the user shows it
        signIn("13900000019");
        String order = service(PayService.class).createOrder(new CreateOrderParm(1, "g-vip-month", 1, "")).blockingFirst().getResult().getOrderId();
        Screens screens = userMenu();
        assertTrue(ReadingMemberApi.markPaid(order));
        screens.tap("@layout_member_card_normal").sleep(1500);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("立即续约"));
        assertFalse(texts.contains("立即开通"));
    }
}
