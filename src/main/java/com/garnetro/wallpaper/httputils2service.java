/*
 * Sends each job's GET through one shared OkHttp client, streams the body to cache/job<id>, and
 * reports the result through _complete. _process_globals must run before the first _submitjob; the
 * client itself is initialized on first use. A job enters _jobs on the calling thread and leaves
 * it in the posted completion, so _jobs being empty means every completion has run.
 */
package com.garnetro.wallpaper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the downloads of httpjob through OkHttp. _jobs holds the running jobs by task id; each body is
 * written to a file in the cache folder, and the job is completed on the main thread.
 */
public class httputils2service {
public static OkHttpClientWrapper _httpclient = null;
public static Map _jobs = null;
public static int _taskcounter = 0;
public static String  _process_globals() throws Exception{
_httpclient = new OkHttpClientWrapper();
_jobs = new Map();
_jobs.Initialize();
_taskcounter = 0;
return "";
}
public static String  _submitjob(httpjob _job) throws Exception{
if (_httpclient.IsInitialized() == false) {
_httpclient.Initialize("hc");
}
// Ids start at 1 and only grow, so every job gets its own file: job1, job2 and so on.
int _taskid = ++_taskcounter;
_jobs.Put(_taskid, _job);
_job._file = new java.io.File(BA.applicationContext.getCacheDir(), "job" + _taskid);
_httpclient.client.newCall(new Request.Builder().url(_job._link).build()).enqueue(new Callback() {
@Override
public void onResponse(Call call, Response response) {
try (Response r = response) {
// A non-2xx response becomes an IOException whose message starts with the status code, for example
// "404 …", and that message becomes the job's _errormessage.
if (!r.isSuccessful()) {
throw new IOException(r.code() + " " + r.message() + ": " + _job._link);
}
// Closing the stream from another thread cancels the call; this thread then ends the read.
_job._stream.setObject(new FilterInputStream(r.body().byteStream()) {
@Override
public void close() {
call.cancel();
}
});
// The copy reads through the wrapped stream, so a close from another thread breaks it off. The try
// on the response still releases the real body on every exit, since the overridden close does not
// close it.
try (OutputStream out = new FileOutputStream(_job._file)) {
_job._stream.getObject().transferTo(out);
}
_complete(_taskid, _job, true, "");
} catch (Exception e) {
_complete(_taskid, _job, false, e.toString());
}
}
@Override
public void onFailure(Call call, IOException e) {
_complete(_taskid, _job, false, e.toString());
}
});
return "";
}
// The job ends on the main thread: it leaves _jobs and raises jobdone.
public static void  _complete(int _taskid, httpjob _job, boolean _success, String _errormessage) {
BA.handler.post(() -> {
_jobs.Remove(_taskid);
_job._success = _success;
_job._errormessage = _errormessage;
_job._ba.raiseEvent(_job, "jobdone", _job);
});
}
}
