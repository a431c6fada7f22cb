/*
 * Shows one wallpaper image downloaded over HTTP and lets the user save it as a JPEG, set it as
 * the device wallpaper, go back to the grid screen or tap a random banner. Android lifecycle
 * callbacks feed the BA runtime: onCreate polls with WaitForLayout until the root layout is
 * measured, then afterFirstLayout builds the activity context and raises globals, activity_create
 * and activity_resume in that order. The underscore-prefixed static methods are the event
 * handlers. The ResumableSub classes run their asynchronous steps as state machines that suspend
 * on WaitFor and continue when the matching event fires. Static fields such as mostCurrent and
 * processBA are shared by every instance in the process.
 */
package com.garnetro.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class showimage extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set, and read by the static handlers through their mostCurrent
	 * field accesses.
	 */
	public static showimage mostCurrent;
	/**
	 * Guards WaitForLayout so the first-layout work runs once per onCreate, which resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as that
	 * event's first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide runtime context, built by the first onCreate and reused by later instances.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so that the next onCreate can finish
     * it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused state
     * unchanged.
     */
    public static boolean dontPause;
    /**
     * Tri-state caches for this field and the next: null until the first key event checks whether
     * an activity_keypress or activity_keyup handler exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_main = null;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_top = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_back = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_save = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_wall = null;
/**
 * Value from 1 to 6 chosen by _pickbannerimage to select the banner asset.
 */
public static int _bannerindex = 0;
/**
 * Replaced by a freshly preloaded interstitial on each resume and shown after the save and
 * wallpaper flows.
 */
public JavaObject _interstitialad = null;
/**
 * Given its context in activity_create, then passed to preload and show.
 */
