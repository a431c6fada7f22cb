/*
 * Runs the process globals of starter, showimage, xuiviewsutils and httputils2service in that
 * order, guarded by a flag. The flag is set before the calls, so if one of them throws, the
 * exception is rethrown wrapped and the remaining modules are never retried.
 */
package com.garnetro.wallpaper;

/**
 * The main module: it runs the process globals of every module once per process, before the first
 * activity is created.
 */
public class main {
private static boolean processGlobalsRun = false;
public static void initializeProcessGlobals() {
if (processGlobalsRun == false) {
processGlobalsRun = true;
try {
starter._process_globals();
showimage._process_globals();
xuiviewsutils._process_globals();
httputils2service._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
}
