// Stand-in for the app runtime's view wrapper: a view's place is its left and top margins and its
// layout width and height in the parent BALayout.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    // the id of the last view made in code; views made in code take the next ones
    public static int lastId;

    protected void setNewView(T view) {
        view.setId(++lastId);
        setObject(view);
    }

    private ViewGroup.MarginLayoutParams lp() {
        return (ViewGroup.MarginLayoutParams) getObject().getLayoutParams();
    }

    public void SetLayout(int left, int top, int width, int height) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
        lp.leftMargin = left;
        lp.topMargin = top;
        getObject().setLayoutParams(lp);
    }

    public void setLeft(int left) {
        lp().leftMargin = left;
        getObject().requestLayout();
    }

    public void setWidth(int width) {
        lp().width = width;
        getObject().requestLayout();
    }

    public int getWidth() {
        return lp().width;
    }

    public int getHeight() {
        return lp().height;
    }
}