public JavaObject _adhelper = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_bannerad = null;
public b4a.example.dateutils _dateutils = null;
public com.garnetro.wallpaper.main _main = null;
public com.garnetro.wallpaper.showcategory _showcategory = null;
public com.garnetro.wallpaper.showgrid _showgrid = null;
public com.garnetro.wallpaper.showlaunch _showlaunch = null;
public com.garnetro.wallpaper.starter _starter = null;
public com.garnetro.wallpaper.xuiviewsutils _xuiviewsutils = null;
public com.garnetro.wallpaper.b4xcollections _b4xcollections = null;
public com.garnetro.wallpaper.httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process creates processBA and loads its handler table.
        // Later instances instead finish any leftover instance recorded by onPause.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.garnetro.wallpaper",
                    "com.garnetro.wallpaper.showimage");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (showimage).");
                previous.finish();
            }
        }
        // Keeps the activity marked as paused until afterFirstLayout has raised its create and
        // resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the activity context reference until afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
        // Window features must be requested before setContentView, so the layout is created and
        // attached only after them.
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The first layout poll is posted from here, 5 ms later, only when the starter helper
        // returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout, so only
        // mostCurrent builds its context and raises events.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.garnetro.wallpaper",
                    "com.garnetro.wallpaper.showimage");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Resets the shared ViewWrapper id counter before this activity's views are created.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Only in shell-mode runtime: raises SHELL once per process, raises CREATE with the
            // activity objects, then reinitializes the wrapper.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.garnetro.wallpaper.showimage", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Order matters: process globals first, then _globals creates the view and ad
            // wrappers, which activity_create and the handlers it calls then use.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (showimage) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after the first create so that later instances report isFirst as false.
            isFirst = false;
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (showimage) Resume **");
                // The first resume event is raised here, because onResume only posts a
                // ResumeMessage once activityBA exists, and it does not exist yet on the first
                // pass.
                processBA.raiseEvent(null, "activity_resume");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        // Rebuilds the options menu by reflection so that items added during
                        // activity_create appear.
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Created lazily; onCreateOptionsMenu adds whatever items were collected here.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Only when an activity_actionbarhomeclick handler exists is the action-bar home
            // button enabled, by reflection. Failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // Returning false when there are no items means no options menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class)
                                .invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises its event name, lowercased, plus "_click"; for example, an item
            // with event Save raises save_click.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button id raises activity_actionbarhomeclick; any other id goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler exists, and it passes the new focus state.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class used as the event target for the HTTP job in ResumableSub_DownloadImage.
     */
    public static Class<?> getObject() {
        return showimage.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        // Without an activity_keypress handler, every key goes to the default handling.
        if (onKeySubExist) {
            // the back key is handled after the event returns
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys, and back on older systems, raise the event at once; keys the handler
            // leaves unhandled fall through.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null or true result from activity_keyup consumes the key; false lets the default
            // handling run.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current, fully created instance runs the pause logic.
        if (_activity != null && this == mostCurrent) {
            // Any open message box is dismissed before the pause event.
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (showimage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            } else {
                BA.LogInfo("** Activity (showimage) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                // The user-closed flag is whether the activity is finishing; for example, it is
                // true after back finishes it through HandleKeyDelayed.
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // An instance that is not finishing is remembered so that the next onCreate finishes
            // it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the leftover link because this instance is gone.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again before the posted resume message checks mostCurrent.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null until the first layout, so on that pass the resume event comes from
        // afterFirstLayout instead.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime gets the full result first; hooks see only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, handled by _globals.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            // One event per permission. Both arrays are indexed together, so they must be the same
            // length.
            Object[] args = {permissions[index], grantResults[index] == PackageManager.PERMISSION_GRANTED};
            // Each event carries the permission name and a granted flag; for example, a denied
            // storage permission gives {name, false}. It resumes a sub waiting on
            // activity_permissionresult, such as the save flow.
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        // Looks up initializeProcessGlobals on the main class of the app package by reflection.
        // Any failure is rethrown unchecked and aborts the first-layout setup.
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Loads the "showimage" layout, positions the views and starts the image download, then gives the
 * ad helper its context. That context has to exist before activity_resume preloads an
 * interstitial.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("showimage",mostCurrent.activityBA);
_layoutviews();
_loadmainimage();
mostCurrent._adhelper.InitializeContext(processBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, including the first: reloads the image, picks a new banner and preloads a
 * fresh interstitial with the DEFAULT ad id. On a first start, activity_create and this handler
 * each start a download.
 */
public static String  _activity_resume() throws Exception{
_loadmainimage();
_pickbannerimage();
mostCurrent._interstitialad = _loadinterstitial("DEFAULT");
return "";
}
/**
 * Replaces every view and ad wrapper with a new, uninitialized object and resets the banner index,
 * before activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._img_main = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._pnl_top = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._img_back = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_save = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_wall = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bannerindex = (int) (0);
mostCurrent._interstitialad = new JavaObject();
mostCurrent._adhelper = new JavaObject();
mostCurrent._img_bannerad = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _img_back_click() throws Exception{
// Starts the showgrid activity by name.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"showgrid");
return "";
}
public static String  _img_bannerad_click() throws Exception{
// Opens the banner's target address with a VIEW intent that SetComponent pins to one browser
// component.
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","http://ads.example/");
_i.SetComponent("com.android.chrome/com.google.android.apps.chrome.Main");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static void  _img_save_click() throws Exception{
// Runs the save flow asynchronously; this call returns at the flow's first WaitFor.
ResumableSub_img_Save_Click rsub = new ResumableSub_img_Save_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine: each case sets the next state and breaks back into the loop. A return after
 * WaitFor suspends it, and the runtime calls resume again with the event arguments in result.
 * State -1 ends it.
 */
public static class ResumableSub_img_Save_Click extends BA.ResumableSub {
public ResumableSub_img_Save_Click(com.garnetro.wallpaper.showimage parent) {
this.parent = parent;
}
com.garnetro.wallpaper.showimage parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Asks for the write-storage permission, then suspends until activity_permissionresult fires;
// resuming enters state 7.
parent.mostCurrent._permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// result holds the permission name and the granted flag sent by onRequestPermissionsResult.
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Names the file "wallpaper" plus a random number from 1 to 99999, for example wallpaper4217.
// SaveFile has no WaitFor, so it completes before this call returns.
com.garnetro.wallpaper.showimage._savefile("wallpaper"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100000))));
 if (true) break;

case 5:
this.state = 6;
// A denied permission only shows a short error toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error saving Picture"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
;
// Both outcomes end by showing the preloaded interstitial, passing it the ad helper's object.
parent.mostCurrent._interstitialad.RunMethod("show",new Object[]{parent.mostCurrent._adhelper.getObject()});
if (true) break;

            }
        }
    }
}
/**
 * Empty handler for the event that the save flow waits on.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Starts the save sub and wraps it so that a caller could wait for its result. With no WaitFor
 * inside, it finishes during the first resume call.
 */
