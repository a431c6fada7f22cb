// Stand-in for the app runtime's service helper.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        // True tells the activity to go on at once. It is always so here: this app's starter holds
        // only process globals, which run before the first activity_create, and no starter service
        // has to be started first.
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStart, boolean isService) {
            return true;
        }
    }
}
