/*
 * Drives showimage end to end against a MockWebServer. Each test queues JPEG or error responses
 * and opens the activity through Host.open with the server as base URL. It then checks the
 * downloaded image, the layout, the save and wallpaper buttons, navigation and the banner through
 * Robolectric shadows. The server answers queued responses in order whatever the path, so the
 * number queued must match the requests the screen makes.
 */
package com.garnetro.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowImageTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void serveImages(int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        for (int i = 0; i < count; i++) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(out.toByteArray())));
        }
    }

    private ActivityController<showimage> open() {
        // Opening makes two requests, the image first and one more, so two responses are queued;
        // the resume test adds a third.
        serveImages(2);
        return Host.open(server.url("/").toString(), "nature", "lake");
    }

    @Test
    public void opensTheImageInImgMain() throws Exception {
        showimage s = open().get();
        assertEquals("/nature/lake.jpg", server.takeRequest().getPath());
        int w = s._activity.getWidth(), h = s._activity.getHeight();
        Bitmap b = s._img_main.getBitmap();
        assertEquals(w, b.getWidth());
        // The 2:1 image is shown at the activity width with its ratio kept: a width of 480 would
        // give 480x240.
        assertEquals(w / 2, b.getHeight());
        assertEquals("Loading Image. Please Wait", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The top bar takes what is left above 92% of the height: with a height of 800, 0.92f*800
        // truncates to 736, so the bar height and the image's top margin are both 64.
        int top = h - (int) (0.92f * h);
        assertEquals(top, s._pnl_top.getHeight());
        assertEquals(top, ((ViewGroup.MarginLayoutParams) s._img_main.getObject().getLayoutParams()).topMargin);
        // The banner sits at the bottom and is one eighth of the width high: a width of 480 puts
        // its top 60 pixels above the bottom.
        assertEquals(h - (int) (w * 0.125), s._img_bannerad.getObject().getTop());
        assertNotNull(s._img_bannerad.getBitmap());
        // BA.LogInfo logs under the tag B4A, so the event names are looked for there.
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("onAdLoaded")));
    }

    @Test
    public void aFailedDownloadLogsItsErrorAndLeavesTheScreenUp() {
        // Both queued requests are answered with a 404.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
        showimage s = Host.open(server.url("/").toString(), "a", "b").get();
        assertNull(s._img_main.getBitmap());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(s.isFinishing());
        // httputils2service puts the status code in a failed job's message, and the test expects
        // that code to appear in a B4A log line.
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("404")));
    }

    @Test
    public void aResumeLoadsTheImageAgainAndBackFinishes() {
        ActivityController<showimage> c = open();
        serveImages(1);
        c.pause().resume();
        // Waits both for the third request and for _jobs to empty, so the count below is read
        // after the reload has finished.
        Host.runUntil(() -> server.getRequestCount() == 3 && httputils2service._jobs.getObject().isEmpty());
        assertEquals(3, server.getRequestCount());
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(c.get().isFinishing());
    }

    private void answerSave(boolean grant) {
        showimage s = open().get();
        // Logs from opening are cleared, so the onPresented check below sees only what the tap
        // caused.
        ShadowLog.clear();
        Host.tap(s._img_save.getObject());
        ShadowActivity.PermissionsRequest p = shadowOf(s).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, p.requestedPermissions);
        // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED.
        s.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, new int[]{grant ? 0 : -1});
        Host.settle();
        // onPresented is expected whether or not the permission was granted.
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("onPresented")));
    }

    @Test
    public void saveWritesTheImageAsJpeg() {
        answerSave(true);
        File[] saved = new File(showimage.mostCurrent._permissions.GetSafeDirDefaultExternal("")).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("wallpaper\\d+\\.jpg"));
        // The saved file is compared with img_main's bitmap, the scaled image on screen.
        assertEquals(showimage.mostCurrent._img_main.getBitmap().getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Picture saved in " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedPermissionSavesNothing() {
        answerSave(false);
        assertEquals(0, new File(showimage.mostCurrent._permissions.GetSafeDirDefaultExternal("")).listFiles().length);
        assertEquals("Error saving Picture", ShadowToast.getTextOfLatestToast());
    }

    private WallpaperManager answerWall(int button) {
        showimage s = open().get();
        ShadowLog.clear();
        Host.tap(s._img_wall.getObject());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want To Set As Wallpaper ?", shadowOf(d).getMessage().toString());
        assertEquals("WallPaper", shadowOf(d).getTitle().toString());
        // The two tests below press the positive button for Ok and the neutral button for Cancel.
        d.getButton(button).performClick();
        Host.settle();
        // Either button must leave the log line onDismissed: [false].
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("onDismissed: [false]")));
        return WallpaperManager.getInstance(s);
    }

    @Test
    public void okSetsTheScaledImageAsWallpaper() {
        Bitmap b = shadowOf(answerWall(AlertDialog.BUTTON_POSITIVE)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper is the image scaled to the full activity size, unlike the ratio-kept copy
        // shown in img_main.
        assertEquals(showimage.mostCurrent._activity.getWidth(), b.getWidth());
        assertEquals(showimage.mostCurrent._activity.getHeight(), b.getHeight());
        assertEquals("Image Saved As Wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelSetsNoWallpaper() {
        assertNull(shadowOf(answerWall(AlertDialog.BUTTON_NEUTRAL)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void backStartsShowgrid() {
        showimage s = open().get();
        Host.tap(s._img_back.getObject());
        assertEquals(showgrid.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerOpensTheAdPageInChrome() {
        showimage s = open().get();
        Host.tap(s._img_bannerad.getObject());
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://ads.example/", i.getDataString());
        // The intent names Chrome's component explicitly, so the page opens in Chrome and not in
        // the default browser.
        assertEquals("com.android.chrome/com.google.android.apps.chrome.Main", i.getComponent().flattenToString());
    }
}
