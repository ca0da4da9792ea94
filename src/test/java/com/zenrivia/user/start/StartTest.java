/*
 * Covers the app's start. WelcomeActivity sends a first run to the guide at once; once the guide
 * has been seen, it waits and then routes by the stored login. GuideActivity pages through three
 * screens, and its start button records that the guide was seen. routeAfterWelcome advances the
 * main looper's clock in two steps to pin down when the delayed route fires, and started from
 * AppTest reads which screen was opened.
 */
package com.zenrivia.user.start;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.GuideActivity;
import com.zenrivia.user.ui.activity.HomeActivity;
import com.zenrivia.user.ui.activity.LoginActivity;
import com.zenrivia.user.ui.activity.MainActivity;
import com.zenrivia.user.ui.activity.WelcomeActivity;
import com.zenrivia.user.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: WelcomeActivity's routing, and the first-run guide. */
public class StartTest extends AppTest {

    private static String routeAfterWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // After 1400 ms nothing may have started yet; another 200 ms, 1600 in all, must be enough
        // for the delayed route.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return started(welcome);
    }

    @Test
    public void firstRunOpensTheGuideAtOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), started(welcome));
    }

    @Test
    public void afterTheGuideTheStoredLoginChoosesTheScreen() {
        // Marks the guide as seen, so the welcome screen uses its delayed routing.
        SharedUtils.setShard(RuntimeEnvironment.getApplication(), "guide", "0");
        assertEquals(LoginActivity.class.getName(), routeAfterWelcome());
        // Two logged-in users lead to two different screens, so the route depends on the stored
        // account and not just on being logged in.
        loginAs("13900000003");
        assertEquals(HomeActivity.class.getName(), routeAfterWelcome());
        loginAs("13800000001");
        assertEquals(MainActivity.class.getName(), routeAfterWelcome());
    }

    @Test
    public void guidePagesDotsAndStart() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to the last page without animation and then idling lets the page listener update
        // the dots.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Each dot is checked by the drawable resource its background was created from.
        assertEquals(R.drawable.guide_dot, shadowOf(guide.findViewById(R.id.iv_guide_three).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.guide_dot_preed, shadowOf(guide.findViewById(R.id.iv_guide_one).getBackground()).getCreatedFromResId());

        // The pager holds several pages as children and the start button is visible on only one,
        // so the loop stops at the first visible one.
        View start = null;
        for (int i = 0; i < pager.getChildCount() && start == null; i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn_guide_start);
            start = b.getVisibility() == View.VISIBLE ? b : null;
        }
        start.performClick();
        // Starting stores "0" under "guide", the same value the routing test sets, then opens
        // login and finishes the guide.
        assertEquals("0", SharedUtils.getShard(guide, "guide"));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, guide.isFinishing());
    }
}
