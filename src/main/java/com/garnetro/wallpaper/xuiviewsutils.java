/*
 * Static view helpers built on the shared XUI object: padding a custom list view with a bottom
 * filler panel, creating a default image view or label, and setting alpha, bitmap or text, plus
 * haptic feedback by reflection. _process_globals creates xui, so it must run before
 * _addbottomfiller or _createimageview, which both call xui.CreatePanel.
 */
package com.garnetro.wallpaper;

import android.view.HapticFeedbackConstants;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class xuiviewsutils {
public static boolean initialized = false;
/**
 * Stays null until _process_globals assigns a new XUI.
 */
public static B4XViewWrapper.XUI xui = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.garnetro.wallpaper.main _main = null;
public com.garnetro.wallpaper.showcategory _showcategory = null;
public com.garnetro.wallpaper.showgrid _showgrid = null;
public com.garnetro.wallpaper.showimage _showimage = null;
public com.garnetro.wallpaper.showlaunch _showlaunch = null;
public com.garnetro.wallpaper.starter _starter = null;
public com.garnetro.wallpaper.b4xcollections _b4xcollections = null;
public com.garnetro.wallpaper.httputils2service _httputils2service = null;
/**
 * Appends a panel of color _c that fills the gap between the last item's bottom and the list
 * view's bottom, less 3 dip. With view height 800, last offset 500 and panel height 100, the gap
 * is 200, so the filler is 197 pixels at scale 1, or 202 on B4J.
 */
public static String  _addbottomfiller(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _clv,int _c) throws Exception{
b4a.example3.customlistview._clvitem _last = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _h = 0;
// An empty list has no last item to measure, so it returns without adding anything.
if (_clv._getsize()==0) { 
if (true) return "";};
_last = _clv._getrawlistitem((int) (_clv._getsize()-1));
// Adds a filler panel when the items do not reach the bottom of the list view
if (_last.Offset+_last.Panel.getHeight()<_clv._asview().getHeight()) { 
// Uses the process BA when there is one, and otherwise the BA that was passed in.
_p = xui.CreatePanel(_ba.processBA!=null?_ba.processBA:_ba,"stub");
_p.setColor(_c);
_h = (int) (_clv._asview().getHeight()-_last.Offset-_last.Panel.getHeight()-Common.DipToCurrent((int) (3)));
if (xui.getIsB4J()) { 
_h = (int) (_h+5);};
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clv._asview().getWidth(),_h);
_clv._add(_p,"");
// After the filler is added, one divider size is taken off the scroll content height.
_clv._sv.setScrollViewContentHeight((int) (_clv._sv.getScrollViewContentHeight()-_clv._getdividersize()));
 };
return "";
}
public static b4ximageview  _createimageview(anywheresoftware.b4a.BA _ba) throws Exception{
b4ximageview _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
_iv = new b4ximageview();
_iv._initialize(_ba,Common.Null,"");
_p = xui.CreatePanel(_ba.processBA!=null?_ba.processBA:_ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (100)));
// Builds the view on a 100x100 dip base panel with a null label. It is square-cornered and uses
// FIT resize with a gray background.
_iv._designercreateview(_p.getObject(),(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Null),Common.createMap(new Object[] {(Object)("Round"),(Object)(false),(Object)("ResizeMode"),(Object)("FIT"),(Object)("BackgroundColor"),(Object)(0xffaaaaaa),(Object)("CornersRadius"),(Object)(0)}));
return _iv;
}
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createlabel(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
return (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject());
}
/**
 * Always throws, because a code module has no instance object.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Only sets the flag; later calls change nothing until _process_globals clears it.
 */
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
if (initialized == false) { 
initialized = true;
 };
return "";
}
/**
 * Calls the Android view method by reflection with the virtual key feedback constant.
 */
public static String  _performhapticfeedback(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _b4xview) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_initialize(_ba);
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _b4xview.getObject());
_jo.RunMethod("performHapticFeedback",new Object[]{(Object)(HapticFeedbackConstants.VIRTUAL_KEY)});
return "";
}
/**
 * Clears the flag and replaces xui with a new instance.
 */
public static String  _process_globals() throws Exception{
initialized = false;
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Calls setAlpha by reflection on the underlying view, passing the alpha as a float.
 */
public static String  _setviewalpha(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _b4xview,float _alpha) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _b4xview.getObject());
_jo.RunMethod("setAlpha",new Object[]{(Object)(_alpha)});
return "";
}
public static String  _setviewbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _b4xview,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_b4xview.SetBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Casts the underlying object to ImageView, so a view that is not an ImageView throws a
// ClassCastException here after its bitmap is already set.
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_b4xview.getObject()));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
/**
 * Any object is turned into a character sequence before it is set as the view text.
 */
public static String  _setviewtext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _b4xview,Object _text) throws Exception{
_b4xview.setText(BA.ObjectToCharSequence(_text));
return "";
}
}
