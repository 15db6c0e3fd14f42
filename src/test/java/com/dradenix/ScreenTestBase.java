package com.dradenix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.alibaba.fastjson.JSON;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.utils.SPUtil;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.ComplaintServer;

/**
 * Starts the stand-in server once on a free local port, points URLManager at it (the setting
 * letter.base), and drives the app's screens under Robolectric, the app's host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Port 0 lets the server pick a free port. baseUrl reports the one in use.
     */
    protected static final ComplaintServer server = new ComplaintServer(0);
    private static final OkHttpClient http = new OkHttpClient();
    /**
     * Counts the phone numbers handed out in this run, so each registration gets a new number.
     */
    private static int customers;

    static {
        // Runs once, when the class loads, so letter.base already points at the local server
        // before any test launches a screen.
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("letter.base", server.baseUrl());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper, where the server's replies arrive, until done holds. */
    protected static void await(BooleanSupplier done) {
        // Waits ten seconds in all and polls every 10 ms. Each round first runs the looper, so
        // replies posted to it are delivered.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        // Compared from the expected side, so when no toast has been shown yet (null) the check
        // just reads false.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the app to start the given screen, and takes that start off the list. */
    protected static Intent awaitStarted(Class<? extends Activity> screen) {
        await(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            // Only the head of the started list counts. If another screen was started first, this
            // times out.
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
        // Takes the same intent off the list, so the next wait sees the start after it.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Clicks a view after letting the looper run, so that ButterKnife takes the click. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    /** Lays the list out at a phone's size and taps the item's centre as a finger does. */
    protected static void tap(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View item = list.getLayoutManager().findViewByPosition(position);
        // The centre of the item. For example, an item spanning 0 to 480 gives x = 240.
        float x = (item.getLeft() + item.getRight()) / 2f;
        float y = (item.getTop() + item.getBottom()) / 2f;
        // the same event times each tap, so that two taps never make a double tap
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static String newPhone() {
        // %04d pads the count to four digits, so the first call gives 13900000001, eleven digits
        // that pass isMobile. Past 9999 the number grows to twelve digits.
        return String.format("1390000%04d", ++customers);
    }

    /** A call of the test's own to the server: a form POST, with the token header when given. */
    protected static String post(String path, String token, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // params are name, value pairs. An odd count throws on the last name.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(form.build());
        if (token != null) {
            request.header(RequestParams.headerKey, token);
        }
        return http.newCall(request.build()).execute().body().string();
    }

    protected static String get(String pathAndQuery, String token) throws IOException {
        // Unlike post, this always sets the token header, so token must not be null here.
        Request request = new Request.Builder().url(server.baseUrl() + pathAndQuery)
                .header(RequestParams.headerKey, token).build();
        return http.newCall(request).execute().body().string();
    }

    /** A new anonymous token from the server, saved as the splash saves it. */
    protected static String anonymousToken() throws IOException {
        String token = JSON.parseObject(post("/accessToken", null, "serialNumber", "test", "os", "android",
                "deviceKey", "test", "osVersion", "15", "appVersion", "1.0")).getString("token");
        RequestParams.saveHeader(app(), token);
        return token;
    }

    /** Registers a customer with the given phone and password through the server's calls. */
    protected static void register(String phone, String password) throws IOException {
        String token = anonymousToken();
        // Asks for a code, then confirms it with the code the server holds for this phone.
        post("/cust/verificationCode", token, "phone", phone, "name", "张三");
        get("/cust/checkSmsCode?phone=" + phone + "&smsCode=" + server.smsCode(phone), token);
        post("/cust/register", token, "name", "张三", "certificateNo", "110101199001011234",
                "password", password, "phone", phone, "address", "北京市东城区");
    }

    /** Registers a new customer and logs in as LoginActivity does: token, user name and flag saved. */
    protected static String loggedIn() throws IOException {
        String phone = newPhone();
        register(phone, "secret1");
        // Logs in with a fresh anonymous token, not the one used for registering.
        String token = JSON.parseObject(post("/cust/login", anonymousToken(), "phone", phone,
                "password", "secret1", "serialNumber", "test")).getString("token");
        RequestParams.saveHeader(app(), token);
        // Both the token and the flag are saved, because LoginUtil.isLogin needs both.
        SPUtil.getInstance(app()).setIsLogin(true);
        return phone;
    }
}
