/*
 * Exercises three tiles on the host's tools tab: a WiFi phishing check, PDF-to-pictures and a
 * photo filter. Each tile is tapped on the host, and the started activity is built from the queued
 * intent. Permission prompts are answered from whatever the shadow application has granted, so a
 * test denies by not granting and allows by granting before the next tap. Native graphics mode
 * makes bitmaps real, so the filter's saved pixel can be read back.
 */
package com.raldator.tools;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.net.wifi.*;
import android.os.*;
import android.widget.*;
import com.raldator.filterfilm.ui.FilterActivity;
import com.raldator.module_pdf_transfer_photo.ui.PDFPhotoAllFileActivity;
import com.raldator.wifi_phishing_websites.ui.WIFIPhishingWebsitesGuideActivity;
import com.tom_roush.pdfbox.pdmodel.*;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import java.io.*;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import voice.input.common.util.ClickUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * JUnit makes a new instance for each test, so each test gets its own host activity.
     */
    MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Prefix of the toast shown after a permission is refused; the permission's name follows it.
     */
    String T = "请到设置-应用-权限管理中开启";
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    String[] storage = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    @Before // the click guard's clock restarts with each test
    public void openToolsTab() {
        // The static click guard is reset because the clock restarts with each test, so the first
        // tap is not taken as a fast click.
        ClickUtil.lastClickTime = -ClickUtil.FAST_CLICK_MILLIS;
        host.showTab(1);
    }

    // a tap on the tools tab's tile, as the user makes it
    <T extends Activity> T open(int tile, Class<T> c) {
        // 600 ms exceeds the 500 ms guard window, so the tap is accepted even right after another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        host.findViewById(tile).performClick();
        return started(c);
    }

    <T extends Activity> T started(Class<T> c) {
        Intent i = shadowOf(host).getNextStartedActivity();
        // Returns null when nothing started or when the intent has no component, such as an
        // implicit one, so only explicit screen starts are built.
        return i == null || i.getComponent() == null ? null : Robolectric.buildActivity(c, i).setup().get();
    }

    // the user answers as granted/denied says
    void answer(Activity a) {
        // Takes the latest permission request made on a.
        var r = shadowOf(a).getLastRequestedPermission();
        // Drops one queued start from a, so it is not mistaken for a screen the tile opened.
        shadowOf(a).getNextStartedActivity();
        // Each requested permission's result is what the app currently holds, so ungranted ones
        // come back denied.
        int[] g = Arrays.stream(r.requestedPermissions).mapToInt(a::checkSelfPermission).toArray();
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, g);
        // Runs whatever the result handler posted, such as the toast.
        ShadowLooper.idleMainLooper();
    }

    // utilcode's toast shows its text in its own view
    public static String toast() {
        return "" + ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText();
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    String click(Activity a, int id, int result) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return text(a, result);
    }

    String check(Activity a, String caps, int networkId) {
        var wm = a.getApplicationContext().getSystemService(WifiManager.class);
        // Both scan results share the SSID but differ in BSSID and have opposite capabilities, so
        // the result depends on matching the connected BSSID rather than the name.
        String twin = caps.equals("[ESS]") ? "[WPA2-PSK-CCMP]" : "[ESS]"; // same name, other access point
        shadowOf(wm).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Free", "02:00:00:00:00:01", caps, 0, 0),
                ShadowScanResult.newInstance("Free", "02:00:00:00:00:02", twin, 0, 0)));
        var w = ShadowWifiInfo.newInstance();
        shadowOf(w).setSSID("Free");
        shadowOf(w).setBSSID("02:00:00:00:00:01");
        // A networkId of -1 is the WifiManager value for no connected network.
        shadowOf(w).setNetworkId(networkId);
        shadowOf(wm).setConnectionInfo(w);
        return click(a, R.id.tv_start_wifi, R.id.tv_result_wifi);
    }

    @Test
    public void wifiCheck() {
        Activity a = open(R.id.iv_function_top, WIFIPhishingWebsitesGuideActivity.class);
        assertTrue(a.findViewById(R.id.tvSecurity).isShown());
        check(a, "[ESS]", 3);
        // The first check without location permission explains the request in a toast before
        // asking.
        assertEquals("定位权限:用于读取当前连接的WiFi名称和加密方式", toast());
        answer(a);
        assertEquals(T + "定位权限", toast());
        assertEquals("", text(a, R.id.tv_result_wifi));
        app.grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // With permission, an open network gets a risk warning and an encrypted one is called
        // safe.
        assertTrue(check(a, "[ESS]", 3).startsWith("Free：开放网络未加密，有钓鱼风险"));
        assertEquals("Free：已加密，较为安全", check(a, "[WPA2-PSK-CCMP]", 3));
        assertEquals("未连接WiFi", check(a, "[ESS]", -1));
    }

    @Test
    public void pdfToPictures() throws Exception {
        open(R.id.iv_function_one, PDFPhotoAllFileActivity.class);
        assertEquals("存储权限:用于读取系统的pdf、word等文件", toast());
        answer(host);
        assertEquals(T + "存储权限", toast());
        // When storage permission is denied, the tile opens no screen.
        assertNull(shadowOf(host).getNextStartedActivity());
        app.grantPermissions(storage);
        assertTrue(open(R.id.iv_function_one, PDFPhotoAllFileActivity.class).findViewById(R.id.tv_empty_pdf).isShown());
        for (int n = 2; n <= 3; n++) {
            // Two PDFs with 2 and 3 pages are written under Download for the list to find.
            File f = new File(Environment.getExternalStorageDirectory(), "Download/" + n + ".pdf");
            f.getParentFile().mkdirs();
            try (PDDocument d = new PDDocument()) {
                for (int i = 0; i < n; i++) d.addPage(new PDPage());
                d.save(f);
            }
        }
        var a = open(R.id.iv_function_one, PDFPhotoAllFileActivity.class);
        ListView list = a.findViewById(R.id.lv_pdf);
        assertEquals(2, list.getCount());
        // Position 1 is expected to be the 3-page file, as the 3 saved pictures below show.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The conversion runs on the activity's worker thread; joining it and then idling the
        // looper delivers its result text.
        a.worker.join();
        ShadowLooper.idleMainLooper();
        assertTrue(text(a, R.id.tv_result_pdf).startsWith("已保存3张图片"));
        assertEquals(3, pictures.list().length);
    }

    @Test
    public void filterBlackAndWhite() throws Exception {
        app.grantPermissions(storage);
        Activity a = open(R.id.iv_function_two, FilterActivity.class);
        assertEquals("请先选择照片", click(a, R.id.tv_filter_bw, R.id.tv_result_filter));
        click(a, R.id.tv_pick_filter, R.id.tv_result_filter);
        answer(a);
        assertEquals(T + "相机权限", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        app.grantPermissions(CAMERA);
        File photo = new File(host.getCacheDir(), "p.png");
        // A single pixel with red 0xCC, green 0x33 and blue 0x44 is saved as the photo to filter.
        Bitmap.createBitmap(new int[]{0xFFCC3344}, 1, 1, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        click(a, R.id.tv_pick_filter, R.id.tv_result_filter);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds the pick back as if the user had chosen the file.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("", text(a, R.id.tv_result_filter));
        click(a, R.id.tv_filter_bw, R.id.tv_result_filter);
        // The result text starts with a 4-char prefix followed by the saved path.
        File saved = new File(click(a, R.id.tv_save_filter, R.id.tv_result_filter).substring(4));
        assertEquals(pictures, saved.getParentFile());
        int p = BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0), g = Color.green(p);
        // The black-and-white output must be grey, with its level strictly between the source's
        // lowest and highest channels.
        assertTrue(p == Color.rgb(g, g, g) && g > 0x33 && g < 0xCC);
        // Choosing another filter after saving leaves the result text empty.
        assertEquals("", click(a, R.id.tv_filter_cool, R.id.tv_result_filter));
    }
}
