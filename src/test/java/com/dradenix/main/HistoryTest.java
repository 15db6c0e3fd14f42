/*
 * Files a complaint directly through the test server's HTTP endpoints, then taps the first home
 * grid item and expects the web screen titled 历史投诉 to load the complaint table for the same token.
 * The verifyCode GET is sent before the picture code is read back with server.pictureCode(token).
 * The addComplain reply must contain "1" for the filing to count.
 */
package com.dradenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dradenix.R;
import com.dradenix.ScreenTestBase;
import com.dradenix.common.activity.BaseWebActivity;
import com.dradenix.common.net.RequestParams;
import com.dradenix.main.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryTest extends ScreenTestBase {

    @Test
    public void historyItemOpensServersPageOfTheCustomersComplaints() throws Exception {
        loggedIn();
        String token = RequestParams.getHeader(app());
        get("/complaint/verifyCode", token);
        assertTrue(post("/complaint/addComplain", token, "title", "路灯不亮", "content", "整条街路灯不亮",
                "address", "北京市", "isOpen", "1", "code", "110000",
                "verifyCode", server.pictureCode(token)).contains("\"1\""));

        tap(launch(MainActivity.class).main_recyclerview, 0);

        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class,
                awaitStarted(BaseWebActivity.class)).setup().get();
        assertEquals("历史投诉", web.tv_title.getText().toString());
        // The loaded URL must be the server base URL plus this path with the token as
        // access_token; fetching the page afterwards must show the filed title in a table cell.
        String page = "/app/detailsOfComplaints/complaintTable.html?access_token=" + token;
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + page, shadowOf(view).getLastLoadedUrl());
        assertTrue(get(page, token).contains("<td>路灯不亮</td>"));
    }
}
