/*
 * Uses Host.open to bring up showimage against the configured server, then reads the outcome
 * through Robolectric's shadows: the latest toast, the latest alert dialog, the last permission
 * request and the next started activity. Every step prints and none asserts, so a run fails only
 * when something throws.
 */
package com.garnetro.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app: mvn test -Dtest=Launch -Dfolder=F -Dname=N [-Dimagebaseurl=URL] [-Dclick=img_save,img_wall]
 * opens showimage for URL F/N.jpg, prints what the screen shows, then taps each named view, answering a
 * dialog with Ok and a permission request with a grant.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        // Must run before the argument below is read: starter._imagebaseurl holds the imagebaseurl
        // property only after the globals have run.
        main.initializeProcessGlobals();
        showimage s = Host.open(starter._imagebaseurl, System.getProperty("folder", ""), System.getProperty("name", "")).get();
        Bitmap b = s._img_main.getBitmap();
        System.out.println("image: " + (b == null ? "none" : b.getWidth() + "x" + b.getHeight()));
        System.out.println("banner: " + showimage._bannerindex + ".png");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (String name : System.getProperty("click", "").split(",")) {
            // An empty -Dclick splits into one empty name, which is skipped here.
            if (name.isEmpty()) continue;
            // Counting the toasts first lets the report say none when the tap showed no new toast.
            int toasts = ShadowToast.shownToastCount();
            // getField finds only public fields, so a name without a matching public _name field
            // in showimage stops the run with an exception.
            Host.tap(((anywheresoftware.b4a.objects.ViewWrapper<?>) s.getClass().getField("_" + name).get(s)).getObject());
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.isShowing()) {
                System.out.println("dialog: " + shadowOf(d).getMessage());
                d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            ShadowActivity.PermissionsRequest p = shadowOf(s).getLastRequestedPermission();
            if (p != null) {
                shadowOf(s.getApplication()).grantPermissions(p.requestedPermissions);
                // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested
                // permission is answered as granted.
                s.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, new int[p.requestedPermissions.length]);
            }
            Host.settle();
            Intent i = shadowOf(s).getNextStartedActivity();
            System.out.println(name + ": toast " + (ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : "none")
                    + (i == null ? "" : ", started " + i));
        }
    }
}
