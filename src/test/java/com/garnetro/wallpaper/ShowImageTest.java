package com.garnetro.wallpaper;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShowImageTest {
    private final MockWebServer server = new MockWebServer();

    static byte[] jpeg(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void opensTheImageInImgMain() throws Exception {
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(jpeg(200, 100))));
        }
        showimage s = Host.open(server.url("/").toString(), "nature", "lake");
        assertEquals("/nature/lake.jpg", server.takeRequest().getPath());
        int w = s._activity.getWidth(), h = s._activity.getHeight();
        Bitmap b = s._img_main.getBitmap();
        assertEquals(w, b.getWidth());
        assertEquals(w / 2, b.getHeight());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        int top = h - (int) (0.92f * h);
        assertEquals(top, s._pnl_top.getHeight());
        assertEquals(top, ((android.view.ViewGroup.MarginLayoutParams) s._img_main.getObject().getLayoutParams()).topMargin);
        assertEquals(h - (int) (w * 0.125), s._img_bannerad.getObject().getTop());
        assertNotNull(s._img_bannerad.getBitmap());
    }

    @Test
    public void aFailedDownloadLogsItsErrorAndLeavesTheScreenUp() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
        showimage s = Host.open(server.url("/").toString(), "a", "b");
        assertNull(s._img_main.getBitmap());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(s.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("404")));
    }
}
