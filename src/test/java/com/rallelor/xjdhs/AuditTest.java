/*
 * Fills in the audit form as an unaudited dealer and submits it, then checks what the server
 * stored by logging in again and reading UserInfoPrefs. openAudit reaches the form through the
 * log-in branch for dealer 10002. chooseAddress runs ChooseAddressActivity and hands its result
 * back by hand. pickPhotos writes small PNG files and returns them as the image picker's result,
 * and removePhoto goes through the long-press confirmation. The grid holds up to three photos,
 * plus an add slot while fewer than three are chosen.
 */
package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.rallelor.xjdhs.activity.AuditingActivity;
import com.rallelor.xjdhs.activity.ChooseAddressActivity;
import com.rallelor.xjdhs.activity.LoginActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The audit form with the map address picker and the photos. */
public class AuditTest extends AppTest {

    /** Logs the not yet audited seed dealer 10002 in; the login screen opens the audit form. */
    private static AuditingActivity openAudit() {
        // Dealer 13800000001 has submitted nothing, so logIn shows that toast and starts the audit
        // form for 10002.
        logIn("13800000001", PASSWORD);
        assertEquals("资料未提交！请审核", toast());
        AuditingActivity audit = open(AuditingActivity.class, nextStarted(AuditingActivity.class));
        // After this only the address and photos are missing, which lets the refusal test reach
        // each check in turn.
        type(audit, R.id.auditing_name, "赵六");
        type(audit, R.id.auditing_store, "南山门业");
        type(audit, R.id.auditing_phone, "0755-26880002");
        return audit;
    }

    private static void chooseAddress(AuditingActivity audit) {
        click(audit, R.id.auditing_address_ll);
        // The request intent is kept so the picker's result can be matched to it.
        Intent request = nextStarted();
        ChooseAddressActivity choose = open(ChooseAddressActivity.class, request);
        // Waits until the picker shows an address from its search.
        waitFor(() -> !text(choose, R.id.choose_address_address).isEmpty());
        click(choose, R.id.choose_address_confirm);
        assertTrue(choose.isFinishing());
        // The picker's result code and intent are passed to the form by hand, as they would be
        // when the picker finishes.
        shadowOf(audit).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /** Taps the add slot and returns the picker's result with new small images. */
    private static void pickPhotos(AuditingActivity audit, String... names) throws IOException {
        GridView grid = audit.findViewById(R.id.auditing_gridview);
        // The add slot is always the last item while it exists.
        int slot = grid.getCount() - 1;
        grid.performItemClick(grid.getChildAt(slot), slot, slot);
        Intent request = nextStarted(MultiImageSelectorActivity.class);
        // The picker may return at most 4 minus the grid count: an empty form holds only the add
        // slot, giving 3, and after two photos the count is 3, giving 1.
        assertEquals(4 - grid.getCount(), request.getIntExtra("max_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 4 by 4 PNG keeps each file tiny while still being a decodable image.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        shadowOf(audit).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Waits until every item has a child view, that is, until the new photos are laid out.
        waitFor(() -> grid.getChildCount() == grid.getCount());
    }

    private static void removePhoto(AuditingActivity audit, int position) {
        GridView grid = audit.findViewById(R.id.auditing_gridview);
        // consumed, so the grid lets no tap (full-screen view or picker) follow the long press
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position));
        assertEquals("是否删除此张图片？", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // positive confirms the deletion and idles the main looper so the grid updates.
        positive();
    }

    @Test
    public void submitsTheFormWithAddressAndPhotos() throws IOException {
        AuditingActivity audit = openAudit();
        chooseAddress(audit);
        // The address text joins province, city, district and place.
        assertEquals("广东省深圳市南山区科技园", text(audit, R.id.auditing_address));
        GridView grid = audit.findViewById(R.id.auditing_gridview);

        pickPhotos(audit, "a.png", "b.png");
        // Two photos plus the add slot make 3 items.
        assertEquals(3, grid.getCount());
        pickPhotos(audit, "c.png");
        assertEquals(3, grid.getCount()); // three photos: no add slot
        // Removing position 1 drops b.png and keeps a.png and c.png, which is why the stored
        // licence URLs end with those two names.
        removePhoto(audit, 1);
        assertFalse(((String) grid.getItemAtPosition(2)).startsWith("file://")); // the add slot is back

        // Tapping a photo opens it in a full-screen dialog, and tapping the dialog's content
        // closes it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(full.isShowing());

        // Submit uploads the photos, then sends the form, and the form closes on success.
        click(audit, R.id.auditing_submit);
        waitForToast("提交成功，等待审核");
        assertTrue(audit.isFinishing());

        // A new log-in now takes the under-review branch and saves the reply's dealer fields, so
        // they show what was submitted.
        LoginActivity login = logIn("13800000001", PASSWORD);
        assertEquals("正在审核，请耐心等待", toast());
        assertEquals("赵六", UserInfoPrefs.getUserInfoValue(login, "dealer_name"));
        assertEquals("南山门业", UserInfoPrefs.getUserInfoValue(login, "dealer_store"));
        assertEquals("广东省深圳市南山区科技园", UserInfoPrefs.getUserInfoValue(login, "dealer_address"));
        assertEquals("深圳市", UserInfoPrefs.getUserInfoValue(login, "dealer_city"));
        // The point is stored as the two comma-joined coordinates the picker returned.
        assertEquals("113.95352,22.54687", UserInfoPrefs.getUserInfoValue(login, "dealer_addressPoint"));
        // Licences are stored as one comma-joined string of uploaded file URLs, in photo order.
        String[] urls = UserInfoPrefs.getUserInfoValue(login, "dealer_license").split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[0].startsWith(MyApplication.SERVER + "/bmob/files/") && urls[0].endsWith("/a.png"));
        assertTrue(urls[1].endsWith("/c.png"));
    }

    @Test
    public void refusesMissingFieldsAndReportsFailedUploads() throws IOException {
        AuditingActivity audit = openAudit();
        // Checks run in order (name, store, phone, address), and each shows its own toast.
        type(audit, R.id.auditing_name, "");
        click(audit, R.id.auditing_submit);
        assertEquals("姓名不能为空", toast());
        type(audit, R.id.auditing_name, "赵六");
        type(audit, R.id.auditing_store, "");
        click(audit, R.id.auditing_submit);
        assertEquals("店铺名称不能为空", toast());
        type(audit, R.id.auditing_store, "南山门业");
        type(audit, R.id.auditing_phone, "");
        click(audit, R.id.auditing_submit);
        assertEquals("联系电话不能为空", toast());
        type(audit, R.id.auditing_phone, "0755-26880002");
        click(audit, R.id.auditing_submit);
        assertEquals("请选择地址", toast());
        chooseAddress(audit);
        pickPhotos(audit, "a.png");

        server.stop();
        // Reset so that waitFor counts only toasts from this submit.
        ShadowToast.reset();
        click(audit, R.id.auditing_submit);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // With a photo to upload and the server stopped, the failure toast starts with an error
        // code and the form stays open.
        assertTrue(toast(), toast().startsWith("错误码"));
        assertFalse(audit.isFinishing());

        // With no photos left, a submit against the stopped server fails with a different toast.
        removePhoto(audit, 0);
        click(audit, R.id.auditing_submit);
        waitForToast("提交失败，请重新提交");
        assertFalse(audit.isFinishing());
    }
}
