/*
 * Covers three ways the splash screen ends: a timed fade-in that goes on to MainActivity, a denied
 * phone-state permission that closes it, and a missing network that raises an alert. The splash
 * helper saves a token, launches, measures simulated uptime across the fade and asks the test
 * server whether the token left behind is valid. The first test chains three runs: an empty token
 * is replaced by a new one, that token is kept on the next run, and an unknown token is replaced.
 */
package com.dradenix.main.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.dradenix.ScreenTestBase;
import com.dradenix.common.net.RequestParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

public class SplashTest extends ScreenTestBase {

    /** Launches the splash over the saved token; returns the token it goes home with. */
    private static String splash(String saved) throws IOException {
        RequestParams.saveHeader(app(), saved);
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch(SplashActivity.class);
        // Robolectric runs the fade-in's frames (and moves its clock) while the looper idles.
        assertEquals(3000, SystemClock.uptimeMillis() - start, 100);
        awaitStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
        String token = RequestParams.getHeader(app());
        // The server's /accessToken check must answer "ok" for whatever token the splash left
        // saved.
        assertTrue(post("/accessToken", null, "token", token).contains("\"ok\""));
        return token;
    }

    @Test
    public void fadeInThenNewOrCheckedTokenAndHome() throws IOException {
        // Granting READ_PHONE_STATE up front keeps these runs from stopping at the permission
        // request that deniedPhoneStateCloses relies on.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String token = splash("");
        assertEquals(token, splash(token));
        assertNotEquals("dead", splash("dead"));
    }

    @Test
    public void deniedPhoneStateCloses() {
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission()
                .requestedPermissions[0]);
        // The result is delivered with the activity's own request code and DENIED for both
        // permissions, which must make the splash finish.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_PERMISSION, new String[] {
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetworkAsksToTurnItOn() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        launch(SplashActivity.class);
        assertEquals("没有可用的网络，请开启网络连接",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
