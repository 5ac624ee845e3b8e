/*
 * Drives the login flows through Robolectric, starting each from the Mine tab's name tap in
 * openLogin, which also keeps the MineFragment for later checks. Password, SMS-code and WeChat
 * logins act on the screens, then check UserCenter, the latest toast and the rows StandInServer
 * holds. assertLoggedInAsZhangSan is the shared success check for user 20001: the Mine tab
 * counters, the JPushInterface alias and tags, and the stored alias. WeChat logins pass through
 * weChatGotLogin, which reads the request the app sent, and weChatAnswers, which builds the
 * response that matches it.
 */
package com.dalrebex.user;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalrebex.user.activity.PhoneLoginActivity;
import com.dalrebex.user.fragment.PhoneLoginFragment;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.pay.WineWalletActivity;
import com.dalrebex.user.logsystem.ui.BindPhoneNumberActivity;
import com.dalrebex.user.logsystem.ui.DailyTaskActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.StandInServer;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in from the Mine tab: password, SMS code, WeChat (bound and unbound). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set by openLogin and read by assertLoggedInAsZhangSan and the new-user test, so it is only
     * valid after openLogin has run in the same test.
     */
    private MineFragment mine;

    /** Starts the app past the welcome page, opens the Mine tab and taps the name: the login screen opens. */
    private LoginActivity openLogin() {
        MainActivity main = AppRun.startAtMainTab();
        mine = (MineFragment) AppRun.tab(main, R.id.item_tab3);
        // The tap is made while logged out, and it is what makes MainActivity start LoginActivity;
        // follow then takes the activity main started.
        mine.getView().findViewById(R.id.mine_name).performClick();
        return AppRun.follow(main, LoginActivity.class);
    }

    /** The Mine tab shows the seeded user after login, and the push alias is bound. */
    private void assertLoggedInAsZhangSan() {
        assertTrue(UserCenter.isLogin());
        // User 20001 is the seeded account that phone 13800000000 logs in as.
        assertEquals("20001", UserCenter.getCcr_id());
        View page = mine.getView();
        assertEquals("张三", AppRun.text(page, R.id.mine_name));
        // The Mine tab counters read favourites 3, footprints 5 and wallet 88.50, with the wallet
        // shown to two decimals.
        assertEquals("3", AppRun.text(page, R.id.mine_shoucang_tv));
        assertEquals("5", AppRun.text(page, R.id.mine_zuji_tv));
        assertEquals("88.50", AppRun.text(page, R.id.mine_qianbao_tv));
        // push: alias = session token, tag = tag1; the server's alias for this user after getalias
        assertEquals(UserCenter.getApp_token(), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertEquals(Collections.singleton("customer"), ReflectionHelpers.getStaticField(JPushInterface.class, "tags"));
        // UserCenter's stored alias must equal the alias column of the devices row whose cd_usr_id
        // is 20001.
        assertEquals(StandInServer.row("devices", "cd_usr_id", "20001").get("alias").getAsString(), UserCenter.getAlis());
    }

    /** The login request that reached WeChat: an authorization for the user's info, with the login's state. */
    private static SendAuth.Req weChatGotLogin() {
        // Rebuilds a SendAuth.Req from what CartPayTest.weChatGot captured, so that the scope and
        // the state the app asked for can be checked.
        SendAuth.Req req = new SendAuth.Req(CartPayTest.weChatGot());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("wechat_login", req.state);
        return req;
    }

    /** WeChat, after the user agreed to this request, opens the app's entry activity with the authorization code. */
    private static WXEntryActivity weChatAnswers(SendAuth.Req req, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // Echoing the request's state and transaction ties this response to that request; errCode
        // 0 is WeChat's success code, meaning the user agreed.
        resp.state = req.state;
        resp.transaction = req.transaction;
        resp.errCode = 0;
        return AppRun.weChatAnswers(WXEntryActivity.class, resp);
    }

    @Test
    public void passwordLoginClosesTheScreenAndShowsTheUserOnTheMineTab() {
        LoginActivity login = openLogin();
        View screen = login.getWindow().getDecorView();
        AppRun.type(screen, R.id.namelog, "13800000000");
        AppRun.type(screen, R.id.passwordlog, "123456");
        // The seeded phone and password are expected to succeed: the screen finishes and the toast
        // reads 登录成功.
        screen.findViewById(R.id.loginnew).performClick();
        AppRun.idle(1500);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertLoggedInAsZhangSan();
    }

    @Test
    public void theOrdersTabOpenAtTheLoginShowsTheUsersOrdersAfterIt() {
        LoginActivity login = openLogin();
        // The orders tab is built before login, so the shop's order must not be listed yet;
        // rowWith returns -1 when no row matches.
        ListView recent = OrdersTest.list(OrdersTest.ordersTab((MainActivity) mine.getActivity()).getView());
        assertEquals(-1, AppRun.rowWith(recent, "好邻居便利店(徐汇店)"));
        View screen = login.getWindow().getDecorView();
        AppRun.type(screen, R.id.namelog, "13800000000");
        AppRun.type(screen, R.id.passwordlog, "123456");
        screen.findViewById(R.id.loginnew).performClick();
        AppRun.idle(1500);
        // Extra settling and idling after the login reply give the orders tab time to reload, and
        // the same ListView instance is then searched again.
        AppRun.settle(500);
        AppRun.idle(500);
        assertTrue(AppRun.rowWith(recent, "好邻居便利店(徐汇店)") >= 0);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        View screen = login.getWindow().getDecorView();
        AppRun.type(screen, R.id.namelog, "13800000000");
        // 654321 is not the seeded password, so the server's error message is shown as a toast.
        AppRun.type(screen, R.id.passwordlog, "654321");
        screen.findViewById(R.id.loginnew).performClick();
        AppRun.idle(1000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserCenter.isLogin());
        // After a failed login the phone field is empty, not only the password.
        assertEquals("", AppRun.text(screen, R.id.namelog));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        View screen = login.getWindow().getDecorView();
        AppRun.type(screen, R.id.namelog, "13800000000");
        // With no password typed, the app refuses with a toast; the screen stays open and nobody
        // is logged in.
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
        // Choosing quick login finishes the login screen and starts PhoneLoginActivity in its
        // place.
        assertTrue(login.isFinishing());
        PhoneLoginActivity quick = AppRun.follow(login, PhoneLoginActivity.class);
        PhoneLoginFragment fragment = (PhoneLoginFragment) AppRun.fragment(quick, PhoneLoginFragment.class);
        AppRun.type(fragment.getView(), R.id.phone, phone);
        // The fragment is taken from the quick-login activity so the phone and code fields can be
        // filled within its view.
        fragment.getView().findViewById(R.id.getCode).performClick();
        AppRun.idle(1000);
        // the server took the request: the resend countdown runs
        assertTrue(AppRun.text(fragment.getView(), R.id.getCode).endsWith("秒后重发"));
        return fragment;
    }

    @Test
    public void quickLoginWithTheSmsCode() {
        PhoneLoginFragment fragment = quickLogin("13800000000");
        // the user reads the SMS
        AppRun.type(fragment.getView(), R.id.code, AppRun.smsSentTo("13800000000"));
        fragment.getView().findViewById(R.id.next).performClick();
        AppRun.idle(1500);
        assertTrue(fragment.getActivity().isFinishing());
        assertLoggedInAsZhangSan();
    }

    @Test
    public void quickLoginOfANewPhoneRegistersAUserWithAnInviteCode() {
        // 13900000009 has no account yet, so a correct code registers a new user rather than
        // logging one in.
        PhoneLoginFragment fragment = quickLogin("13900000009");
        AppRun.type(fragment.getView(), R.id.code, AppRun.smsSentTo("13900000009"));
        fragment.getView().findViewById(R.id.next).performClick();
        AppRun.idle(1500);
        assertTrue(fragment.getActivity().isFinishing());
        assertEquals("13900000009", UserCenter.getCcr_mobile());
        // The registration code must be exactly six digits; the code itself is passed as the
        // assertion message so a failure shows it.
        assertTrue(UserCenter.getccr_reg_code(), UserCenter.getccr_reg_code().matches("\\d{6}"));
        // the new user has a wallet and a coin account: 我的 shows them, 每日任务 signs in once a day
        assertEquals("0.00", AppRun.text(mine.getView(), R.id.mine_qianbao_tv));
        DailyTaskActivity daily = WalletTest.openFromMine(mine, R.id.mine_qiandao, DailyTaskActivity.class);
        // Before signing in, the daily page offers 19 coins for today.
        assertEquals("今日签到可获得19牛宝", AppRun.text(daily, R.id.tv_data_shoucoin));
        // Two taps are needed, tv_signin_coin and then tv_signin_btn, each followed by a settle so
        // its reply is handled.
        WalletTest.tap(daily.findViewById(R.id.tv_signin_coin));
        AppRun.settle(500);
        WalletTest.tap(daily.findViewById(R.id.tv_signin_btn));
        AppRun.settle(500);
        // After the sign-in the text switches to already-signed-in with 29 for tomorrow, and
        // today's earned coins show 19.
        assertEquals("今日已签到，明日签到可获得29牛宝", AppRun.text(daily, R.id.tv_data_shoucoin));
        assertEquals("19", AppRun.text(daily, R.id.tv_sameday_coin));
        WineWalletActivity coins = WalletTest.openFromMine(mine, R.id.mine_meijiubi, WineWalletActivity.class);
        // The coin wallet holds exactly the 19 from the one sign-in, shown to two decimals.
        assertEquals("19.00", AppRun.text(coins, R.id.tv_balance_number));
        AppRun.settle(500); // the coin page's other replies land in this test, not in the next one's start
    }

    @Test
    public void quickLoginWithAWrongCodeIsRefused() {
        PhoneLoginFragment fragment = quickLogin("13800000000");
        // Picks a code sure to differ from the one sent: 000000, unless that was the code sent, in
        // which case 111111.
        String wrong = AppRun.smsSentTo("13800000000").equals("000000") ? "111111" : "000000";
        AppRun.type(fragment.getView(), R.id.code, wrong);
        fragment.getView().findViewById(R.id.next).performClick();
        AppRun.idle(1000);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getActivity().isFinishing());
        assertFalse(UserCenter.isLogin());
    }

    @Test
    public void weChatLoginOfABoundAccountLogsStraightIn() {
        LoginActivity login = openLogin();
        // The first tap comes before CartPayTest.weChatInstalled, so the app sees no WeChat
        // client.
        login.findViewById(R.id.werchar).performClick();
        // no WeChat app on this device: the app says so
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // with WeChat: the request reaches it, and its answer (played by the test) follows that request
        CartPayTest.weChatInstalled();
        login.findViewById(R.id.werchar).performClick();
        // wx-code-zhangsan is the code handed back to the app; this test expects it to log in as
        // user 20001 with no further step.
        WXEntryActivity entry = weChatAnswers(weChatGotLogin(), "wx-code-zhangsan");
        AppRun.idle(1500);
        assertTrue(entry.isFinishing());
        assertTrue(login.isFinishing());
        // UserCenter records that this session came from WeChat.
        assertTrue(UserCenter.getWeChat());
        assertLoggedInAsZhangSan();
    }

    @Test
    public void weChatLoginOfAnUnboundAccountBindsAPhoneFirst() {
        LoginActivity login = openLogin();
        CartPayTest.weChatInstalled();
        login.findViewById(R.id.werchar).performClick();
        // With wx-code-lisi the app logs nobody in and opens BindPhoneNumberActivity instead.
        weChatAnswers(weChatGotLogin(), "wx-code-lisi");
        AppRun.idle(1500);
        assertFalse(UserCenter.isLogin());
        BindPhoneNumberActivity bind = AppRun.follow(login, BindPhoneNumberActivity.class);
        View screen = bind.getWindow().getDecorView();
        // The binding screen shows the WeChat nickname 李四 that came with the authorization.
        assertEquals("李四", AppRun.text(screen, R.id.tv_wenchat));
        AppRun.type(screen, R.id.wechatph, "13900000001");
        screen.findViewById(R.id.tv_codenumber).performClick();
        AppRun.idle(1000);
        // The bind code request succeeds, and its toast reads 获取成功.
        assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
        AppRun.type(screen, R.id.ed_webchn, AppRun.smsSentTo("13900000001"));
        screen.findViewById(R.id.nextlog).performClick();
        AppRun.idle(1500);
        assertTrue(bind.isFinishing());
        assertTrue(UserCenter.isLogin());
        assertEquals("13900000001", UserCenter.getCcr_mobile());
        assertEquals("李四", UserCenter.getCcr_name());
        // Binding also creates a coins row for the new user with areadyBlock 0.
        assertEquals("0", StandInServer.row("coins", "user_id", UserCenter.getCcr_id()).get("areadyBlock").getAsString()); // a coin account too
        assertEquals(UserCenter.getApp_token(), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
    }
}
