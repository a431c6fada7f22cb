// Stand-in for the app runtime's layout loading: a res/layout file goes into the module's layout, its
// designer script runs on the views, and each named view is set into the module's field of that name.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw = new ViewWrapper<>();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    // the autoscale: 1 + rate x ((100%x + 100%y) / (320dip + 430dip) - 1)
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * ((width + height) / (750 * Common.Density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            View view = v.vw.getObject();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            v.vw.SetLayout((int) (lp.leftMargin * scale), (int) (lp.topMargin * scale), (int) (lp.width * scale),
                    (int) (lp.height * scale));
            if (view instanceof TextView) {
                TextView t = (TextView) view;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
            }
        }
    }

    // Loads the layout into parent for the module of ba: a named view's click raises <name>_click.
    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        String pkg = BA.applicationContext.getPackageName();
        int first = parent.getChildCount();
        LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(name, "layout", pkg), parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < parent.getChildCount(); i++) {
            collect(parent.getChildAt(i), views);
        }
        width = ba.vg.getWidth();
        height = ba.vg.getHeight();
        Class.forName(pkg + ".designerscripts.LS_" + name).getMethod("LS_general", LinkedHashMap.class, int.class,
                int.class, float.class).invoke(null, views, width, height, Common.Density);
        BA events = ba.processBA != null ? ba.processBA : ba;
        Object module = ba.activity != null ? ba.activity : ba.context;
        for (String viewName : views.keySet()) {
            View view = views.get(viewName).vw.getObject();
            Field f;
            try {
                f = module.getClass().getField("_" + viewName);
            } catch (NoSuchFieldException e) {
                continue;
            }
            AbsObjectWrapper w = (AbsObjectWrapper) f.get(module);
            if (w == null) {
                f.set(module, w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance());
            }
            w.setObject(view);
            // Only click is wired here; B4A also connects a designer view's other events, such as
            // longclick, when their subs exist.
            if (events.subExists(viewName + "_click")) {
                AbsObjectWrapper sender = w;
                view.setOnClickListener(v -> events.raiseEvent(sender, viewName + "_click"));
            }
        }
    }

    private static void collect(View view, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        if (view.getId() != View.NO_ID) {
            ViewWrapperAndAnchor v = new ViewWrapperAndAnchor();
            v.vw.setObject(view);
            views.put(view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul), v);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
