/*
 * Exercises the logged-in user's money screens from the Mine tab under Robolectric. It covers the
 * wallet's balance, commission and paged flow lists; commission withdrawal to the balance, WeChat
 * or Alipay; recharge through Alipay and WeChat; the pay password; the coin wallet with redeem
 * codes and withdrawals; and daily sign-in. Static helpers log in, open screens by tapping the
 * entries a user would, read lists by binding their adapters, and read the last toast. A test
 * typically acts through the UI, then compares what the screens show with the rows StandInServer
 * holds for the user with MOBILE. The static mine field ties walletAgain to an earlier openWallet
 * call in the same test.
 */
package com.dalrebex.user;

import android.support.v4.app.FragmentPagerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.XListview.XListView;
import com.alipay.sdk.app.PayTask;
import com.dalrebex.user.activity.FriendsinviteActivity;
import com.dalrebex.user.activity.ModifyActivity;
import com.dalrebex.user.activity.MyOrderActivity;
import com.dalrebex.user.activity.MySettingActivity;
import com.dalrebex.user.activity.My_wolletActivity;
import com.dalrebex.user.activity.My_wollet_seetingActivity;
import com.dalrebex.user.fragment.ModifyPasswordFragment;
import com.dalrebex.user.fragment.My_wolletFragment;
import com.dalrebex.user.logsystem.ui.DailyTaskActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.BindingAlipayActivity;
import com.dalrebex.user.pay.WineWalletActivity;
import com.dalrebex.user.pay.WithdrawActivity;
import com.dalrebex.user.selfmedia.ui.MediaHoemActivity;
import com.dalrebex.user.util.MD5Utils;
import com.dalrebex.user.util.SPUtils;
import com.google.gson.JsonObject;

