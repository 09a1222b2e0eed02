package com.quavevex.reading;

import com.galleza.backend.ReadingUserApi;
import com.galleza.runner.Screens;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.AdvertisementCache;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user's jobs: log-in, the library, the user centre, the browser, sharing and push. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserJobsTest {
    @BeforeClass
    public static void backend() {
        Device.backend();
    }

    @Before
    public void prepare() {
        Device.prepare();
        AdvertisementCache.setFlag();
    }

    @After
    public void release() {
        Device.release();
    }

    private static Screens start() {
        return new Screens(false).launch().waitMs(4000).sleep(500).back();
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        Screens screens = start();
        screens.tap("@v_main_tab_user").sleep(500).tap("@btn_login_phone").sleep(500);
        // the number must be whole and the protocol agreed to
        screens.type("@edt_phone_number", "1380000").tap("@btn_submit");
        assertEquals("请输入正确的手机号", screens.toast());
        screens.type("@edt_phone_number", "13800000001").tap("@btn_submit");
        assertEquals("请先阅读并同意用户协议和隐私政策", screens.toast());
        screens.tap("@btn_user_protocol").tap("@btn_submit").tap("我不是机器人").waitMs(1500);
        String code = ReadingUserApi.lastSmsCode("13800000001");
        // the sixth digit submits the code; a wrong code is refused
        screens.type("@edt_verification_code", code.equals("000000") ? "111111" : "000000").waitMs(1500);
        assertEquals("验证码错误", screens.toast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        screens.type("@edt_verification_code", code).waitMs(1500);
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("u1", UserManager.getInstance().getUserId());
        assertTrue(screens.texts().toString(), screens.texts().contains("今日推荐"));
    }
}
