/*
 * Drives the app's launch under Robolectric: a first run through the guide and welcome screens to
 * the main tabs, a later run that skips the guide, and the five bottom tab buttons. Each test
 * starts MainActivity through AppRun and checks which fragments the activity holds at each step.
 * UserCenter's flags record what the user has already passed.
 */
package com.dalrebex.user;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalrebex.user.activity.shopCarFragment;
import com.dalrebex.user.fragment.NavigationInterfaceFragment;
import com.dalrebex.user.fragment.WelcomFragment;
import com.dalrebex.user.fragment.home.MainTabFragment;
import com.dalrebex.user.fragment.newhome.HomeMainFragment;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.fragment.newhome.NearbyFragment;
import com.dalrebex.user.fragment.newhome.OrderTotalFragment;
import com.dalrebex.user.util.UserCenter;
import com.dorvivia.Activity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesThroughGuideAndWelcomeToMainTabWithAgreement() {
        MainActivity activity = AppRun.start().get();
        assertNotNull(AppRun.fragment(activity, NavigationInterfaceFragment.class));
        assertNull(AppRun.fragment(activity, WelcomFragment.class));

        // Passing the guide must set UserCenter's navigation flag; laterRunSkipsTheGuide sets that
        // same flag up front to go straight to the welcome screen.
        AppRun.passGuide(activity);
        assertTrue(UserCenter.getNavigation());
        assertNotNull(AppRun.fragment(activity, WelcomFragment.class));

        AppRun.idle(5000);
        assertNotNull(AppRun.fragment(activity, MainTabFragment.class));
        assertNull(AppRun.fragment(activity, WelcomFragment.class));
        // The main tab arrives with the user agreement dialog still open, found by its agree
        // button; it closes only after acceptAgreement below.
        assertNotNull(AppRun.dialogWith(R.id.useragreement_agree));
        // no city chosen yet: the city picker opens for a result
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity1.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("first", false));

        AppRun.acceptAgreement();
        assertTrue(UserCenter.getUserAgreement());
        assertNull(AppRun.dialogWith(R.id.useragreement_agree));
    }

    @Test
    public void laterRunSkipsTheGuide() {
        // Set before start so the flag is already in place when MainActivity chooses its first
        // fragment.
        UserCenter.setNavigation(true);
        MainActivity activity = AppRun.start().get();
        assertNull(AppRun.fragment(activity, NavigationInterfaceFragment.class));
        assertNotNull(AppRun.fragment(activity, WelcomFragment.class));
        AppRun.idle(5000);
        assertNotNull(AppRun.fragment(activity, MainTabFragment.class));
    }

    @Test
    public void eachTabButtonShowsItsPage() {
        MainActivity activity = AppRun.startAtMainTab();
        // buttons and pages are parallel arrays: index i pairs a tab button with the fragment
        // class it must show, e.g. R.id.item_tab4 with shopCarFragment.
        int[] buttons = {R.id.item_tab1, R.id.item_tab2, R.id.item_tab3, R.id.item_tab4, R.id.item_tab5};
        Class<?>[] pages = {HomeMainFragment.class, NearbyFragment.class, MineFragment.class,
                shopCarFragment.class, OrderTotalFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            Fragment page = AppRun.tab(activity, buttons[i]);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isVisible());
        }
    }
}