import com.dalrebex.user.activity.WalletActivity;
import com.dalrebex.user.fragment.WalletFragment;
import com.dalrebex.user.fragment.newhome.MineFragment;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Mine tab -> wallet, recharge, pay password, commission withdrawal, coin wallet and daily tasks, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The login's phone number; wallet() and the cashapplies rows read by the commission tests are
     * looked up by it.
     */
    static final String MOBILE = "13800000000";

    /**
     * Set only by openWallet and read by walletAgain, so walletAgain needs openWallet earlier in
     * the same test; tests that log in through logInAtMine alone keep their own local mine.
     */
    static MineFragment mine;

    /** Logs in and opens the Mine tab; the phone lets the app show notifications (blankj's ToastUtils asks). */
    static MineFragment logInAtMine() {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(true);
        // walletCoinAndTaskEntriesSendALoggedOutUserToTheLogin opens mineTab without this call to
        // get the logged-out case.
        ProfileSettingsTest.logIn();
        return ProfileSettingsTest.mineTab();
    }

    /** 我的 -> this entry (签到, 每日任务, 牛宝): the screen it opens, loaded. */
    static <T extends Activity> T openFromMine(MineFragment mine, int entry, Class<T> screen) {
        // A plain performClick, not tap, so the entry need not pass tap's shown and size checks.
        mine.getView().findViewById(entry).performClick();
        T opened = AppRun.follow(mine.getActivity(), screen);
        AppRun.settle(500);
        return opened;
    }

    static WalletActivity openWallet() {
        mine = logInAtMine();
        return walletAgain();
    }

    /** Opens the wallet from the Mine tab that openWallet logged in at. */
    static WalletActivity walletAgain() {
        mine.getView().findViewById(R.id.mine_qianbao).performClick();
        WalletActivity wallet = AppRun.follow(mine.getActivity(), WalletActivity.class);
        AppRun.settle(500);
        return wallet;
    }

    /** The newest record of the wallet's 全部 list: its kind, amount and pay mode. */
    private static List<String> newestRecord(WalletActivity wallet) {
        // Row 0 of the 全部 tab is the newest flow; its texts begin with kind and amount and end
        // with the pay mode, so 订单消费, -35.50元, …, 支付方式：钱包 gives [订单消费, -35.50元, 支付方式：钱包].
        List<String> texts = rows(tab(wallet, "全部")).get(0);
        return Arrays.asList(texts.get(0), texts.get(1), texts.get(texts.size() - 1));
    }

    /** Taps a view as the user does: it must show, be big enough and carry a word or a picture. */
    static void tap(View view) {
        // isShown is false if this view or any ancestor is not visible, or if the view is not
        // attached, so a tap on a hidden button fails here instead of clicking silently.
        assertTrue("not shown: " + view, view.isShown());
        // Width and height are laid-out pixel sizes, so a view never measured or laid out has zero
        // size and fails this check.
        assertTrue("too small to tap: " + view, view.getWidth() >= 20 && view.getHeight() >= 20);
        view.performClick();
        AppRun.idle(300);
    }

    static String wallet(String field) {
        // Reads one column of the user's row in StandInServer's users table as a string, e.g.
        // wallet("cw_balance"); for an absent column Gson's JsonObject.get gives null, and
        // getAsString then throws a NullPointerException.
        return StandInServer.row("users", "ccr_mobile", MOBILE).get(field).getAsString();
    }

    /** The texts of the flow rows that a tab's list shows. */
    static List<List<String>> rows(WalletFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.excitation_recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<List<String>> out = new ArrayList<>();
        // Each position gets a fresh holder, created and bound here, rather than a read of
        // laid-out children, so rows beyond the screen are read too. Binding the last position is
        // what asks for the next page, and the flow test relies on that.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(AppRun.texts(holder.itemView));
        }
        return out;
    }

    /** The page that the tab with this title shows, after the user taps the tab. */
    static WalletFragment tab(WalletActivity wallet, String title) {
        // The TabLayout's first child is the strip holding one view per tab; each is cast to
        // TextView, so a tab view of another type fails with a ClassCastException.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) wallet.findViewById(R.id.tablayout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab whose text equals title is tapped; if none matches, nothing is tapped and
            // the page returned is whichever one is current.
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tap(tabs.getChildAt(i));
            }
        }
        ViewPager pager = wallet.findViewById(R.id.viewpager);
        // The page comes from the adapter's getItem for the pager's current index, so it reflects
        // the tap only once the pager has moved to that index.
        return (WalletFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void walletShowsBalanceAndCommissionFlowsByTabPagedAndACommissionRowOpensItsOrder() {
        WalletActivity wallet = openWallet();
        // The header figures are compared as the formatted strings the screen shows, with two
        // decimals.
        assertEquals("88.50", AppRun.text(wallet, R.id.wallet_lingqian));
        assertEquals("30.00", AppRun.text(wallet, R.id.wallet_yongjin));

        WalletFragment all = tab(wallet, "全部");
        List<List<String>> rows = rows(all);
        assertEquals(11, rows.size()); // a page of 10, then the load-more row
        assertEquals(Arrays.asList("订单消费", "-35.50元", "时间：2025-11-12 10:11:00", "流水号：WF140012", "订单号：SO140002", "复制",
                "支付方式：钱包"), rows.get(0));
        AppRun.settle(500); // binding the last row asked for page 2
        rows = rows(all);
        assertEquals(13, rows.size()); // all 12 once each, and the end row
        // Index 11 is the twelfth and oldest flow and index 12 the end row, which shows page 2 was
        // appended after page 1 with no repeats.
        assertEquals("时间：2025-11-01 10:00:00", rows.get(11).get(2));
        AppRun.settle(500);
        assertEquals(13, rows(all).size()); // the end: no page 3 asked for again and again

        // subList keeps the sign checks to the first flow rows, so the end row after the flows is
        // never read as a flow.
        for (List<String> row : rows(tab(wallet, "收入")).subList(0, 5)) {
            assertTrue(row.toString(), row.get(1).startsWith("+"));
        }
        for (List<String> row : rows(tab(wallet, "支出")).subList(0, 4)) {
            assertTrue(row.toString(), row.get(1).startsWith("-"));
        }

        RecyclerView list = all.getView().findViewById(R.id.excitation_recyclerview);
        int commission = 4; // 佣金返利 of order SO140001
        assertEquals("佣金返利", rows(all).get(commission).get(0));
        // View type 0 is passed directly. The holder is bound at the commission's position and its
        // item view is clicked, which opens that flow's popup without needing a laid-out list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, commission);
        holder.itemView.performClick();
        AppRun.settle(500);
        Dialog popup = AppRun.dialogWith(R.id.yongjin_close);
        assertNotNull("no commission popup", popup);
        List<String> shown = AppRun.texts(popup.getWindow().getDecorView());
        // The popup must show the commission amount, the buyer's phone, the order number, its pay
        // mode and the order total together; containsAll ignores their order.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("+12.00元", "13900140101", "SO140001", "支付宝支付", "¥120.00")));
        tap(popup.findViewById(R.id.yongjin_close));
        assertNull(AppRun.dialogWith(R.id.yongjin_close));

        // opened again and left before its lists arrive: their answers find the screen gone
        mine.getView().findViewById(R.id.mine_qianbao).performClick();
        // The started intent is built into a fresh WalletActivity that is set up and then at once
        // paused, stopped and destroyed. The settle after it lets the pending list answers arrive,
        // and the test passes only if they reach a destroyed screen without throwing.
        Robolectric.buildActivity(WalletActivity.class, shadowOf(mine.getActivity()).getNextStartedActivity()).setup().pause().stop().destroy();
        AppRun.settle(1000);

        // turned, the wallet is made again by the system: 收入 still lists income only
        org.robolectric.android.controller.ActivityController<WalletActivity> turned =
                Robolectric.buildActivity(WalletActivity.class, wallet.getIntent()).setup();
        AppRun.settle(1000);
        turned.recreate();
        AppRun.settle(1000);
        WalletFragment income = (WalletFragment) turned.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        for (List<String> row : rows(income).subList(0, 5)) {
            assertTrue(row.toString(), row.get(1).startsWith("+"));
        }
    }

    /** Test-only switch: while paid is set, the Alipay stand-in's payment answers paid (9000). */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        static boolean paid;
        @RealObject
        PayTask real;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            if (!paid) {
                // While unpaid, the reflector's @Direct interface calls PayTask's own payV2 and
                // bypasses this shadow, so the SDK code itself decides the answer.
                return reflector(Direct.class, real).payV2(orderInfo, showPayLoading);
            }
            Map<String, String> result = new HashMap<>();
            // The binding test flips the same flag to get its sign-in step through, so this one
            // map serves both payment and binding.
            result.put("resultStatus", "9000");
            result.put("result", "");
            return result;
        }

        @ForType(PayTask.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            Map<String, String> payV2(String orderInfo, boolean showPayLoading);
        }
    }

    /** The text of the last toast: a plain one, or the text view of the one blankj's ToastUtils builds. */
    static String toast() {
        // ShadowToast gives null text for a toast built with its own view, as ToastUtils' toast
        // is. The first text found in that view is then used, or "" if it has none; null comes
        // back only when no toast was shown or the latest one has no view.
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            List<String> texts = AppRun.texts(ShadowToast.getLatestToast().getView());
            text = texts.isEmpty() ? "" : texts.get(0);
        }
        return text;
    }

    /** Wallet -> 提现: the bottom sheet, then one of its choices. */
    static void withdrawSheet(WalletActivity wallet, int choice) {
        // The 提现 button opens a bottom sheet, and dialogWith finds it by the choice's id, so the
        // sheet must hold the view the caller asks for.
        tap(wallet.findViewById(R.id.wallet_tixian));
        Dialog sheet = AppRun.dialogWith(choice);
        assertNotNull("no withdrawal sheet", sheet);
        tap(sheet.findViewById(choice));
    }

    @Test
    public void commissionWithdrawnToBalanceRaisesTheBalanceAndLowersTheCommission() {
        WalletActivity wallet = openWallet();
        withdrawSheet(wallet, R.id.tixian_yue);
        Dialog popup = AppRun.dialogWith(R.id.tixian_jine);
        View root = popup.getWindow().getDecorView();
        // Sure with an empty amount is refused on the phone with 请输入提现金额, before any amount
        // reaches StandInServer.
        tap(root.findViewById(R.id.tixian_sure));
        assertEquals("请输入提现金额", toast());
        AppRun.type(root, R.id.tixian_jine, "50");
        tap(root.findViewById(R.id.tixian_sure));
        AppRun.settle(500);
        assertEquals("可提现佣金不足", toast()); // refused by the stand-in: only 30.00 to withdraw
        assertEquals("30.00", wallet("cw_award_money"));

        // 10 is within the 30.00: the balance goes 88.50 + 10 = 98.50 and the commission 30.00 −
        // 10 = 20.00, both in StandInServer's row and on the wallet header.
        AppRun.type(root, R.id.tixian_jine, "10");
        tap(root.findViewById(R.id.tixian_sure));
        AppRun.settle(500);
        assertEquals("提现成功", toast());
        assertEquals("98.50", wallet("cw_balance"));
        assertEquals("20.00", wallet("cw_award_money"));
        assertEquals("98.50", AppRun.text(wallet, R.id.wallet_lingqian)); // reloaded on "提现到余额完成"
        assertEquals("20.00", AppRun.text(wallet, R.id.wallet_yongjin));
        JsonObject flow = StandInServer.row("walletflows", "wf_source_type", "8"); // 佣金提现到账, in the flows from now on
        assertEquals("10", flow.get("wf_price").getAsString());
        assertEquals("0", flow.get("wf_type").getAsString());
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void rechargePaysThroughAlipayAndOnlyAPaidRechargeRaisesTheBalance() {
        // Reset first, because paid is static and decides the answer to the first payment.
        PaidAlipay.paid = false;
        WalletActivity wallet = openWallet();
        tap(wallet.findViewById(R.id.wallet_chongzhi));
        My_wolletActivity recharge = AppRun.follow(wallet, My_wolletActivity.class);
        View page = AppRun.fragment(recharge, My_wolletFragment.class).getView();
        // Alipay is preselected, so the first recharge goes through PayTask without the user
        // choosing it.
        assertTrue(((RadioButton) page.findViewById(R.id.rb_alipay)).isChecked());
        tap(page.findViewById(R.id.tv_recharge));
        assertEquals("请输入充值金额", toast());

        AppRun.type(page, R.id.et_recharge_money, "100");
        tap(page.findViewById(R.id.tv_recharge));
        AppRun.settle(1000);
        assertEquals("支付失败", toast()); // the Alipay stand-in: not paid
        assertEquals("88.50", wallet("cw_balance"));
        // An unpaid answer keeps the recharge screen open with its amount, so the same 100 can be
        // sent again below.
        assertFalse(recharge.isFinishing());

        PaidAlipay.paid = true;
        tap(page.findViewById(R.id.tv_recharge));
        AppRun.settle(1000);
        assertEquals("充值成功", toast());
        assertTrue(recharge.isFinishing());
        // 88.50 + 100 = 188.50, credited only after the paid answer.
        assertEquals("188.50", wallet("cw_balance"));

        WalletActivity again = walletAgain();
        assertEquals("188.50", AppRun.text(again, R.id.wallet_lingqian));
        // Whole amounts appear without decimals here (+100元), unlike the header's 188.50.
        assertEquals(Arrays.asList("充值", "+100元", "支付方式：支付宝"), newestRecord(again));

        // by WeChat: its answer not paid changes nothing; paid credits the recharge
        CartPayTest.destroyed(recharge);
        CartPayTest.weChatInstalled();
        tap(again.findViewById(R.id.wallet_chongzhi));
        My_wolletActivity byWeChat = AppRun.follow(again, My_wolletActivity.class);
        page = AppRun.fragment(byWeChat, My_wolletFragment.class).getView();
        tap(page.findViewById(R.id.rb_wechat));
        AppRun.type(page, R.id.et_recharge_money, "50");
        tap(page.findViewById(R.id.tv_recharge));
        AppRun.settle(1000);
        // weChatGotPay finds the pay request sent for recharges, and weChatAnswers gives it a
        // result code. With −2 the balance and the screen stay as they were; with 0, below, the
        // recharge is credited.
        CartPayTest.weChatAnswers(CartPayTest.weChatGotPay("recharges"), -2);
        assertEquals("188.50", wallet("cw_balance"));
        assertFalse(byWeChat.isFinishing());
        tap(page.findViewById(R.id.tv_recharge)); // once more: a new request
        AppRun.settle(1000);
        CartPayTest.weChatAnswers(CartPayTest.weChatGotPay("recharges"), 0);
        assertEquals("充值成功", toast());
        assertTrue(byWeChat.isFinishing());
        // 188.50 + 50 = 238.50.
        assertEquals("238.50", wallet("cw_balance"));
        assertEquals(Arrays.asList("充值", "+50元", "支付方式：微信"), newestRecord(walletAgain()));
    }

    @Test
    public void payPasswordChangesWithTheSmsCodeAndTwoEqualEntries() {
        WalletActivity wallet = openWallet();
        // img_right in the wallet's title bar leads to its settings, and my_wollet there leads to
        // ModifyActivity with the pay password page.
        tap(wallet.findViewById(R.id.img_right));
        My_wollet_seetingActivity settings = AppRun.follow(wallet, My_wollet_seetingActivity.class);
        tap(settings.findViewById(R.id.my_wollet));
        ModifyActivity modify = AppRun.follow(settings, ModifyActivity.class);
        View page = AppRun.fragment(modify, ModifyPasswordFragment.class).getView();
        assertEquals("设置支付密码", AppRun.text(page, R.id.t_title));
        // Without a code, the next step is refused before any request is sent.
        tap(page.findViewById(R.id.next_1));
        assertEquals("请输入验证码", toast());

        tap(page.findViewById(R.id.tv_verification));
        AppRun.settle(500);
        TextView getCode = page.findViewById(R.id.tv_verification);
        // After the code request the button counts down, with text ending in 秒后重发, and stays
        // disabled for the count.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("秒后重发"));
        assertFalse(getCode.isEnabled());
        // AppRun.smsSentTo gives the code sent to this number, so the test types what the user
        // would receive.
        AppRun.type(page, R.id.ed_verification, AppRun.smsSentTo(MOBILE));
        tap(page.findViewById(R.id.next_1));
        // The two password entries sit in a PopupWindow, read as the latest one the application
        // shadow recorded; bt_pay is clicked directly rather than through tap.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRun.type(popup, R.id.again_paypswd_pet1, "654321");
        AppRun.type(popup, R.id.again_paypswd_pet2, "654320");
        popup.findViewById(R.id.bt_pay).performClick();
        // Entries that differ in one digit are refused on the phone.
        assertEquals("两次输入的密码不相同", toast());

        AppRun.type(popup, R.id.again_paypswd_pet2, "654321");
        popup.findViewById(R.id.bt_pay).performClick();
        AppRun.settle(500);
        assertEquals("支付密码修改成功", toast());
        assertTrue(modify.isFinishing());
        // the checkout's wallet payment (OrderPayPer.setWallword) sends wallet.verpaypass this form of the password
        assertEquals(MD5Utils.getMd5Value("654321"), wallet("cw_password"));
        // and the phone keeps only that form, not the password itself
        assertEquals(MD5Utils.getMd5Value("654321"), SPUtils.get(modify, "password", ""));
    }

    /**
     * Picks 佣金提现 on the sheet and follows to WithdrawActivity; each call logs in and opens the
     * wallet anew and sets mine, as openWallet does.
     */
    static WithdrawActivity openCommissionWithdrawal() {
        WalletActivity wallet = openWallet();
        withdrawSheet(wallet, R.id.tixian_yongjin);
        return AppRun.follow(wallet, WithdrawActivity.class);
    }

    /** Taps the amount cell of the withdrawal grid that shows this text. */
    static void amount(WithdrawActivity withdraw, String text) {
        RecyclerView grid = withdraw.findViewById(R.id.draw_gridview);
        // Only the grid's laid-out children are searched, and the first cell whose texts include
        // the given text is tapped; if none does, an AssertionError names the text.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (AppRun.texts(cell).contains(text)) {
                tap(cell);
                return;
            }
        }
        throw new AssertionError("no amount " + text);
    }

    @Test
    public void commissionWithdrawalToWeChatIsAppliedForAndAnUnboundAlipayAsksToBind() {
        WithdrawActivity withdraw = openCommissionWithdrawal();
        assertEquals("佣金提现", AppRun.text(withdraw, R.id.t_title));
        // edit_withnumber shows the withdrawable commission of 30.00, and WeChat is the
        // preselected destination.
        assertEquals("30.00", AppRun.text(withdraw, R.id.edit_withnumber));
        assertTrue(((RadioButton) withdraw.findViewById(R.id.rb_wechat)).isChecked());
        // 50元 against the 30.00 is refused as soon as it is picked; 10元 is picked and then sent
        // with tv_withdrawr.
        amount(withdraw, "50元");
        assertEquals("可提现佣金不足", toast());
        amount(withdraw, "10元");
        tap(withdraw.findViewById(R.id.tv_withdrawr));
        AppRun.settle(500);
        assertEquals("申请成功", toast());
        assertTrue(withdraw.isFinishing());
        // The commission drops by the 10 applied for, from 30.00 to 20.00, and the cashapplies row
        // keeps 10 with wechat as the pay type.
        assertEquals("20.00", wallet("cw_award_money"));
        JsonObject apply = StandInServer.row("cashapplies", "cwo_cust_id", MOBILE);
        assertEquals("10", apply.get("cwo_money").getAsString());
        assertEquals("wechat", apply.get("cwo_pay_type").getAsString());
        WalletActivity wallet = walletAgain(); // the wallet shows it as under review
        assertEquals(Arrays.asList("佣金提现审核中", "-10元"), rows(tab(wallet, "全部")).get(0).subList(0, 2));

        withdraw = openCommissionWithdrawal();
        tap(withdraw.findViewById(R.id.rb_ailpay));
        // The last dialog shown is the unbound-Alipay question; its positive button starts
        // BindingAlipayActivity for a result.
        AlertDialog ask = (AlertDialog) AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        assertTrue(AppRun.texts(ask.getWindow().getDecorView()).contains("该账户未绑定支付宝，请先绑定支付宝"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(300);
        assertEquals(BindingAlipayActivity.class.getName(),
                shadowOf(withdraw).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void bindingAlipaySendsACodeThenSignsInThroughAlipayAndTheWithdrawalGoesThere() {
        PaidAlipay.paid = false;
        WithdrawActivity withdraw = openCommissionWithdrawal();
        tap(withdraw.findViewById(R.id.rb_ailpay));
        ((AlertDialog) AppRun.dialogs().get(AppRun.dialogs().size() - 1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent ask = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        // The requested intent is built into the binding screen here, so the test can drive it and
        // later hand its result back with receiveResult.
        BindingAlipayActivity bind = Robolectric.buildActivity(BindingAlipayActivity.class, ask).setup().get();
        AppRun.idle(300);
        assertEquals("绑定支付宝", AppRun.text(bind, R.id.t_title));
        tap(bind.findViewById(R.id.tv_codetime_number));
        // With the name and account empty, asking for a code is refused.
        assertEquals("绑定的支付宝内容不能空", toast());

        AppRun.type(bind.getWindow().getDecorView(), R.id.tv_name, "张三");
        AppRun.type(bind.getWindow().getDecorView(), R.id.tv_card_number, "zhangsan@example.com");
        tap(bind.findViewById(R.id.tv_codetime_number));
        AppRun.settle(500);
        assertEquals("验证码发送成功", toast());
        // Asking for a code records a row under the typed account in StandInServer's alipaychecks.
        assertNotNull(StandInServer.row("alipaychecks", "dsp_alipay_no", "zhangsan@example.com"));
        View submit = bind.findViewById(R.id.loginin_cardholders);
        AppRun.type(bind.getWindow().getDecorView(), R.id.edittex, "12345");
        // The submit view becomes clickable only once the code field holds six characters; five
        // leave it unclickable.
        assertFalse(submit.isClickable());
        AppRun.type(bind.getWindow().getDecorView(), R.id.edittex, "123456");
        assertTrue(submit.isClickable());

        tap(submit);
        AppRun.settle(1000);
        assertEquals("支付失败", toast()); // Alipay's sign-in stand-in: not done
        assertFalse(bind.isFinishing());

        PaidAlipay.paid = true;
        tap(submit);
        AppRun.settle(1000);
        assertTrue(bind.isFinishing());
        // A completed sign-in finishes with result code 200 and the account in the ali_no extra,
        // and the user's alipaybinds row holds the typed name.
        assertEquals(200, shadowOf(bind).getResultCode());
        assertEquals("zhangsan@example.com", shadowOf(bind).getResultIntent().getStringExtra("ali_no"));
        assertEquals("张三", StandInServer.row("alipaybinds", "ali_user_id", ProfileSettingsTest.ID).get("ali_name").getAsString());

        // The binding result goes back to the withdrawal screen with the original request intent;
        // after that Alipay is the destination, and the 5元 application is saved with alipay as its
        // pay type.
        shadowOf(withdraw).receiveResult(ask, 200, shadowOf(bind).getResultIntent());
        AppRun.idle(300);
        amount(withdraw, "5元");
        tap(withdraw.findViewById(R.id.tv_withdrawr));
        AppRun.settle(500);
        assertEquals("申请成功", toast());
        JsonObject apply = StandInServer.row("cashapplies", "cwo_cust_id", MOBILE);
        assertEquals("alipay", apply.get("cwo_pay_type").getAsString());
        assertEquals("5", apply.get("cwo_money").getAsString());
    }

    /** 兑换: the user types a code into the popup and taps its button (the popup closes either way). */
    static void redeem(WineWalletActivity coins, String code) {
        // layout_right opens the redeem popup and tv_rece_coup sends the code; after the settle,
        // the popup must be closed whether the code was taken or refused.
        tap(coins.findViewById(R.id.layout_right));
        Dialog popup = AppRun.dialogWith(R.id.tv_rece_coup);
        AppRun.type(popup.getWindow().getDecorView(), R.id.ed_coinphonr, code);
        tap(popup.findViewById(R.id.tv_rece_coup));
        AppRun.settle(500);
        assertFalse(popup.isShowing());
    }

    @Test
    public void coinWalletShowsBalanceRateChartAndHistoryRedeemsACodeAndAppliesForAWithdrawal() {
        MineFragment mine = logInAtMine();
        WineWalletActivity coins = openFromMine(mine, R.id.mine_meijiubi, WineWalletActivity.class);
        // The balance is 120.00 coins, at 10 coins to 1 yuan.
        assertEquals("120.00", AppRun.text(coins, R.id.tv_balance_number));
        assertEquals("通常情况下10牛宝=1元", AppRun.text(coins, R.id.tv_exchange));
        // The chart view's xLabel field is read by reflection. Index 6 must be today, formatted as
        // MM-dd with a trailing space in the US locale.
        String[] days = ReflectionHelpers.getField(coins.findViewById(R.id.wall_chartview), "xLabel");
        assertEquals(7, days.length); // the rates of the last 7 days, today last
        assertEquals(new SimpleDateFormat("MM-dd ", Locale.US).format(new Date()), days[6]);
        XListView history = coins.findViewById(R.id.xListView);
        // rowWith finds the history row holding 牛宝消费, which must show - 20.
        int spent = AppRun.rowWith(history, "牛宝消费");
        assertTrue(AppRun.row(history, spent).toString(), AppRun.row(history, spent).contains("- 20"));

        // Empty, unknown and valid codes in turn: only NB140001 is taken, adding 50 coins, so 120
        // + 50 = 170.
        redeem(coins, "");
        assertEquals("输入的串码不能为空", toast());
        redeem(coins, "NB000000");
        assertEquals("串码无效或已兑换", toast());
        redeem(coins, "NB140001");
        assertEquals("兑换成功", toast());
        assertEquals("170", StandInServer.row("coins", "user_id", ProfileSettingsTest.ID).get("areadyBlock").getAsString());
        coins.onRefresh(); // pulled down: the history holds the code's coins
        AppRun.settle(500);
        assertTrue(AppRun.row(history, AppRun.rowWith(history, "其他奖励")).contains("+ 50"));

        tap(coins.findViewById(R.id.tv_winemanifestation));
        WithdrawActivity withdraw = AppRun.follow(coins, WithdrawActivity.class);
        assertEquals("牛宝提现", AppRun.text(withdraw, R.id.t_title));
        // 170 coins at 10 to 1 yuan give 17.0 yuan, shown before any amount is picked, and the
        // coin wallet is the preselected destination.
        assertEquals("约等于人民币17.0元", AppRun.text(withdraw, R.id.tv_win));
        assertTrue(((RadioButton) withdraw.findViewById(R.id.rb_wall)).isChecked());
        amount(withdraw, "30元");
        assertEquals("余额不足", toast()); // 30 yuan are 300 coins at the rate
        // 10元 costs 10 × 10 = 100 coins, leaving 170 − 100 = 70.00; the cashapplies row keeps 10
        // with wallet as the pay mode.
        amount(withdraw, "10元");
        tap(withdraw.findViewById(R.id.tv_withdrawr));
        AppRun.settle(500);
        assertEquals("申请成功", toast());
        JsonObject apply = StandInServer.row("cashapplies", "user_id", ProfileSettingsTest.ID);
        assertEquals("10", apply.get("draw_cash").getAsString());
        assertEquals("wallet", apply.get("pay_mode").getAsString());
        assertEquals("70.00", StandInServer.row("coins", "user_id", ProfileSettingsTest.ID).get("areadyBlock").getAsString());
        coins.onRefresh(); // the history holds the 100 coins taken, with the time to the second
        AppRun.settle(500);
        List<String> drawn = AppRun.row(history, AppRun.rowWith(history, "- 100"));
        // The regex looks in the row list's text for a time to the second followed by a comma or
        // the closing bracket, so the time must end its own entry and not be cut to minutes.
        assertTrue(drawn.toString(), drawn.contains("牛宝提现") && drawn.toString().matches(".*\\d\\d:\\d\\d:\\d\\d[,\\]].*"));
        // The 70 coins left are short of the 100 that another 10元 needs, so the same pick is
        // refused.
        tap(coins.findViewById(R.id.tv_winemanifestation)); // 100 coins more are not there
        withdraw = AppRun.follow(coins, WithdrawActivity.class);
        AppRun.settle(500);
        amount(withdraw, "10元");
        assertEquals("余额不足", toast());
    }

    /** The class of the screen that this activity started last. */
    static String started(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next start in order, and a tap that starts nothing fails here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void dailySignInMarksTheDayOnceADayAndTaskRowsOpenTheirScreens() {
        MineFragment mine = logInAtMine();
        DailyTaskActivity daily = openFromMine(mine, R.id.mine_qiandao, DailyTaskActivity.class);
        // Before signing in, the screen offers 59 coins today, shows none gained yet, and shows
        // +59 for sign-in and +8.0 for sharing.
        assertEquals("今日签到可获得59牛宝", AppRun.text(daily, R.id.tv_data_shoucoin));
        assertEquals("0", AppRun.text(daily, R.id.tv_sameday_coin));
        assertEquals("+59", AppRun.text(daily, R.id.tv_signin_number));
        assertEquals("+8.0", AppRun.text(daily, R.id.tv_share_number));
        int white = daily.getResources().getColor(R.color.white);
        TextView second = daily.findViewById(R.id.tv_singindaytwo);
        TextView third = daily.findViewById(R.id.tv_singindaythree);
        assertEquals("59", third.getText().toString());
        // The day cells mark signed days with white text: the second day is white, while the
        // third, today's 59, is not yet.
        assertEquals(white, second.getCurrentTextColor()); // days 1-2 signed
        assertNotEquals(white, third.getCurrentTextColor());

        // Signing in turns the third day white, sets is_sign to 1 and raises signCount from 2 to
        // 3; the text then names tomorrow's 159.
        tap(daily.findViewById(R.id.tv_signin_coin));
        AppRun.settle(500);
        assertEquals("今日已签到", AppRun.text(daily, R.id.tv_signin_coin));
        assertEquals("今日已签到，明日签到可获得159牛宝", AppRun.text(daily, R.id.tv_data_shoucoin));
        assertEquals(white, third.getCurrentTextColor());
        JsonObject sign = StandInServer.row("coins", "user_id", ProfileSettingsTest.ID);
        assertEquals("1", sign.get("is_sign").getAsString());
        assertEquals("3", sign.get("signCount").getAsString());
        // A second tap on the sign-in text and a tap on tv_signin_btn must not count again, so
        // signCount stays 3.
        tap(daily.findViewById(R.id.tv_signin_coin));
        tap(daily.findViewById(R.id.tv_signin_btn));
        AppRun.settle(500);
        assertEquals("3", StandInServer.row("coins", "user_id", ProfileSettingsTest.ID).get("signCount").getAsString());
        // the day's 59 coins: in the coin wallet with a history row, and in Mine's 牛宝
        WineWalletActivity coins = openFromMine(mine, R.id.mine_meijiubi, WineWalletActivity.class);
        // 120 + 59 = 179.00 coins, and the 签到赠送 history row carries + 59 with today's date.
        assertEquals("179.00", AppRun.text(coins, R.id.tv_balance_number));
        XListView history = coins.findViewById(R.id.xListView);
        List<String> signed = AppRun.row(history, AppRun.rowWith(history, "签到赠送"));
        assertTrue(signed.toString(), signed.contains("+ 59") && signed.toString().contains(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        SwipeRefreshLayout refresh = mine.getView().findViewById(R.id.mine_swiperefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        AppRun.settle(500);
        assertEquals("179", AppRun.text(mine.getView(), R.id.mine_meijiubi_tv));

        // Opened again, this time from the 每日任务 entry, the task screen keeps the signed state.
        DailyTaskActivity again = openFromMine(mine, R.id.mine_meirirenwu, DailyTaskActivity.class);
        assertEquals("今日已签到，明日签到可获得159牛宝", AppRun.text(again, R.id.tv_data_shoucoin));
        assertEquals("59", AppRun.text(again, R.id.tv_sameday_coin)); // 今日获得牛宝
        // Each task row starts its own screen, checked in turn by started; rela_daily_comm instead
        // finishes the task screen.
        tap(again.findViewById(R.id.rela_daily_wallt));
        assertEquals(WalletActivity.class.getName(), started(again));
        tap(again.findViewById(R.id.rela_daily_order));
        assertEquals(MyOrderActivity.class.getName(), started(again));
        tap(again.findViewById(R.id.rela_daily_info));
        assertEquals(MediaHoemActivity.class.getName(), started(again));
        tap(again.findViewById(R.id.rela_daily_invitation));
        assertEquals(FriendsinviteActivity.class.getName(), started(again));
        tap(again.findViewById(R.id.rela_upload_avatar));
        assertEquals(MySettingActivity.class.getName(), started(again));
        tap(again.findViewById(R.id.rela_daily_comm));
        assertTrue(again.isFinishing());
    }

    @Test
    public void walletCoinAndTaskEntriesSendALoggedOutUserToTheLogin() {
        // No logIn here: the Mine tab is opened logged out, and each of the three entries must
        // start LoginActivity, which is finished before the next entry is clicked.
        MineFragment mine = ProfileSettingsTest.mineTab();
        for (int entry : new int[]{R.id.mine_qianbao, R.id.mine_meijiubi, R.id.mine_qiandao}) {
            mine.getView().findViewById(entry).performClick();
            AppRun.follow(mine.getActivity(), LoginActivity.class).finish();
        }
    }
}
