/*
 * Places panel1 to panel3 side by side at 33% of the width each, and gives the three image panels
 * one column's width at left 0.
 */
package com.garnetro.wallpaper.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_item
{

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.300);
views.get("panel1").vw.setLeft((int)((0)*width));
double rightPlusWidth_panel1 = (0.33)*width;
views.get("panel1").vw.setWidth((int)(rightPlusWidth_panel1 - (0)*width));
views.get("panel2").vw.setLeft((int)((0.33)*width));
double rightPlusWidth_panel2 = (0.66)*width;
views.get("panel2").vw.setWidth((int)(rightPlusWidth_panel2 - (0.33)*width));
views.get("panel3").vw.setLeft((int)((0.66)*width));
// The right edge stops at 99% of the width. With width 200 the lefts are 0, 66 and 132, each width
// is 66, and 2 pixels stay empty on the right.
double rightPlusWidth_panel3 = (0.99)*width;
views.get("panel3").vw.setWidth((int)(rightPlusWidth_panel3 - (0.66)*width));
views.get("pnlimage1").vw.setLeft((int)((0)*width));
double rightPlusWidth_pnlimage1 = (0.33)*width;
views.get("pnlimage1").vw.setWidth((int)(rightPlusWidth_pnlimage1 - (0)*width));
views.get("pnlimage2").vw.setLeft((int)((0)*width));
double rightPlusWidth_pnlimage2 = (0.33)*width;
views.get("pnlimage2").vw.setWidth((int)(rightPlusWidth_pnlimage2 - (0)*width));
views.get("pnlimage3").vw.setLeft((int)((0)*width));
double rightPlusWidth_pnlimage3 = (0.33)*width;
views.get("pnlimage3").vw.setWidth((int)(rightPlusWidth_pnlimage3 - (0)*width));
}
}
