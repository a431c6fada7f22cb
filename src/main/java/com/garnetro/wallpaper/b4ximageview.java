/*
 * Builds an image view on a base panel made by the designer. _initialize stores the BA, the
 * callback and the event name. _designercreateview must run after it, because it takes the new
 * ImageView's context from ba. It reads the Round, ResizeMode, BackgroundColor and CornersRadius
 * properties, paints the base, and adds an ImageView sized to the base.
 */
package com.garnetro.wallpaper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * An image view made on a base panel: the panel takes the background colour and corners (a circle
 * when round), the image view fills it and shows its bitmap as the resize mode says.
 */
public class b4ximageview {
public BA ba = null;
public Object _mcallback = null;
public String _meventname = "";
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _iv = null;
public boolean _mround = false;
public String _resizemode = "";
public int _mbackgroundcolor = 0;
public int _mcornersradius = 0;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = new B4XViewWrapper();
_mbase.setObject((View) _base);
_mround = (Boolean) _props.Get("Round");
_resizemode = (String) _props.Get("ResizeMode");
_mbackgroundcolor = (Integer) _props.Get("BackgroundColor");
_mcornersradius = (Integer) _props.Get("CornersRadius");
GradientDrawable _bg = new GradientDrawable();
_bg.setColor(_mbackgroundcolor);
// GradientDrawable uses the corner radius only for a RECTANGLE, so when Round is set the radius
// has no visible effect and the base is drawn as an oval.
_bg.setShape(_mround ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
_bg.setCornerRadius(_mcornersradius);
_mbase.getObject().setBackground(_bg);
ImageView _v = new ImageView(ba.context);
// FILL, CENTER and FIT map to FIT_XY, CENTER and FIT_CENTER; any other value, including an empty
// one, gives CENTER_CROP.
_v.setScaleType("FILL".equals(_resizemode) ? ImageView.ScaleType.FIT_XY : "CENTER".equals(_resizemode) ? ImageView.ScaleType.CENTER
: "FIT".equals(_resizemode) ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
_iv = new B4XViewWrapper();
_iv.setObject(_v);
// The size is taken from the base at this moment, and nothing in this class resizes the image view
// if the base changes later.
_iv.SetLayout(0, 0, _mbase.getWidth(), _mbase.getHeight());
((android.view.ViewGroup) _base).addView(_v);
return "";
}
}
