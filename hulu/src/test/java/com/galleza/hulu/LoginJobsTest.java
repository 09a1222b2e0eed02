/*
 * Robolectric tests that drive the app's log-in screens through the Screens runner, from the
 * launcher's 账户 tab to the main screen. They read image captchas and SMS codes back from
 * HuluAccountApi so each form can be completed. Before every test, Services.freshStart clears the
 * user and main-screen singletons. toLogin then binds the services, launches, and checks that
 * LoginActivity is on top. Steps must keep the screens' order: an SMS code exists only after its
 * image captcha was answered. Sleeps give the requests time to answer before the top activity or a
 * toast is asserted.
 */
package com.galleza.hulu;

import android.content.Context;
import android.content.Intent;

import com.galleza.backend.HuluAccountApi;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.login.HuLuLoginActivity;
import com.galleza.hulu.login.ResetPasswordActivity;
import com.galleza.hulu.login.SelectLabelActivity;
import com.galleza.hulu.login.SetNameActivity;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.runner.Screens;
import com.quavevex.magazine.account.activity.AccountSettingActivity;
import com.quavevex.magazine.account.activity.BindPhoneActivity;
import com.quavevex.magazine.account.activity.CaptchaLoginActivity;
import com.quavevex.magazine.account.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Log-in jobs from the launcher: the 账户 tab's log-in (magazine's WeChat screen, five taps on its
 * logo to the phone log-in), phone and password, sign-up with image captcha and SMS code and a
 * nickname, password reset, SMS-code log-in, account settings with phone binding, and the labels
 * screen. QQ and WeChat go through the share SDK stand-in, which signs no one in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest {

    /**
     * Runs before each test so that a user signed in, or a main screen left by an earlier test,
     * does not carry over into the next one.
     */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        Services.freshStart();
    }

    /**
     * Shared start of the log-in tests. The services are bound before launch, and 4000 ms pass on
     * the launcher before the tabs are tapped. The check on LoginActivity makes every caller begin
     * from the same screen.
     */
    private static Screens toLogin() {
        Services.bind();
        Screens screens = new Screens(false).launch();
        screens.waitMs(4000).tap("账户").tap("登录或注册");
        assertEquals(LoginActivity.class, screens.top().getClass());
        return screens;
    }

    /** Through the image captcha (read off its picture) to an SMS code sent to the phone. */
    private static String sendCode(Screens screens, String phone) {
        // Opens the image-captcha dialog. lastImageCaptcha must be read after this tap, since the
        // picture it answers is issued by it.
        screens.tap("获取验证码").sleep(1000);
        screens.type("图形验证码", HuluAccountApi.lastImageCaptcha()).tap("确定").sleep(1000);
        // Null when no code was sent to this phone, as the SMS-code log-in test asserts after a
        // wrong captcha.
        return HuluAccountApi.lastSmsCode(phone);
    }

    @Test
    public void fiveTapsOnTheLogoOpenPhoneLoginWhereTheRightPasswordSignsIn() {
        Screens screens = toLogin();
        // The social log-in only toasts a failure and leaves LoginActivity on top, so the logo
        // taps below still start there.
        screens.tap("微信登录").sleep(300);
        assertEquals("登录失败，请稍后重试", screens.toast());
        // Four taps do not leave LoginActivity, which the next assertion pins before a run of five
        // opens the phone log-in.
        screens.taps("@iv_login_logo", 4).sleep(800);
        assertEquals(LoginActivity.class, screens.top().getClass());
        screens.taps("@iv_login_logo", 5).sleep(800);
        assertEquals(HuLuLoginActivity.class, screens.top().getClass());

        // A wrong password gives the error toast and leaves the user signed out.
        screens.type("手机号", "13800000001").type("密码", "wrong01").tap("登录").sleep(1500);
        assertEquals("账号或密码错误", screens.toast());
        assertFalse(UserManager.getInstance().isLogin());
        // The phone stays as typed and only the password is replaced. The right one lands on
        // MainActivity, which shows the seeded nickname.
        screens.type("@et_login_password", "secret01").tap("登录").sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("hulu01"));
    }

    @Test
    public void signUpWithCaptchaAndSmsCodeThenNickname() {
        Screens screens = toLogin();
        // Sign-up is reached from the phone log-in, so the five logo taps come first.
        screens.taps("@iv_login_logo", 5).sleep(800).tap("没有帐号？注册");
        screens.type("手机号", "13800000021");
        String code = sendCode(screens, "13800000021");
        // A made-up code is refused with a toast, and the sign-up screen stays so the real code
        // can be typed into the same form.
        screens.type("验证码", "000000").type("密码（6-16位）", "newpass21").tap("注册").sleep(1500);
        assertEquals("短信验证码错误", screens.toast());
        // The right code creates the account and asks for a nickname before the main screen, which
        // then shows that nickname.
        screens.type("@et_register_code", code).tap("注册").sleep(1500);
        assertEquals(SetNameActivity.class, screens.top().getClass());
        screens.type("昵称", "读书人").tap("完成").sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("读书人"));
    }

    @Test
    public void theCodeButtonStaysOffDuringItsCountdownWhenThePhoneIsCorrected() {
        Screens screens = toLogin();
        screens.taps("@iv_login_logo", 5).sleep(800).tap("没有帐号？注册");
        screens.type("手机号", "13800000022");
        sendCode(screens, "13800000022");
        // The phone is made invalid, then valid again as a new number. The assertion requires the
        // running countdown, not the phone's validity, to keep the code button off.
        screens.type("@et_register_phone", "1380000002").type("@et_register_phone", "13800000023");
        assertFalse(screens.top().findViewById(R.id.btn_register_code).isEnabled());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndTheNewOneSignsIn() {
        Screens screens = toLogin();
        // Password reset is reached from the phone log-in screen.
        screens.taps("@iv_login_logo", 5).sleep(800).tap("忘记密码");
        screens.type("手机号", "13800000002");
        String code = sendCode(screens, "13800000002");
        // A correct code moves on to ResetPasswordActivity, where the new password is typed twice.
        screens.type("验证码", code).tap("找回").sleep(1500);
        assertEquals(ResetPasswordActivity.class, screens.top().getClass());
        screens.type("新密码（6-16位）", "renewed02").type("再次输入新密码", "renewed02").tap("完成").sleep(1500);
        // After the reset the app returns to LoginActivity, so the logo must be tapped five times
        // again to reach the phone log-in.
        assertEquals(LoginActivity.class, screens.top().getClass());
        screens.taps("@iv_login_logo", 5).sleep(800);
        // The old password no longer signs in.
        screens.type("手机号", "13800000002").type("密码", "secret02").tap("登录").sleep(1500);
        assertEquals("账号或密码错误", screens.toast());
        screens.type("@et_login_password", "renewed02").tap("登录").sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());
    }

    @Test
    public void smsCodeLogInSignsUpAnUnknownPhone() {
        Screens screens = toLogin();
        // SMS-code log-in opens straight from LoginActivity, without the logo taps.
        screens.tap("手机验证码登录");
        assertEquals(CaptchaLoginActivity.class, screens.top().getClass());
        screens.type("手机号", "13800000031");
        screens.tap("获取验证码").sleep(1000);
        // A wrong captcha sends no SMS code, so lastSmsCode stays null for this phone.
        screens.type("图形验证码", "????").tap("确定").sleep(1000);
        assertEquals(null, HuluAccountApi.lastSmsCode("13800000031"));
        // 换一张 issues a new picture, and lastImageCaptcha now answers that one.
        screens.tap("换一张").sleep(1000);
        screens.type("图形验证码", HuluAccountApi.lastImageCaptcha()).tap("确定").sleep(1000);
        screens.type("验证码", HuluAccountApi.lastSmsCode("13800000031")).tap("登录").sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());
        // An unknown phone is signed up with a default nickname built from its last four digits:
        // 13800000031 gives 用户0031.
        assertTrue(screens.texts().toString(), screens.texts().contains("用户0031"));
    }

    @Test
    public void accountSettingsChangeTheBoundPhone() {
        Screens screens = toLogin();
        screens.tap("手机验证码登录").type("手机号", "13800000041");
        // sendCode runs before the outer type call, so the code is on hand when the 验证码 field is
        // filled.
        screens.type("验证码", sendCode(screens, "13800000041")).tap("登录").sleep(1500);
        // the host (magazine's 我的 tab or the withdrawal screen) opens the settings
        AccountSettingActivity.start(screens.top());
        // settle lets the settings screen start and show the bound phone.
        screens.settle();
        assertTrue(screens.texts().toString(), screens.texts().contains("13800000041"));
        // Binding WeChat ends in the failure toast, and the settings screen stays on top.
        screens.tap("微信").sleep(300);
        assertEquals("绑定失败", screens.toast());

        // The phone row opens BindPhoneActivity, which warns that the new number is the one to
        // sign in with.
        screens.tap("手机号");
        assertEquals(BindPhoneActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("更换绑定手机后,请使用新手机号登录"));
        screens.type("手机号", "13800000042");
        screens.type("验证码", sendCode(screens, "13800000042")).tap("绑定").sleep(1500);
        // A successful binding returns to the settings screen, which now lists the new phone.
        assertEquals(AccountSettingActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("13800000042"));
    }

    @Test
    public void labelsArePickedFromTheCategoriesAndKept() {
        // No launcher here: the labels screen is started directly from the application context,
        // which needs FLAG_ACTIVITY_NEW_TASK.
        Services.bind();
        Context app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(false);
        app.startActivity(new Intent(app, SelectLabelActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        screens.settle();
        screens.sleep(1500);
        // 文学 and 旅行, the first and fifth category
        screens.item("@rv_select_label", 0).item("@rv_select_label", 4).tap("开始阅读");
        // 开始阅读 leads to MainActivity after the picks are saved.
        assertEquals(MainActivity.class, screens.top().getClass());
        // The picks are kept in the hulu_labels preferences under SELECT_LABEL. The empty default
        // makes the checks fail if nothing was saved.
        String kept = app.getSharedPreferences("hulu_labels", Context.MODE_PRIVATE).getString(SelectLabelActivity.SELECT_LABEL, "");
        // 生活 was not picked, so it must be absent. This shows only the tapped categories are kept.
        assertTrue(kept, kept.contains("文学") && kept.contains("旅行") && !kept.contains("生活"));
    }
}