public static Common.ResumableSubWrapper  _savefile(String _bmpfilename) throws Exception{
ResumableSub_SaveFile rsub = new ResumableSub_SaveFile(null,_bmpfilename);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SaveFile extends BA.ResumableSub {
public ResumableSub_SaveFile(com.garnetro.wallpaper.showimage parent,String _bmpfilename) {
this.parent = parent;
this._bmpfilename = _bmpfilename;
}
com.garnetro.wallpaper.showimage parent;
String _bmpfilename;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out;
String _fname = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Takes the bitmap currently shown in the main image view.
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.mostCurrent._img_main.getBitmap()));
if (true) break;

case 1:
this.state = 4;
// An empty name skips writing and leaves _fname empty, so the toast then reads only "Picture saved
// in ".
if (_bmpfilename.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_fname = "";
_fname = parent.mostCurrent._permissions.GetSafeDirDefaultExternal("")+_bmpfilename.trim()+".jpg";
// Writes to the app's default external directory. Because append is false, a file with the same
// name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent.mostCurrent._permissions.GetSafeDirDefaultExternal(""),_bmpfilename.trim()+".jpg",anywheresoftware.b4a.keywords.Common.False);
// Compresses as JPEG at quality 100.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("62818065",parent.mostCurrent._permissions.GetSafeDirDefaultExternal(""),0);
 if (true) break;

case 4:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Picture saved in "+_fname),anywheresoftware.b4a.keywords.Common.True);
// the saved bitmap is the result of the resumable sub
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _bmp);
return;

            }
        }
    }
}
public static void  _img_wall_click() throws Exception{
// Runs the wallpaper flow asynchronously; this call returns once the dialog opens.
ResumableSub_img_Wall_Click rsub = new ResumableSub_img_Wall_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_img_Wall_Click extends BA.ResumableSub {
public ResumableSub_img_Wall_Click(com.garnetro.wallpaper.showimage parent) {
this.parent = parent;
}
com.garnetro.wallpaper.showimage parent;
int _result = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Shows an Ok/Cancel dialog with no icon and suspends until msgbox_result; resuming enters state 5
// with the button code.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do You Want To Set As Wallpaper ?"),BA.ObjectToCharSequence("WallPaper"),"Ok","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only Ok (POSITIVE) sets the wallpaper; Cancel or any other response goes straight to showing the
// ad.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Stretches the displayed bitmap to 100% of the activity width and height, for example 1080 by
// 1920, whatever its own aspect ratio.
_bmp1 = parent._scalebitmap((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.mostCurrent._img_main.getBitmap())),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// set the scaled bitmap through WallpaperManager
_r.Target = _r.RunStaticMethod("android.app.WallpaperManager","getInstance",new Object[]{(Object)(_r.GetContext(processBA))},new String[]{"android.content.Context"});
_r.RunMethod4("setBitmap",new Object[]{(Object)(_bmp1.getObject())},new String[]{"android.graphics.Bitmap"});
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Image Saved As Wallpaper"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 4:
this.state = -1;
;
// Shown after either answer.
parent.mostCurrent._interstitialad.RunMethod("show",new Object[]{parent.mostCurrent._adhelper.getObject()});
if (true) break;

            }
        }
    }
}
/**
 * Empty handler for the event that the wallpaper flow waits on.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _pickbannerimage() throws Exception{
// show one of the six banner images from the assets at random
_bannerindex = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (7));
// Rnd's upper bound is exclusive, so values run from 1 to 6. switchObjectToInt maps each value to
// its position; for example, 4 becomes case 3, which loads 4.png.
switch (BA.switchObjectToInt(_bannerindex,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: {
mostCurrent._img_bannerad.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.png").getObject()));
 break; }
case 1: {
mostCurrent._img_bannerad.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"2.png").getObject()));
 break; }
case 2: {
mostCurrent._img_bannerad.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"3.png").getObject()));
 break; }
case 3: {
mostCurrent._img_bannerad.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"4.png").getObject()));
 break; }
case 4: {
mostCurrent._img_bannerad.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"5.png").getObject()));
 break; }
case 5: {
mostCurrent._img_bannerad.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"6.png").getObject()));
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Worked for a 1080 by 1920 activity: banner 135 high at the bottom, top panel about 154 high,
 * buttons about 77 square, and main image about 1631 high starting at y 154. The image therefore
 * ends at 1785, where the banner starts. Buttons sit 2% of the height below the top.
 */
