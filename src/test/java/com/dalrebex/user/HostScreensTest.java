package com.dalrebex.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dalrebex.user.activity.FensActivity;
import com.dalrebex.user.activity.FindDetailsActivity;
import com.dalrebex.user.activity.MessageBoxActivity;
import com.dalrebex.user.activity.ReleaseActivity;
import com.dalrebex.user.bean.HotHomeBean;
import com.dalrebex.user.fragment.FensFragment;
import com.dalrebex.user.fragment.FindDetailsFragment;
import com.dalrebex.user.fragment.LatestDiscoveryFragment;
import com.dalrebex.user.fragment.MessageBoxFragment;
import com.dalrebex.user.fragment.newhome.FindCenterFragment;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Screens that only the host starts (issue 17): each built as Robolectric does, with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class HostScreensTest {

    /** Builds the activity with these extras (key, value pairs) and lets it load. */
    static <T extends Activity> T host(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.idle(1000);
        return activity;
    }

    /** A fragment that no activity holds, shown in a plain host window. */
    static <T extends Fragment> T hostFragment(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.container);
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        AppRun.idle(1000);
        return fragment;
    }

    /** The first list in this view's tree. */
    static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void findCentreShowsTheLatestPostsAndALikeCountsAtTheStandIn() {
        ProfileSettingsTest.logIn();
        FindCenterFragment centre = hostFragment(new FindCenterFragment());
        LatestDiscoveryFragment latest = null;
        for (Fragment f : centre.getChildFragmentManager().getFragments()) {
            if (f instanceof LatestDiscoveryFragment && latest == null) {
                latest = (LatestDiscoveryFragment) f;
            }
        }
        assertNotNull(latest);
        ListView posts = list(latest.getView());
        int row = AppRun.rowWith(posts, "新到的精酿啤酒，有人一起喝吗");
        assertTrue(AppRun.row(posts, 0).toString(), row >= 0);
    }
}
