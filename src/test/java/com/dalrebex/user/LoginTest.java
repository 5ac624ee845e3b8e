package com.dalrebex.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrebex.user.activity.PhoneLoginActivity;
import com.dalrebex.user.fragment.PhoneLoginFragment;
import com.dalrebex.user.fragment.home.MainTabFragment;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.logsystem.bean.Config;
import com.dalrebex.user.logsystem.ui.BindPhoneNumberActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.StandInServer;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in from the Mine tab: password, SMS code, WeChat (bound and unbound). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private MainActivity main;
    private MineFragment mine;

    /** A fresh process: no subscribers left on the event bus by an earlier test's screens. */
    /** Starts the app past the welcome page, opens the Mine tab and taps the name: the login screen opens. */
    private LoginActivity openLogin() {
        UserCenter.setNavigation(true);
        UserCenter.setUserAgreement(true);
        main = AppRun.start().get();
        AppRun.idle(5000);
        View tabs = AppRun.fragment(main, MainTabFragment.class).getView();
        tabs.findViewById(R.id.item_tab3).performClick();
        AppRun.idle(200);
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.myViewPager);
        mine = (MineFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        mine.getView().findViewById(R.id.mine_name).performClick();
        return follow(main, LoginActivity.class);
    }

    /** Builds the activity of the given class that the activity started last. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull("not started: " + type.getSimpleName(), next);
        } while (!type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The Mine tab shows the seeded user after login, and the push alias is bound. */
    private void assertLoggedInAsZhangSan() {
        assertTrue(UserCenter.isLogin());
        assertEquals("20001", UserCenter.getCcr_id());
        View page = mine.getView();
        assertEquals("张三", text(page, R.id.mine_name));
        assertEquals("3", text(page, R.id.mine_shoucang_tv));
        assertEquals("5", text(page, R.id.mine_zuji_tv));
        assertEquals("88.50", text(page, R.id.mine_qianbao_tv));
        // push: alias = session token, tag = tag1; the server's alias for this user after getalias
        assertEquals(UserCenter.getApp_token(), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertEquals(Collections.singleton("customer"), ReflectionHelpers.getStaticField(JPushInterface.class, "tags"));
        assertEquals(StandInServer.row("devices", "cd_usr_id", "20001").get("alias").getAsString(), UserCenter.getAlis());
    }

    /** WeChat, after the user agreed, opens the app's entry activity with the authorization code. */
    private static WXEntryActivity weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_login";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + Config.APP_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void passwordLoginClosesTheScreenAndShowsTheUserOnTheMineTab() {
        LoginActivity login = openLogin();
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.namelog, "13800000000");
        type(screen, R.id.passwordlog, "123456");
        screen.findViewById(R.id.loginnew).performClick();
        AppRun.idle(1500);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertLoggedInAsZhangSan();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.namelog, "13800000000");
        type(screen, R.id.passwordlog, "654321");
        screen.findViewById(R.id.loginnew).performClick();
        AppRun.idle(1000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserCenter.isLogin());
        assertEquals("", text(screen, R.id.namelog));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.namelog, "13800000000");
        screen.findViewById(R.id.loginnew).performClick();
        AppRun.idle(500);
        assertEquals("账号或者密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserCenter.isLogin());
    }

    /** Opens the quick login screen from the login screen and asks for a code for the phone. */
    private PhoneLoginFragment quickLogin(String phone) {
        LoginActivity login = openLogin();
        login.findViewById(R.id.quicklogin).performClick();
        assertTrue(login.isFinishing());
        PhoneLoginActivity quick = follow(login, PhoneLoginActivity.class);
        PhoneLoginFragment fragment = (PhoneLoginFragment) AppRun.fragment(quick, PhoneLoginFragment.class);
        type(fragment.getView(), R.id.phone, phone);
        fragment.getView().findViewById(R.id.getCode).performClick();
        AppRun.idle(1000);
        // the server took the request: the resend countdown runs
        assertTrue(text(fragment.getView(), R.id.getCode).endsWith("秒后重发"));
        return fragment;
    }

    @Test
    public void quickLoginWithTheSmsCode() {
        PhoneLoginFragment fragment = quickLogin("13800000000");
        // the user reads the SMS
        String code = StandInServer.row("smscodes", "mobile", "13800000000").get("sms_code").getAsString();
        type(fragment.getView(), R.id.code, code);
        fragment.getView().findViewById(R.id.next).performClick();
        AppRun.idle(1500);
        assertTrue(fragment.getActivity().isFinishing());
        assertLoggedInAsZhangSan();
    }

    @Test
    public void quickLoginWithAWrongCodeIsRefused() {
        PhoneLoginFragment fragment = quickLogin("13800000000");
        String code = StandInServer.row("smscodes", "mobile", "13800000000").get("sms_code").getAsString();
        type(fragment.getView(), R.id.code, code.equals("000000") ? "111111" : "000000");
        fragment.getView().findViewById(R.id.next).performClick();
        AppRun.idle(1000);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getActivity().isFinishing());
        assertFalse(UserCenter.isLogin());
    }

    @Test
    public void weChatLoginOfABoundAccountLogsStraightIn() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.werchar).performClick();
        // no WeChat app on this device: the SDK says so; WeChat's answer is played by the test
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        WXEntryActivity entry = weChatAnswers("wx-code-zhangsan");
        AppRun.idle(1500);
        assertTrue(entry.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(UserCenter.getWeChat());
        assertLoggedInAsZhangSan();
    }

    @Test
    public void weChatLoginOfAnUnboundAccountBindsAPhoneFirst() {
        LoginActivity login = openLogin();
        weChatAnswers("wx-code-lisi");
        AppRun.idle(1500);
        assertFalse(UserCenter.isLogin());
        BindPhoneNumberActivity bind = follow(login, BindPhoneNumberActivity.class);
        View screen = bind.getWindow().getDecorView();
        assertEquals("李四", text(screen, R.id.tv_wenchat));
        type(screen, R.id.wechatph, "13900000001");
        screen.findViewById(R.id.tv_codenumber).performClick();
        AppRun.idle(1000);
        assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
        String code = StandInServer.row("smscodes", "mobile", "13900000001").get("sms_code").getAsString();
        type(screen, R.id.ed_webchn, code);
        screen.findViewById(R.id.nextlog).performClick();
        AppRun.idle(1500);
        assertTrue(bind.isFinishing());
        assertTrue(UserCenter.isLogin());
        assertEquals("13900000001", UserCenter.getCcr_mobile());
        assertEquals("李四", UserCenter.getCcr_name());
        assertEquals(UserCenter.getApp_token(), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
    }
}
