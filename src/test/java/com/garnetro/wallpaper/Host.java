/*
 * Stands in for the Android host in tests. open and activityBA start activities through
 * Robolectric. settle and runUntil advance the paused main looper, so work that other threads post
 * to it, such as finished downloads, gets to run.
 */
package com.garnetro.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The host's part: starts activities as Android does, and runs the main thread. */
public class Host {
    /** Opens showimage for base + folder/name.jpg and waits until its downloads are done. */
    public static ActivityController<showimage> open(String base, String folder, String name) {
        // Clears the static state that an earlier open in the same run left in showimage.
        showimage.processBA = null;
        showimage.isFirst = true;
        // The process globals run before the starter fields are set, because their first run
        // resets those fields to empty.
        main.initializeProcessGlobals();
        starter._imagebaseurl = base;
        starter._imagefolder = folder;
        starter._imagename = name;
        ActivityController<showimage> c = Robolectric.buildActivity(showimage.class).setup();
        runUntil(() -> showimage.mostCurrent._img_main != null && showimage.mostCurrent._img_main.IsInitialized()
                && httputils2service._jobs.getObject().isEmpty());
        return c;
    }

    /** The BA of a live activity whose layout is measured, after the process globals ran. */
    public static BA activityBA() {
        main.initializeProcessGlobals();
        Activity a = Robolectric.setupActivity(showgrid.class);
        BALayout layout = new BALayout(a);
        a.setContentView(layout);
        runUntil(() -> layout.getWidth() > 0);
        // The inner BA has no process BA, so its constructor records the application context that
        // httputils2service takes its cache folder from; the outer BA shares its SharedProcessBA.
        return new BA(a, layout, new BA(a.getApplicationContext(), null, null, "com.garnetro.wallpaper", "host"),
                "com.garnetro.wallpaper", "host");
    }

    /** Taps the view and runs what follows. */
    public static void tap(View view) {
        view.performClick();
        settle();
    }

    public static void settle() {
        // Advances the looper clock by 300 ms and runs everything due in that time, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main thread, its clock going on, until the condition holds or 10 s have passed. */
    public static void runUntil(BooleanSupplier condition) {
        // The 10 s limit is wall time, and running out raises nothing, so callers must assert
        // afterwards what they waited for.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
