// Stand-in for the app runtime's panel wrapper: a BALayout holding other views.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