public static String  _layoutviews() throws Exception{
int _adheight = 0;
int _topheight = 0;
int _buttonwidth = 0;
int _picheight = 0;
// banner height is an eighth of the activity width
_adheight = (int) (mostCurrent._activity.getWidth()*0.125);
// Height minus 92% of it, so about 8% of the height.
_topheight = (int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (92),mostCurrent.activityBA));
// About 4% of the height, used as both the width and the height of each button.
_buttonwidth = (int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (96),mostCurrent.activityBA));
// What remains after the top panel and the banner.
_picheight = (int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA)-_adheight);
mostCurrent._pnl_top.SetLayout((int) (0),(int) (0),mostCurrent._activity.getWidth(),_topheight);
mostCurrent._img_main.SetLayout((int) (0),_topheight,mostCurrent._activity.getWidth(),_picheight);
mostCurrent._img_back.SetLayout((int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA)),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98),mostCurrent.activityBA)),_buttonwidth,_buttonwidth);
// Placed left of the wall button: width minus 10% minus two button widths, for example 1080 - 108
// - 154 = 818.
mostCurrent._img_save.SetLayout((int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-_buttonwidth*2),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98),mostCurrent.activityBA)),_buttonwidth,_buttonwidth);
// Width minus 5% minus one button width, for example 1080 - 54 - 77 = 949.
mostCurrent._img_wall.SetLayout((int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)-_buttonwidth),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98),mostCurrent.activityBA)),_buttonwidth,_buttonwidth);
mostCurrent._img_bannerad.SetLayout((int) (0),(int) (mostCurrent._activity.getHeight()-_adheight),mostCurrent._activity.getWidth(),_adheight);
return "";
}
/**
 * Calls Bitmap.createScaledBitmap by reflection with filtering on. The result has exactly the
 * given size, regardless of the input's aspect ratio.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _scalebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _input,int _imagewidth,int _imageheight) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _outputwb = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_outputwb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_outputwb = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_r.RunStaticMethod("android.graphics.Bitmap","createScaledBitmap",new Object[]{_input.getObject(),(Object)(_imagewidth),(Object)(_imageheight),(Object)(anywheresoftware.b4a.keywords.Common.True)},new String[]{"android.graphics.Bitmap","java.lang.int","java.lang.int","java.lang.boolean"})));
return _outputwb;
}
public static String  _loadmainimage() throws Exception{
String _downloadurl = "";
// Joins the starter's base, folder and name; for example, base B, folder "cats" and name "7" give
// B + "cats/7.jpg".
_downloadurl = mostCurrent._starter._imagebaseurl+mostCurrent._starter._imagefolder+"/"+mostCurrent._starter._imagename+".jpg";
anywheresoftware.b4a.keywords.Common.LogImpl("62555909",_downloadurl,0);
// The download runs asynchronously, so this returns before the image arrives.
_downloadimage(_downloadurl,mostCurrent._img_main);
return "";
}
public static void  _downloadimage(String _link,anywheresoftware.b4a.objects.ImageViewWrapper _iv) throws Exception{
ResumableSub_DownloadImage rsub = new ResumableSub_DownloadImage(null,_link,_iv);
rsub.resume(processBA, null);
}
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(com.garnetro.wallpaper.showimage parent,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _iv) {
this.parent = parent;
this._link = _link;
this._iv = _iv;
}
com.garnetro.wallpaper.showimage parent;
String _link;
anywheresoftware.b4a.objects.ImageViewWrapper _iv;
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_job = new httpjob();
// Uses this activity class as the job's event target, so that its jobdone completes the WaitFor
// below.
_job._initialize(processBA,"",showimage.getObject());
_job._download(_link);
// Non-cancelable progress dialog, shown until state 6 hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Image. Please Wait"),anywheresoftware.b4a.keywords.Common.False);
// Waits for jobdone from this job only; resuming enters state 7 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 7;
return;
case 7:
this.state = 1;
_job = (httpjob) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_job._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// On success, sets the bitmap resized to the activity width and height, with the third flag set to
// true.
_iv.setBitmap((android.graphics.Bitmap)(_job._getbitmapresize(parent.mostCurrent._activity.getWidth(),parent.mostCurrent._activity.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 if (true) break;

case 5:
this.state = 6;
// On failure, only the error message is logged, and the view keeps whatever it showed before.
anywheresoftware.b4a.keywords.Common.LogImpl("62686990",_job._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
;
// Both branches hide the dialog and release the job.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_job._release();
if (true) break;

            }
        }
    }
}
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Receives every call made on the interstitial listener proxy, logs the method name and its
 * arguments as a list, and returns Null to the caller.
 */
