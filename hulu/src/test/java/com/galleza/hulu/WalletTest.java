package com.galleza.hulu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galleza.backend.HuluWalletApi;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.main.ui.ServiceAgreementActivity;
import com.galleza.hulu.mine.MembershipCardActivity;
import com.galleza.hulu.mine.fragment.SuperMemberFragment;
import com.galleza.hulu.mine.ui.AccountBalanceActivity;
import com.galleza.hulu.mine.ui.MineAccountActivity;
import com.galleza.hulu.main.ui.HistoryActivity;
import com.galleza.hulu.mine.ui.BuyResourceActivity;
import com.galleza.hulu.mine.ui.PayActivity;
import com.galleza.hulu.mine.ui.PayBuyRecordActivity;
import com.galleza.runner.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Wallet, payment and membership jobs from the launcher, each as its own seeded user (the
 * backend's state outlives a test): the wallet's balance, recharge and records, the member
 * centre and membership cards, paying with WeChat Pay or Alipay, bought content. Payment is not
 * rebuilt: an order paid with money stays unpaid until the test marks it paid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    @Before
    public void freshStart() throws ReflectiveOperationException {
        Services.freshStart();
    }

    /** Opens a screen as the screen that hosts it would. */
    static Screens open(Screens screens, Intent intent) {
        screens.top().startActivity(intent);
        screens.settle();
        return screens;
    }

    private static long onlyOrder(String userId) {
        List<Long> orders = HuluWalletApi.orderIds(userId);
        assertEquals(orders.toString(), 1, orders.size());
        return orders.get(0);
    }

    @Test
    public void rechargeStaysUnpaidUntilItsOrderIsPaidThenTheBalanceAndRecordsShowIt() {
        Screens screens = Services.signedIn("13900000031", "secret31");
        screens.tap("我的钱包");
        assertEquals(MineAccountActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("20.00"));

        screens.tap("充值").sleep(1000).item("@rv_recharge", 1).sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("支付未完成，订单未支付"));
        // back closes the wallet with the recharge dialog on it
        screens.tap("确定").back().tap("我的钱包");
        assertTrue(screens.texts().toString(), screens.texts().contains("20.00"));
        screens.tap("充值记录").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("暂无记录"));
        screens.back();

        // the money arrives for the order: its channel reports it paid
        assertTrue(HuluWalletApi.markPaid(onlyOrder("uw1")));
        screens.back().refresh("钱包用户").sleep(1500).tap("我的钱包");
        assertTrue(screens.texts().toString(), screens.texts().contains("50.00"));
        screens.tap("充值记录").sleep(1000);
        assertEquals(PayBuyRecordActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().get(1).startsWith("充值30元   ￥30.0"));

        // the balance page (the home page's Weex module opens it) recharges by its offers' buttons
        open(screens, new Intent(screens.top(), AccountBalanceActivity.class)).sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("50.00"));
        screens.touch("￥6").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("支付未完成，订单未支付"));
        assertEquals(2, HuluWalletApi.orderIds("uw1").size());
    }

    @Test
    public void membershipIsPaidFromTheBalanceOnlyWhenItCoversThePrice() {
        Screens screens = Services.signedIn("13900000032", "secret32");
        screens.tap("大会员").sleep(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("当前未开通杂志大会员"));
        screens.tap("开通杂志大会员").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("余额不足，请先充值"));
        screens.tap("确定").back();

        // 198 more on the balance, then the annual membership (198) is paid from it
        screens.tap("我的钱包").tap("充值").sleep(1000).item("@rv_recharge", 4).sleep(1000).tap("确定");
        assertTrue(HuluWalletApi.markPaid(onlyOrder("uw2")));
        screens.back().tap("大会员").sleep(1500).tap("开通杂志大会员").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("开通成功"));
        screens.tap("确定").sleep(1500).back();
        List<String> account = screens.texts();
        assertTrue(account.toString(), account.contains("现在续费，半价优惠"));
        assertTrue(account.toString(), account.stream().anyMatch(t -> t.startsWith("杂志大会员期至：")));
        screens.tap("我的钱包");
        assertTrue(screens.texts().toString(), screens.texts().contains("20.00"));
    }

    @Test
    public void aMembershipCardActivatesOnceAndAnUnknownNumberIsRefused() {
        Screens screens = Services.signedIn("13900000035", "secret35");
        // the member pages' "使用会员卡" link opens the card screen
        open(screens, new Intent(screens.top(), MembershipCardActivity.class));
        screens.type("请输入会员卡号", "HL2026XXXX").tap("立即激活").sleep(1000);
        assertEquals("会员卡号无效", screens.toast());
        screens.type("@et_membership_card_text", "HL20260003").tap("立即激活").sleep(1000);
        assertEquals("激活成功", screens.toast());
        assertEquals(MainActivity.class, screens.top().getClass());
        screens.sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().stream().anyMatch(t -> t.startsWith("文学会员期至：")));

        open(screens, new Intent(screens.top(), MembershipCardActivity.class));
        screens.type("@et_membership_card_text", "HL20260003").tap("立即激活").sleep(1000);
        assertEquals("该会员卡已被使用", screens.toast());
        assertFalse(screens.top() instanceof MainActivity);
    }

    @Test
    public void payingWithWeChatOrAlipayLeavesTheOrderUnpaid() {
        Screens screens = Services.signedIn("13900000034", "secret34");
        // the super membership page starts the payment of its first offer
        open(screens, new Intent(screens.top(), PayActivity.class).putExtra("userId", "uw4").putExtra("payType", 1)
                .putExtra("price", "198").putExtra("title", "葫芦超级会员会费").putExtra("desc", ""));
        // WeChat (chosen first) is not installed here: the order is made, nothing is paid
        screens.tap("确认支付").sleep(1500);
        assertEquals(1, HuluWalletApi.orderIds("uw4").size());
        // Alipay (the served SDK) answers that it did not pay
        screens.tap("@iv_pay_alpay").tap("确认支付").sleep(3000);
        assertEquals(PayActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("确定"));
        assertEquals(2, HuluWalletApi.orderIds("uw4").size());
        screens.tap("确定").back().refresh("购买用户").sleep(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("您还没有开通会员"));
    }

    @Test
    public void boughtResourcesAndReadingHistoryAreListedUnderMine() {
        Screens screens = Services.signedIn("13900000034", "secret34");
        screens.tap("发现").tap("城市画报").sleep(1500).back();
        screens.tap("我的").tap("我购买的").sleep(1500);
        assertEquals(BuyResourceActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().containsAll(Arrays.asList("我的已购", "读者·春季刊", "每天读点经济学")));
        screens.back().tap("我领取的").sleep(1500);
        assertEquals(Arrays.asList("我的领取"), screens.texts());
        screens.back().tap("浏览记录").sleep(1500);
        assertEquals(HistoryActivity.class, screens.top().getClass());
        // the one opened last comes first (other tests of this user add to the history)
        assertEquals(Arrays.asList("浏览记录", "城市画报"), screens.texts().subList(0, 2));
    }

    @Test
    public void readingHistoryShowsOneListAfterRecreation() {
        org.robolectric.android.controller.ActivityController<HistoryActivity> history =
                org.robolectric.Robolectric.buildActivity(HistoryActivity.class).setup();
        history.recreate();
        int lists = 0;
        for (android.support.v4.app.Fragment f : history.get().getSupportFragmentManager().getFragments()) {
            lists += f.getId() == R.id.fl_history ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void theSuperMembershipPagesAgreementLinkOpensTheAgreement() {
        Screens screens = Services.launch(false).waitMs(4000);
        // no screen hosts the super membership page: it is shown over the main screen, as its host would
        SuperMemberFragment page = new SuperMemberFragment();
        Bundle args = new Bundle();
        args.putString("userId", "uw4");
        page.setArguments(args);
        ((FragmentActivity) screens.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        screens.settle();
        screens.tap("葫芦会员服务协议");
        assertEquals(ServiceAgreementActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("葫芦会员服务协议"));
    }
}
