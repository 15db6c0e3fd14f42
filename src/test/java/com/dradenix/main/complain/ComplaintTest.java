/*
 * Walks the complaint form end to end against the test server. It covers an empty submit, a
 * four-level address pick with two back steps, the attachment rules, a filing checked on the
 * server, and a second identical filing refused as a duplicate. The helpers share the work: attach
 * answers the file chooser with a file, pick waits for a region to load into the address list
 * before tapping it, and indexOf finds a region by name. The steps must run in this order, because
 * the duplicate check compares against the complaint filed just before it and reuses the same pick
 * intent and address result.
 */
package com.dradenix.main.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.dradenix.R;
import com.dradenix.ScreenTestBase;
import com.dradenix.common.baseadapter.BaseQuickAdapter;
import com.dradenix.common.net.RequestParams;
import com.dradenix.main.complain.bean.AddressResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stub.server.ComplaintServer;

public class ComplaintTest extends ScreenTestBase {

    @Test
    public void fileComplaintWithPickedAddressAndAttachment_thenSameAgainIsDuplicate() throws Exception {
        loggedIn();
        String token = RequestParams.getHeader(app());
        ComplaintApplicationActivity form = launch(ComplaintApplicationActivity.class);
        // Waits for the code image before reading the expected code from the server, so the server
        // has already issued the code the form will check.
        await(() -> form.ivComplaintCode.getDrawable() != null);
        String code = server.pictureCode(token);
        // With every field still empty, the submit must stop at the title check.
        click(form.btn_complaint_application_submit);
        awaitToast("请填写标题");

        click(form.et_complaint_application_address);
        Intent pick = awaitStarted(ComplainAddressActivity.class);
        ComplainAddressActivity where = Robolectric.buildActivity(ComplainAddressActivity.class, pick).setup().get();
        for (String name : new String[] {"北京市", "市辖区", "东城区", "东华门街道"}) {
            pick(where.addressRecycler, name);
        }
        assertEquals("当前选择地址:北京市市辖区东城区东华门街道", where.selected_address.getText().toString());
        where.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back pops one level: the list shows the districts again, where 东城区 is, and the label
        // drops from four names to two.
        await(() -> indexOf(where.addressRecycler, "东城区") >= 0);
        assertEquals("当前选择地址:北京市市辖区", where.selected_address.getText().toString());
        // The left icon steps back once more, leaving only 北京市, so the next loop starts again at
        // 市辖区.
        click(where.ivLeft);
        assertEquals("当前选择地址:北京市", where.selected_address.getText().toString());
        for (String name : new String[] {"市辖区", "东城区", "东华门街道"}) {
            pick(where.addressRecycler, name);
        }
        // The right title button returns the full address text and the street's numeric code,
        // 110101001, as the activity result.
        click(where.iv_left_right_tv);
        Intent result = shadowOf(where).getResultIntent();
        assertEquals("北京市市辖区东城区东华门街道", result.getStringExtra("address"));
        assertEquals(110101001L, result.getLongExtra("addressCode", 0));
        // The result is handed to the form as if the address screen had returned it. The same pick
        // intent and result are reused for the second filing.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);

        // A .txt file is refused with a toast naming the accepted kinds: images, Word and Excel
        // files.
        attach(form, file(".txt"));
        awaitToast("所选的文件格式不支持，请重新选择，目前支持图片，Word文档，Excel文档");
        attach(form, file(".png"));
        assertEquals(1, form.complaint_file_ln.getChildCount());
        click(form.complaint_file_ln.getChildAt(0).findViewById(R.id.complaint_file_cancel));
        assertEquals(0, form.complaint_file_ln.getChildCount());
        File png = file(".png");
        // The same File attached twice still gives one row, so repeated files are dropped.
        attach(form, png);
        attach(form, png);
        assertEquals(1, form.complaint_file_ln.getChildCount());
        // Four more types bring the list to five: the png plus jpg, jpeg, docx and xls. The next
        // press of the file button is then refused with the five-file limit.
        for (String type : new String[] {".jpg", ".jpeg", ".docx", ".xls"}) {
            attach(form, file(type));
        }
        click(form.btComplaintFile);
        awaitToast("最多选取5个文件");

        fill(form, code);
        // Selects the open option, so the saved complaint must have isOpen set.
        form.findViewById(R.id.rg_complaint_open).performClick();
        click(form.btn_complaint_application_submit);
        awaitToast("已发起投诉");
        assertTrue(form.isFinishing());
        List<ComplaintServer.Complaint> filed = server.complaints();
        // The newest filing is taken from the end of the server's list.
        ComplaintServer.Complaint complaint = filed.get(filed.size() - 1);
        assertEquals("井盖缺失", complaint.title);
        assertEquals(110101001L, complaint.code);
        assertTrue(complaint.isOpen);
        assertEquals(5, complaint.fileNames.size());
        assertTrue(complaint.fileNames.contains(png.getName()));

        ComplaintApplicationActivity again = launch(ComplaintApplicationActivity.class);
        await(() -> again.ivComplaintCode.getDrawable() != null);
        // The second filing has the same address, title and content and a fresh picture code, but
        // no attachments. The duplicate rule must reject it and leave the server's count
        // unchanged.
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, result);
        fill(again, server.pictureCode(token));
        click(again.btn_complaint_application_submit);
        awaitToast("重复投诉");
        assertEquals(filed.size(), server.complaints().size());
    }

    private static void fill(ComplaintApplicationActivity form, String code) {
        form.et_complaint_application_name.setText("井盖缺失");
        form.et_complaint_application_content.setText("东华门街道口井盖缺失");
        form.etComplaintCode.setText(code);
    }

    private static File file(String type) throws Exception {
        // Each call creates a new temp file with a distinct name, so attachments only collide when
        // the same File is passed twice.
        File file = File.createTempFile("file", type);
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file;
    }

    private static void attach(ComplaintApplicationActivity form, File file) {
        click(form.btComplaintFile);
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Waits for the list to show the region, then taps it. */
    private static void pick(RecyclerView list, String name) {
        // The one-element array lets the lambda keep the index it found, so the tap uses the same
        // position await saw.
        int[] at = {-1};
        await(() -> (at[0] = indexOf(list, name)) >= 0);
        tap(list, at[0]);
    }

    private static int indexOf(RecyclerView list, String name) {
        BaseQuickAdapter<?> regions = (BaseQuickAdapter<?>) list.getAdapter();
        // Linear search by name over the adapter's AddressResponse items. It returns -1 when the
        // name is absent, which keeps await polling until the list loads.
        for (int i = 0; i < regions.getItemCount(); i++) {
            if (name.equals(((AddressResponse) regions.getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }
}
