/*
 * Cancels HTTP work for a URL and job from a class instance that `_initialize` must first bind to
 * a `BA`, which `_cancelrequest` then passes to a resumable state machine. The state machine lets
 * the shared client in `httputils2service` have one 100 ms sleep to become initialized. It then
 * reaches that client's dispatcher and cancels the running calls whose request URL matches. Next
 * it scans the service's jobs for the given job and closes that job's stream if it is open.
 */
package com.garnetro.wallpaper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class requestsmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize loads the sub table, and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second `_initialize` call keeps the existing `ba` and only reruns `class_globals`.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garnetro.wallpaper.requestsmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode `_class_globals` is invoked by reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) {
              this.getClass().getMethod("_class_globals", requestsmanager.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public showcategory _showcategory = null;
public showgrid _showgrid = null;
public showimage _showimage = null;
public showlaunch _showlaunch = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but `SubNotFound` is always returned, so no sub is dispatched here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public void _cancelrequest(String _url, httpjob _job) throws Exception{
// Runs synchronously from state 0 until the machine first breaks, which is either at the sleep or
// at the end.
new ResumableSub_CancelRequest(this, _url, _job).resume(ba, null);
}

// Waits once for the HTTP client if needed, cancels running calls for the URL and closes the job's stream.
public static class ResumableSub_CancelRequest extends BA.ResumableSub {
/**
 * Loop positions live in fields so they survive the return made at the sleep.
 */
BA.IterableList group16;
BA.IterableList group8;
int groupLen16;
int groupLen8;
int index16;
int index8;
JavaObject _jo = null;
JavaObject _okhttpclient = null;
List _runningcalls = null;
JavaObject _call = null;
JavaObject _req = null;
String _s = "";
httpjob _j = null;
requestsmanager parent;
String _url;
httpjob _job;

public ResumableSub_CancelRequest(requestsmanager parent, String _url, httpjob _job) {
this.parent = parent;
this._url = _url;
this._job = _job;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (this.state) {
case -1:
break;

case 0:
this.state = 1;
continue;

case 1:
this.state = 10;
if (!httputils2service._httpclient.IsInitialized()) {
// If the client is already initialized, control skips the wait and goes straight to state 10.
this.state = 3;
}
continue;

case 3:
this.state = 4;
Common.Sleep(parent.getActivityBA(), this, 100);
// Setting state 32 after `Sleep` means the later resume continues through 32 to the re-check at 4.
this.state = 32;
break;

case 4:
this.state = 9;
if (!httputils2service._httpclient.IsInitialized()) {
// In state 6 the machine breaks and returns with no sleep pending, so nothing is cancelled and the
// sub never resumes.
this.state = 6;
}
continue;

case 6:
this.state = 9;
break;

case 9:
this.state = 10;
continue;

case 10:
this.state = 11;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), httputils2service._httpclient);
_okhttpclient = new JavaObject();
_okhttpclient = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("client"));
_runningcalls = new List();
// The wrapper's `client` field gives the underlying client, and its dispatcher's `runningCalls()`
// list is wrapped for indexed access.
_runningcalls = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _okhttpclient.RunMethodJO("dispatcher", (Object[]) Common.Null).RunMethod("runningCalls", (Object[]) Common.Null));
continue;

case 11:
this.state = 18;
_call = new JavaObject();
group8 = _runningcalls;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 33;
continue;

case 13:
this.state = 14;
_req = new JavaObject();
_req = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _call.RunMethod("request", (Object[]) Common.Null));
_s = BA.ObjectToString(_req.RunMethod("url", (Object[]) Common.Null));
continue;

case 14:
this.state = 17;
if ((_s).equals(_url)) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
// Every matching call is cancelled, and the jobs loop runs after the last call.
_call.RunMethod("cancel", (Object[]) Common.Null);
continue;

case 17:
this.state = 34;
continue;

case 18:
this.state = 31;
group16 = httputils2service._jobs.Values();
index16 = 0;
groupLen16 = group16.getSize();
this.state = 35;
continue;

case 20:
this.state = 21;
continue;

case 21:
this.state = 30;
if ((_j).equals(_job)) {
this.state = 23;
}
continue;

case 23:
this.state = 24;
continue;

case 24:
this.state = 29;
if (_j._stream.IsInitialized()) {
this.state = 26;
}
continue;

case 26:
this.state = 29;
_j._stream.Close();
continue;

case 29:
this.state = 30;
// This break returns from `resume` with nothing scheduled, so the first matching job ends the sub
// and any later jobs are not visited.
break;

case 30:
this.state = 36;
continue;

case 31:
this.state = -1;
continue;

case 32:
this.state = 4;
continue;

case 33:
this.state = 18;
// Loop layout: state 33 tests the index, states 13 to 17 form the body, and state 34 increments,
// with the jobs loop using 35, 20 to 30 and 36.
if (index8 < groupLen8) {
this.state = 13;
_call = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), group8.Get(index8));
}
continue;

case 34:
this.state = 33;
index8++;
continue;

case 35:
this.state = 31;
if (index16 < groupLen16) {
this.state = 20;
_j = (httpjob) group16.Get(index16);
}
continue;

case 36:
this.state = 35;
index16++;
continue;

default:
continue;
}
return;
}
}
}
}
