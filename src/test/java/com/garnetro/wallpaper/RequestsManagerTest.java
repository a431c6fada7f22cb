/*
 * Tests requestsmanager._cancelrequest together with httputils2service. One test cancels two live
 * downloads of the same URL; the other cancels when no client exists and checks that none is
 * created.
 */
package com.garnetro.wallpaper;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestsManagerTest {
    @Test
    public void cancelsEveryCallForTheUrlAndClosesTheJobsStream() throws Exception {
        BA ba = Host.activityBA();
        MockWebServer server = new MockWebServer();
        // At 1000 bytes a second, each 100000-byte body takes about 100 s, far longer than
        // runUntil's 10 s, so the jobs can only end in time through the cancel.
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[100000])).throttleBody(1000, 1, TimeUnit.SECONDS));
        }
        String url = server.url("/slow.jpg").toString();
        httpjob job = new httpjob(), other = new httpjob();
        job._initialize(ba, "job", null);
        other._initialize(ba, "other", null);
        job._download(url);
        other._download(url);
        // A job's stream is set only after its response has arrived, so both calls are mid-read
        // when the cancel is sent.
        Host.runUntil(() -> job._stream.IsInitialized() && other._stream.IsInitialized());
        requestsmanager rm = new requestsmanager();
        rm._initialize(ba);
        rm._cancelrequest(url, job);
        Host.runUntil(() -> httputils2service._jobs.getObject().isEmpty());
        assertEquals(0, httputils2service._httpclient.client.dispatcher().runningCallsCount());
        assertFalse(job._success);
        assertFalse(other._success);
        assertThrows(Exception.class, () -> job._stream.getObject().read());
        server.shutdown();
    }

    @Test
    public void waitsOnceAndDoesNothingWithoutAClient() throws Exception {
        BA ba = Host.activityBA();
        // Replaces the client with an uninitialized one; _submitjob initializes it again on first
        // use, so later downloads still get a client.
        httputils2service._httpclient = new OkHttpClientWrapper();
        requestsmanager rm = new requestsmanager();
        rm._initialize(ba);
        rm._cancelrequest("http://localhost/x.jpg", new httpjob());
        Host.settle();
        assertFalse(httputils2service._httpclient.IsInitialized());
    }
}
