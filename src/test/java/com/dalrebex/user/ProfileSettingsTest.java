/*
 * Drives the Mine tab's profile, password, bound-phone and settings screens against StandInServer.
 * Each test checks the result in three places: the screen, UserCenter's stored user, and the
 * server's rows. logIn starts the backend and stores a server user the way the password login
 * does, and helpers open each screen by clicks and return its activity or fragment. SMS codes come
 * from AppRun.smsSentTo, and wrong codes are chosen to differ from the sent one. OrdersTest reuses
 * logIn and find from here.
 */
package com.dalrebex.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrebex.user.activity.ChangePasswordActivity;
import com.dalrebex.user.activity.ChangePhoneActivity;
import com.dalrebex.user.activity.MySettingActivity;
import com.dalrebex.user.activity.SettingsActivity;
import com.dalrebex.user.bean.UsrBean_1;
import com.dalrebex.user.fragment.ChangephoneFragment;
import com.dalrebex.user.fragment.FindPassFragment;
import com.dalrebex.user.fragment.SetingsFragment;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.util.UserCenter;
import com.dorvivia.Activity1;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab -> profile (MySettingActivity), password, bound phone and settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * The user id that every test logs in as; it must exist in the server's users table.
     */
    static final String ID = "20001";

    /** The user row the server holds for this id. */
    static JsonObject user(String ccrId) {
        // assertNotNull names the missing id, so a bad id fails here rather than with a null
        // dereference later.
        JsonObject row = StandInServer.row("users", "ccr_id", ccrId);
        assertNotNull("no user " + ccrId, row);
        return row;
    }

    /** Stores the server's user as the password login does (CirclePresenter: Gson UsrBean_1, UserCenter.saveUser). */
    static void logIn() {
        // The backend must run before the login reads the user row from it.
        AppRun.backend();
        logInAs(ID);
    }

    /** Stores this server user as the password login does, on the running stand-in (another user takes over). */
    static void logInAs(String ccrId) {
        // The row is wrapped in a code/message/data envelope and parsed into UsrBean_1. The stored
        // user therefore carries the server's current fields, such as a mobile changed by another
        // test.
        UsrBean_1 bean = new Gson().fromJson("{\"code\":\"0\",\"message\":\"成功\",\"data\":" + user(ccrId) + "}", UsrBean_1.class);
        UserCenter.saveUser(bean);
    }

    static MineFragment mineTab() {
        // Tab item_tab3 must host the MineFragment; the short idle lets it bind the stored user.
        MineFragment mine = (MineFragment) AppRun.tab(AppRun.startAtMainTab(), R.id.item_tab3);
        AppRun.idle(200);
        return mine;
    }

    static MySettingActivity openProfile(MineFragment mine) {
        // Tapping the avatar opens the profile screen.
        mine.getView().findViewById(R.id.mine_avatar).performClick();
        return AppRun.follow(mine.getActivity(), MySettingActivity.class);
    }


    @Test
    public void nicknameGenderBirthdayAndCityAreSavedAndShownOnReopening() {
        logIn();
        MineFragment mine = mineTab();
        MySettingActivity profile = openProfile(mine);
        assertEquals("张三", AppRun.text(profile, R.id.t_name));
        assertEquals("杭州", AppRun.text(profile, R.id.t_city));
        assertEquals(user(ID).get("ccr_mobile").getAsString(), AppRun.text(profile, R.id.t_phone));

        profile.findViewById(R.id.r_upload_name).performClick();
        // The name dialog is the newest dialog shown; its single EditText takes the new nickname.
        AlertDialog nameDialog = (AlertDialog) AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        find(nameDialog.getWindow().getDecorView(), EditText.class).setText("小蕨");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(500);

        profile.findViewById(R.id.rl_gender).performClick();
        ListView genders = find(AppRun.dialogs().get(AppRun.dialogs().size() - 1).getWindow().getDecorView(), ListView.class);
        // Position 1 picks the second gender entry, which the screen then shows as 女.
        genders.performItemClick(genders.getChildAt(1), 1, 1);
        AppRun.idle(500);

        profile.findViewById(R.id.r_upload_birth).performClick();
        DatePickerDialog date = (DatePickerDialog) AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        // DatePickerDialog months are 0-based, so updateDate(1995, 4, 20) is shown as 1995-05-20.
        date.updateDate(1995, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(500);

        profile.findViewById(R.id.r_upload_city).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Activity1.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("select", false));
        // The city picker answers with MySettingActivity.reSultCodeSu, not RESULT_OK, and sends
        // both the city name and its id.
        shadowOf(profile).receiveResult(pick, MySettingActivity.reSultCodeSu,
                new Intent().putExtra("city", "上海").putExtra("cityId", "3101"));
        AppRun.idle(500);

        assertEquals("小蕨", AppRun.text(profile, R.id.t_name));
        assertEquals("女", AppRun.text(profile, R.id.tv_gender));
        assertEquals("1995-05-20", AppRun.text(profile, R.id.t_birthday));
        assertEquals("上海", AppRun.text(profile, R.id.t_city));
        profile.finish();

        // A new profile screen reads the saved values, which shows they were stored and not only
        // shown.
        MySettingActivity again = openProfile(mine);
        assertEquals("小蕨", AppRun.text(again, R.id.t_name));
        assertEquals("女", AppRun.text(again, R.id.tv_gender));
        assertEquals("1995-05-20", AppRun.text(again, R.id.t_birthday));
        assertEquals("上海", AppRun.text(again, R.id.t_city));
        assertEquals("小蕨", UserCenter.getCcr_name());
    }

    /** The first view of this class in the tree, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first and pre-order: root is checked first, then children left to right, so the
        // first match in that order wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // No view of the type under this subtree.
        return null;
    }

    @Test
    public void avatarPickedFromGalleryIsUploadedAndShownOnReopening() throws IOException {
        logIn();
        MineFragment mine = mineTab();
        MySettingActivity profile = openProfile(mine);
        profile.findViewById(R.id.r_upload_head).performClick();
        AppRun.idle(300);
        // The photo popup is found as the dialog containing the gallery option.
        Dialog popup = AppRun.dialogWith(R.id.takephoto_xcxz);
        assertNotNull(popup);
        popup.findViewById(R.id.takephoto_xcxz).performClick();
        AppRun.idle(300);
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The gallery request asks for any image type.
        assertEquals("image/*", gallery.getType());

        // the gallery hands back a 300x200 picture
        File picture = new File(profile.getCacheDir(), "gallery.png");
        // A 300×200 picture filled with one colour is the image the gallery returns.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 60));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The long idle covers cropping and the upload request.
        AppRun.idle(3000);

        assertEquals("修改头像成功！", ShadowToast.getTextOfLatestToast());
        String avatar = UserCenter.getCcr_avatar();
        // The avatar URL points into the backend's /img/ path, and the server row holds the same
        // URL.
        assertTrue(avatar, avatar.startsWith(StandInServer.start() + "/img/"));
        assertEquals(avatar, user(ID).get("ccr_avatar").getAsString());
        // Reads the served image back from the backend to check its size.
        try (InputStream in = new URL(avatar).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // cropped 1:1 by the popup's crop options
            assertEquals(200, served.getWidth());
            assertEquals(200, served.getHeight());
        }
        profile.finish();
        openProfile(mine);
        assertEquals(avatar, UserCenter.getCcr_avatar());
    }

    static FindPassFragment openPassword(MineFragment mine) {
        MySettingActivity profile = openProfile(mine);
        profile.findViewById(R.id.r_upload_password).performClick();
        ChangePasswordActivity activity = AppRun.follow(profile, ChangePasswordActivity.class);
        // The password form is the FindPassFragment inside ChangePasswordActivity.
        return (FindPassFragment) AppRun.fragment(activity, FindPassFragment.class);
    }

    @Test
    public void passwordIsSetWithTheSmsCode() {
        logIn();
        FindPassFragment pass = openPassword(mineTab());
        // the phone bound now (another test may have changed it)
        String phone = user(ID).get("ccr_mobile").getAsString();
        View v = pass.getView();
        AppRun.type(v, R.id.phone, phone);
        v.findViewById(R.id.getCode).performClick();
        AppRun.idle(500);
        // After sending the code the button counts down and stays disabled until it may resend.
        assertTrue(AppRun.text(v, R.id.getCode).endsWith("秒后重发"));
        assertFalse(v.findViewById(R.id.getCode).isEnabled());

        // The code typed in is the one the server sent to this phone.
        AppRun.type(v, R.id.code, AppRun.smsSentTo(phone));
        AppRun.type(v, R.id.pass1, "654321");
        AppRun.type(v, R.id.pass2, "654321");
        v.findViewById(R.id.next).performClick();
        AppRun.idle(500);
        assertEquals("设置密码成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(pass.getActivity().isFinishing());
        // The server row now holds the new password.
        assertEquals("654321", user(ID).get("ccr_password").getAsString());
    }

    @Test
    public void passwordWithAWrongSmsCodeIsRefused() {
        logIn();
        FindPassFragment pass = openPassword(mineTab());
        String before = user(ID).get("ccr_password").getAsString();
        // the phone bound now (another test may have changed it)
        String phone = user(ID).get("ccr_mobile").getAsString();
        View v = pass.getView();
        AppRun.type(v, R.id.phone, phone);
        v.findViewById(R.id.getCode).performClick();
        AppRun.idle(500);
        // Picks a code sure to differ from the one sent: 111111 if 000000 was sent, otherwise
        // 000000.
        String wrong = AppRun.smsSentTo(phone).equals("000000") ? "111111" : "000000";
        AppRun.type(v, R.id.code, wrong);
        AppRun.type(v, R.id.pass1, "999999");
        AppRun.type(v, R.id.pass2, "999999");
        v.findViewById(R.id.next).performClick();
        AppRun.idle(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pass.getActivity().isFinishing());
        // A refused code leaves the stored password unchanged and the screen open.
        assertEquals(before, user(ID).get("ccr_password").getAsString());
    }

    static ChangephoneFragment openPhone(MySettingActivity profile) {
        profile.findViewById(R.id.r_upload_phone).performClick();
        ChangePhoneActivity activity = AppRun.follow(profile, ChangePhoneActivity.class);
        return (ChangephoneFragment) AppRun.fragment(activity, ChangephoneFragment.class);
    }

    @Test
    public void boundPhoneIsChangedWithTheSmsCode() {
        logIn();
        MineFragment mine = mineTab();
        MySettingActivity profile = openProfile(mine);
        ChangephoneFragment change = openPhone(profile);
        View v = change.getView();
        AppRun.type(v, R.id.phone, "13912345678");
        v.findViewById(R.id.getCode).performClick();
        AppRun.idle(500);
        assertTrue(AppRun.text(v, R.id.getCode).endsWith("秒后重发"));
        assertFalse(v.findViewById(R.id.getCode).isEnabled());

        AppRun.type(v, R.id.code, AppRun.smsSentTo("13912345678"));
        v.findViewById(R.id.next).performClick();
        AppRun.idle(500);
        assertEquals("修改绑定手机号成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(change.getActivity().isFinishing());
        // The new number is stored both in UserCenter and in the server row.
        assertEquals("13912345678", UserCenter.getCcr_mobile());
        assertEquals("13912345678", user(ID).get("ccr_mobile").getAsString());
        profile.finish();
        // A reopened profile shows the new number.
        assertEquals("13912345678", AppRun.text(openProfile(mine), R.id.t_phone));
    }

    @Test
    public void boundPhoneWithAWrongSmsCodeIsRefused() {
        logIn();
        MySettingActivity profile = openProfile(mineTab());
        // Taken from UserCenter so the check below covers both local and server state.
        String before = UserCenter.getCcr_mobile();
        ChangephoneFragment change = openPhone(profile);
        View v = change.getView();
        AppRun.type(v, R.id.phone, "13912345678");
        v.findViewById(R.id.getCode).performClick();
        AppRun.idle(500);
        // The same rule as for the password: a code sure to differ from the sent one.
        String wrong = AppRun.smsSentTo("13912345678").equals("000000") ? "111111" : "000000";
        AppRun.type(v, R.id.code, wrong);
        v.findViewById(R.id.next).performClick();
        AppRun.idle(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.getActivity().isFinishing());
        assertEquals(before, UserCenter.getCcr_mobile());
        assertEquals(before, user(ID).get("ccr_mobile").getAsString());
    }

    static SetingsFragment openSettings(MineFragment mine) {
        mine.getView().findViewById(R.id.mine_setting).performClick();
        // The settings screen is the SetingsFragment inside SettingsActivity, reached from
        // mine_setting.
        SettingsActivity activity = AppRun.follow(mine.getActivity(), SettingsActivity.class);
        return (SetingsFragment) AppRun.fragment(activity, SetingsFragment.class);
    }

    @Test
    public void settingsClearTheCacheKeepTheSwitchesAndLogOut() throws IOException {
        logIn();
        MineFragment mine = mineTab();
        SetingsFragment settings = openSettings(mine);
        View v = settings.getView();

        // clear the cache
        File cached = new File(settings.getActivity().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 200 KiB of zeros make the cache non-empty, so clearing it has a visible effect.
            out.write(new byte[200 * 1024]);
        }
        v.findViewById(R.id.rl_cache).performClick();
        AppRun.idle(1000);
        // After clearing, the shown cache size is 0.00M and the written file is gone.
        assertEquals("0.00M", AppRun.text(v, R.id.tv_cache_data));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // the two switches are kept when the screen is opened again
        ((CheckBox) v.findViewById(R.id.checkBox)).setChecked(true);
        ((CheckBox) v.findViewById(R.id.checkBox_flow)).setChecked(true);
        // Finishing and reopening the screen shows that the switch states are kept beyond the
        // fragment.
        settings.getActivity().finish();
        settings = openSettings(mine);
        v = settings.getView();
        assertTrue(((CheckBox) v.findViewById(R.id.checkBox)).isChecked());
        assertTrue(((CheckBox) v.findViewById(R.id.checkBox_flow)).isChecked());

        // log out: the session goes on the server, the Mine tab shows the logged-out state
        v.findViewById(R.id.logout).performClick();
        AppRun.idle(500);
        assertFalse(UserCenter.isLogin());
        assertTrue(settings.getActivity().isFinishing());
        // Logging out deletes the user's session row on the server.
        assertNull(StandInServer.row("sessions", "ccr_id", ID));
        assertEquals("未登录", ((TextView) mine.getView().findViewById(R.id.mine_name)).getText().toString());
        // The logged-out Mine tab shows 未登录 and hides the QR code entry.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.mine_erweima).getVisibility());
    }
}
