package com.garnetro.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** The host's part: opens showimage as Android starts an activity, and runs the main thread. */
public class Host {
    /** Opens showimage for base + folder/name.jpg and waits until its downloads are done. */
    public static showimage open(String base, String folder, String name) {
        showimage.processBA = null;
        showimage.isFirst = true;
        main.initializeProcessGlobals();
        starter._imagebaseurl = base;
        starter._imagefolder = folder;
        starter._imagename = name;
        Robolectric.buildActivity(showimage.class).setup();
        runUntil(() -> showimage.mostCurrent._img_main != null && showimage.mostCurrent._img_main.IsInitialized()
                && httputils2service._jobs.getObject().isEmpty());
        return showimage.mostCurrent;
    }

    /** Runs the main thread, its clock going on, until the condition holds or 10 s have passed. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
