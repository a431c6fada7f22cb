/*
 * Holds the state of one download. _download records the link and hands the job to
 * httputils2service, which fills _file, _stream, _success and _errormessage. After jobdone,
 * _getbitmapresize reads the file back and _release deletes it, so _release must come last.
 */
package com.garnetro.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * One download: _download submits it to httputils2service, and when it ends jobdone(job) is raised
 * on the BA it was initialized with, with the job as sender.
 */
public class httpjob {
public BA _ba = null;
public String _jobname = "";
public Object _target = null;
public String _link = "";
public boolean _success = false;
public String _errormessage = "";
public File.InputStreamWrapper _stream = new File.InputStreamWrapper();
public java.io.File _file = null;
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
this._ba = _ba;
_jobname = _name;
this._target = _target;
return "";
}
public String  _download(String _link) throws Exception{
this._link = _link;
httputils2service._submitjob(this);
return "";
}
// Decodes the downloaded image to fit width x height; with _keepratio its sides keep their ratio.
public CanvasWrapper.BitmapWrapper  _getbitmapresize(int _width,int _height,boolean _keepratio) throws Exception{
// Needs a finished job with _success true: a job that failed may have no file, or only part of the
// body.
Bitmap _b = BitmapFactory.decodeFile(_file.getPath());
float _sx = _width / (float) _b.getWidth();
float _sy = _height / (float) _b.getHeight();
// Example: fitting a 200x100 image into 400x400 gives sx 2 and sy 4; keeping the ratio uses 2 for
// both sides (400x200), otherwise the result is 400x400.
if (_keepratio) {
_sx = _sy = Math.min(_sx, _sy);
}
CanvasWrapper.BitmapWrapper _bw = new CanvasWrapper.BitmapWrapper();
// Each side is at least 1 pixel, so a very small scale cannot ask for a zero-size bitmap.
_bw.setObject(Bitmap.createScaledBitmap(_b, Math.max(1, (int) (_b.getWidth() * _sx)), Math.max(1, (int) (_b.getHeight() * _sy)), true));
return _bw;
}
public String  _release() throws Exception{
if (_file != null) {
_file.delete();
}
return "";
}
}