public static Object  _listener_event(String _methodname,Object[] _args) throws Exception{
if (_args!= null){
anywheresoftware.b4a.keywords.Common.LogImpl("63080195",_methodname+": "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.ArrayToList(_args)),0);
}else {
anywheresoftware.b4a.keywords.Common.LogImpl("63080197",_methodname,0);
};
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Builds an interstitial by reflection. The ad id is the static field named by the argument, for
 * example "DEFAULT", and the listener proxy routes callbacks to _listener_event. Preload uses the
 * ad helper's object, so InitializeContext in activity_create has to come first.
 */
public static JavaObject  _loadinterstitial(String _interstitialid) throws Exception{
JavaObject _adid = null;
JavaObject _builder = null;
JavaObject _iad = null;
_adid = new JavaObject();
_adid.InitializeStatic("com.appbrain.AdId");
_builder = new JavaObject();
_iad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _builder.InitializeStatic("com.appbrain.InterstitialBuilder").RunMethod("create",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
_iad.RunMethod("setAdId",new Object[]{_adid.GetField(_interstitialid)});
_iad.RunMethod("setListener",new Object[]{_iad.CreateEventFromUI(processBA,"com.appbrain.InterstitialListener","listener",anywheresoftware.b4a.keywords.Common.Null)});
_iad.RunMethod("preload",new Object[]{(Object)(mostCurrent._adhelper.getObject())});
return _iad;
}

    /**
     * Raises activity_resume for each later onResume. It is posted to the handler, so it runs
     * after the lifecycle call returns.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            showimage current = showimage.mostCurrent;
            // Skipped when another instance became current, or the activity was collected, before
            // the message ran.
            if (current == null || current != activity.get()) {
                return;
            }
            showimage.processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showimage) Resume **");
            // Checked again right before raising.
            if (current != showimage.mostCurrent) {
                return;
            }
            showimage.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Raises activity_keypress either later through run, for back on newer systems, or at once
     * through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) showimage.processBA.raiseEvent2(showimage.this._activity, false,
                    "activity_keypress", false, keyCode);
            // A null or true result means the handler consumed the key.
            if (handled == null || handled) {
                return true;
            }
            // A back key the handler did not consume finishes the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showimage.this.finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Raises the item's click event on the UI path with the item title as sender, and always
     * reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            showimage.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops if the first-layout work has already run.
            if (showimage.afterFirstLayout) {
                return;
            }
            // Stops if no instance is current.
            if (showimage.mostCurrent == null) {
                return;
            }
            // wait until the layout has been measured
            if (showimage.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout params to the measured height and width.
            showimage.mostCurrent.layout.getLayoutParams().height = showimage.mostCurrent.layout.getHeight();
            showimage.mostCurrent.layout.getLayoutParams().width = showimage.mostCurrent.layout.getWidth();
            showimage.afterFirstLayout = true;
            showimage.mostCurrent.afterFirstLayout();
        }
    }
}
