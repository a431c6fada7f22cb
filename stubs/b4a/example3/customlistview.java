// Stand-in for the list view library: item panels stacked in a scroll view, each followed by a divider.
package b4a.example3;

import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
    public B4XViewWrapper _sv = new B4XViewWrapper();
    private final B4XViewWrapper base = new B4XViewWrapper();
    private final ArrayList<_clvitem> items = new ArrayList<>();
    private final int dividerSize;

    public static class _clvitem {
        public int Offset;
        public B4XViewWrapper Panel;
    }

    public customlistview(BA ba, int width, int height, int dividerSize) {
        this.dividerSize = dividerSize;
        base.setObject(new BALayout(ba.context));
        base.SetLayout(0, 0, width, height);
        ScrollView sv = new ScrollView(ba.context);
        sv.addView(new BALayout(ba.context), width, 0);
        _sv.setObject(sv);
        _sv.SetLayout(0, 0, width, height);
        ((BALayout) base.getObject()).addView(sv);
    }

    public int _getsize() {
        return items.size();
    }

    public _clvitem _getrawlistitem(int index) {
        return items.get(index);
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public float _getdividersize() {
        return dividerSize;
    }

    // the panel goes below the last item; the content grows by its height and a divider
    public void _add(B4XViewWrapper panel, Object value) {
        // The value argument is dropped here, unlike the real list, which keeps it in the item so
        // GetValue returns it.
        _clvitem item = new _clvitem();
        item.Offset = _sv.getScrollViewContentHeight();
        item.Panel = panel;
        panel.SetLayout(0, item.Offset, panel.getWidth(), panel.getHeight());
        ((BALayout) ((ScrollView) _sv.getObject()).getChildAt(0)).addView(panel.getObject());
        items.add(item);
        _sv.setScrollViewContentHeight(item.Offset + panel.getHeight() + dividerSize);
    }
}
