/*
 * Checks the launcher entry on a first launch and then a second one under Robolectric. The
 * package's launch intent must resolve to GuideActivity. On the first build the pager holds three
 * guide fragments: the enter button is hidden on the first and shown on the last. Clicking the
 * last one starts SplashActivity and finishes the guide.
 */
package com.dradenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alnora.android.transformer.adapter.TransformerAdapter;
import com.dradenix.ScreenTestBase;
import com.dradenix.main.common.GuideActivity;
import com.dradenix.main.common.SplashActivity;
import com.dradenix.main.common.fragment.GuideFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideTest extends ScreenTestBase {

    @Test
    public void firstLaunchShowsThreePagesWhoseLastOpensSplash_laterLaunchesGoStraightToSplash() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(GuideActivity.class.getName(), launcher.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        TransformerAdapter pages = (TransformerAdapter) guide.pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals(View.GONE, ((GuideFragment) pages.getFragment(0)).guide_enter_button.getVisibility());
        GuideFragment last = (GuideFragment) pages.getFragment(2);
        assertEquals(View.VISIBLE, last.guide_enter_button.getVisibility());

        click(last.guide_enter_button);
        awaitStarted(SplashActivity.class);
        assertTrue(guide.isFinishing());

        // The same intent built again must finish straight into the splash with no button press,
        // so whatever the first run records has to survive into this build; the two launches must
        // stay in this order inside one test.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        awaitStarted(SplashActivity.class);
        assertTrue(again.isFinishing());
    }
}
