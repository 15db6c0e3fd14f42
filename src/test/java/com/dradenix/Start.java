package com.dradenix;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the stand-in server on a free local port (ScreenTestBase) and the manifest's
 * launcher activity, launched by Robolectric, the app's host. Run: mvn -q test -Dtest=Start
 */
public class Start extends ScreenTestBase {

    @Test
    public void start() throws ClassNotFoundException {
        // Reads the launcher activity from the manifest, so this follows whatever screen the app
        // starts with.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // A launcher that finishes itself during setup is reported as finishing.
        System.out.println("Server at " + server.baseUrl() + "; launched " + activity.getLocalClassName()
                + (activity.isFinishing() ? " (finishing)" : ""));
    }
}
