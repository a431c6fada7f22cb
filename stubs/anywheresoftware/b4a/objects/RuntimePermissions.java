// Stand-in for the app runtime's permissions: the answer is raised as activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

import java.io.File;

public class RuntimePermissions {
    // A permission that is held is answered at once; else the live activity asks for it, and its
    // onRequestPermissionsResult raises the answer.
    public void CheckAndRequest(BA ba, String permission) {
        BA a = ba.liveActivityBA();
        boolean held = BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (held || a == null) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, held);
        } else {
            a.activity.requestPermissions(new String[]{permission}, 1);
        }
    }

    // the app's external files folder joined with subFolder, ending with a separator
    public String GetSafeDirDefaultExternal(String subFolder) {
        File dir = new File(BA.applicationContext.getExternalFilesDir(null), subFolder);
        dir.mkdirs();
        return dir.getPath() + "/";
    }
}
