// Stand-in for the app runtime's cross-platform view wrapper and its XUI helper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    // moves the view at once: the duration is not animated
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // In B4A the move is animated over duration milliseconds; here the view jumps to its new
        // place.
        SetLayout(left, top, width, height);
    }

    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView) {
            ((ImageView) getObject()).setImageBitmap(bitmap);
        } else {
            getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
        }
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    // a scroll view's content is its one child panel
    public int getScrollViewContentHeight() {
        return ((ViewGroup) getObject()).getChildAt(0).getLayoutParams().height;
    }

    public void setScrollViewContentHeight(int height) {
        View content = ((ViewGroup) getObject()).getChildAt(0);
        content.getLayoutParams().height = height;
        content.requestLayout();
    }

    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper p = new B4XViewWrapper();
            p.setNewView(new BALayout(ba.context));
            return p;
        }

        public boolean getIsB4J() {
            return false;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
