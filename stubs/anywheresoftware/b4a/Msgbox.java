// Stand-in for the app runtime's dialogs: the ones open now are closed when their activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    public static final ArrayList<Dialog> dialogs = new ArrayList<>();

    public static void dismiss(boolean includeProgressDialog) {
        isDismissing = true;
        for (Dialog d : dialogs) {
            d.dismiss();
        }
        dialogs.clear();
        if (includeProgressDialog) {
            Common.ProgressDialogHide();
        }
    }
}
