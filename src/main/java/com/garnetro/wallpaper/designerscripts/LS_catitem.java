/*
 * Splits the given width into three columns for panel1 to panel3, and gives the labels and image
 * panels the width of one column at left 0. Only left and width are set here; scaleAll is never
 * called, so top and height stay untouched.
 */
package com.garnetro.wallpaper.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_catitem
{

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.300);
// Each name must be in the map; a missing key makes get return null and the .vw access throw a
// NullPointerException.
views.get("panel1").vw.setLeft((int)((0)*width));
double rightPlusWidth_panel1 = (0.33299999999999996)*width;
views.get("panel1").vw.setWidth((int)(rightPlusWidth_panel1 - (0)*width));
// The (int) casts truncate. With width 300 the lefts are 0, 99 and 199 and the widths are 99, 99
// and 100.
views.get("panel2").vw.setLeft((int)((0.33299999999999996)*width));
double rightPlusWidth_panel2 = (0.6659999999999999)*width;
views.get("panel2").vw.setWidth((int)(rightPlusWidth_panel2 - (0.33299999999999996)*width));
views.get("panel3").vw.setLeft((int)((0.6659999999999999)*width));
// Using the full width for panel3's right edge gives the last column the leftover pixels.
double rightPlusWidth_panel3 = (1)*width;
views.get("panel3").vw.setWidth((int)(rightPlusWidth_panel3 - (0.6659999999999999)*width));
// All three labels share the first column's left and width rather than following their panels.
views.get("label1").vw.setLeft((int)((0)*width));
double rightPlusWidth_label1 = (0.33299999999999996)*width;
views.get("label1").vw.setWidth((int)(rightPlusWidth_label1 - (0)*width));
views.get("label2").vw.setLeft((int)((0)*width));
double rightPlusWidth_label2 = (0.33299999999999996)*width;
views.get("label2").vw.setWidth((int)(rightPlusWidth_label2 - (0)*width));
views.get("label3").vw.setLeft((int)((0)*width));
double rightPlusWidth_label3 = (0.33299999999999996)*width;
views.get("label3").vw.setWidth((int)(rightPlusWidth_label3 - (0)*width));
views.get("pnlimage1").vw.setLeft((int)((0)*width));
double rightPlusWidth_pnlimage1 = (0.33299999999999996)*width;
views.get("pnlimage1").vw.setWidth((int)(rightPlusWidth_pnlimage1 - (0)*width));
views.get("pnlimage2").vw.setLeft((int)((0)*width));
double rightPlusWidth_pnlimage2 = (0.33299999999999996)*width;
views.get("pnlimage2").vw.setWidth((int)(rightPlusWidth_pnlimage2 - (0)*width));
views.get("pnlimage3").vw.setLeft((int)((0)*width));
double rightPlusWidth_pnlimage3 = (0.33299999999999996)*width;
views.get("pnlimage3").vw.setWidth((int)(rightPlusWidth_pnlimage3 - (0)*width));
}
}
