/*
 * Checks under Robolectric where the designer scripts of the item, catitem and showimage layouts
 * place their views. Each check loads a layout into a freshly measured activity BA and compares
 * the margin layout params with values computed from the parent's size. Every load gets a new
 * activity, so layouts never stack.
 */
package com.garnetro.wallpaper;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesignerScriptsTest {
    private static void assertPlace(BA ba, int id, int left, int width) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ba.activity.findViewById(id).getLayoutParams();
        assertEquals(left, lp.leftMargin);
        assertEquals(width, lp.width);
    }

    /**
     * Panel i spans stops[i] to stops[i+1] of the width, truncated, and every image spans the
     * first column from 0. With a width of 1000 and the item stops, the panels start at 0, 330 and
     * 660 and are each 330 wide.
     */
    private static void assertColumns(String layout, double[] stops, int[] panels, int[] images) throws Exception {
        BA ba = Host.activityBA();
        new ActivityWrapper(ba, "activity").LoadLayout(layout, ba);
        int w = ba.vg.getWidth();
        for (int i = 0; i < 3; i++) {
            assertPlace(ba, panels[i], (int) (stops[i] * w), (int) (stops[i + 1] * w - stops[i] * w));
            assertPlace(ba, images[i], 0, (int) (stops[1] * w));
        }
    }

    @Test
    public void itemAndCatitemPutTheirColumnsWhereTheScriptsSay() throws Exception {
        int[] panels = {R.id.panel1, R.id.panel2, R.id.panel3}, images = {R.id.pnlimage1, R.id.pnlimage2, R.id.pnlimage3};
        assertColumns("item", new double[]{0, 0.33, 0.66, 0.99}, panels, images);
        assertColumns("catitem", new double[]{0, 0.33299999999999996, 0.6659999999999999, 1}, panels, images);
        BA ba = Host.activityBA();
        new ActivityWrapper(ba, "activity").LoadLayout("catitem", ba);
        assertPlace(ba, R.id.label3, 0, (int) (0.33299999999999996 * ba.vg.getWidth()));
    }

    @Test
    public void scaleAllScalesEveryViewByTheAutoscale() throws Exception {
        BA ba = Host.activityBA();
        new ActivityWrapper(ba, "activity").LoadLayout("showimage", ba);
        // The expected autoscale grows by 0.3 for each further 750 dip of width plus height: a sum
        // of 750 dip gives 1, and 1500 dip gives 1.3.
        double scale = 1 + 0.3 * ((ba.vg.getWidth() + ba.vg.getHeight()) / (750 * Common.Density) - 1);
        View main = ba.activity.findViewById(R.id.img_main);
        assertEquals((int) (Common.DipToCurrent(320) * scale), main.getLayoutParams().width);
        assertEquals((int) (Common.DipToCurrent(380) * scale), main.getLayoutParams().height);
        assertEquals((int) (Common.DipToCurrent(40) * scale), ((ViewGroup.MarginLayoutParams) main.getLayoutParams()).topMargin);
    }
}
