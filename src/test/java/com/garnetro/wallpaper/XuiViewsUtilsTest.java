/*
 * Tests the xuiviewsutils helpers on a measured activity BA: the bottom filler of a
 * customlistview, the image view and label it creates, and the setters for alpha, haptic feedback,
 * bitmap and text.
 */
package com.garnetro.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example3.customlistview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XuiViewsUtilsTest {
    private static void addItem(BA ba, customlistview clv, int height) {
        B4XViewWrapper p = xuiviewsutils.xui.CreatePanel(ba, "");
        p.SetLayout(0, 0, 300, height);
        clv._add(p, "");
    }

    @Test
    public void addBottomFillerFillsOnlyTheGapBelowTheItems() throws Exception {
        BA ba = Host.activityBA();
        customlistview clv = new customlistview(ba, 300, 800, 2);
        xuiviewsutils._addbottomfiller(ba, clv, 0xff00ff00);
        assertEquals(0, clv._getsize());
        addItem(ba, clv, 200);
        xuiviewsutils._addbottomfiller(ba, clv, 0xff00ff00);
        assertEquals(2, clv._getsize());
        B4XViewWrapper filler = clv._getrawlistitem(1).Panel;
        // The filler takes the list height minus the items and 3 dip: with one 200-high item, and
        // 3 dip being 3 pixels, it is 800 - 200 - 3 = 597.
        assertEquals(800 - 200 - Common.DipToCurrent(3), filler.getHeight());
        assertEquals(0xff00ff00, ((ColorDrawable) filler.getObject().getBackground()).getColor());
        // The expected content height adds 2 pixels besides the item and the filler, so with the
        // numbers above it is 200 + 2 + 597 = 799.
        assertEquals(200 + 2 + filler.getHeight(), clv._sv.getScrollViewContentHeight());
        customlistview full = new customlistview(ba, 300, 800, 2);
        addItem(ba, full, 800);
        xuiviewsutils._addbottomfiller(ba, full, 0xff00ff00);
        // An item that already fills the 800-pixel height leaves no gap, so no filler is added and
        // the size stays 1.
        assertEquals(1, full._getsize());
    }

    @Test
    public void createsAnImageViewAndALabel() throws Exception {
        BA ba = Host.activityBA();
        b4ximageview iv = xuiviewsutils._createimageview(ba);
        assertEquals(Common.DipToCurrent(100), iv._mbase.getWidth());
        GradientDrawable bg = (GradientDrawable) iv._mbase.getObject().getBackground();
        // A grey RECTANGLE with radius 0 and FIT_CENTER is what b4ximageview builds for Round
        // false, CornersRadius 0 and ResizeMode FIT.
        assertEquals(0xffaaaaaa, bg.getColor().getDefaultColor());
        assertEquals(0, bg.getCornerRadius(), 0);
        assertEquals(GradientDrawable.RECTANGLE, bg.getShape());
        assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) iv._iv.getObject()).getScaleType());
        assertTrue(xuiviewsutils._createlabel(ba).getObject() instanceof TextView);
    }

    @Test
    public void setsAlphaBitmapTextAndHapticFeedback() throws Exception {
        BA ba = Host.activityBA();
        B4XViewWrapper v = new B4XViewWrapper();
        v.setObject(new ImageView(ba.context));
        xuiviewsutils._setviewalpha(ba, v, 0.5f);
        assertEquals(0.5f, v.getObject().getAlpha(), 0);
        xuiviewsutils._performhapticfeedback(ba, v);
        // 1 is HapticFeedbackConstants.VIRTUAL_KEY.
        assertEquals(1, shadowOf(v.getObject()).lastHapticFeedbackPerformed());
        B4XViewWrapper.B4XBitmapWrapper bmp = new B4XViewWrapper.B4XBitmapWrapper();
        bmp.setObject(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888));
        xuiviewsutils._setviewbitmap(ba, v, bmp);
        // assertSame checks that the ImageView shows the very bitmap passed in, not a copy.
        assertSame(bmp.getObject(), ((BitmapDrawable) ((ImageView) v.getObject()).getDrawable()).getBitmap());
        // The bitmap is stretched to the view: the ImageView default of FIT_CENTER is replaced by
        // FIT_XY.
        assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) v.getObject()).getScaleType());
        B4XViewWrapper label = xuiviewsutils._createlabel(ba);
        xuiviewsutils._setviewtext(ba, label, 42);
        assertEquals("42", ((TextView) label.getObject()).getText().toString());
    }
}
