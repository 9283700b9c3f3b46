// Stand-in for the PullToRefresh library's PullToRefreshLayout (not served): a FrameLayout with a
// header view shown while refreshing (b, j) and a footer view for loading more (c, l). The field
// names are the ones its decompiled callers use.
package io.github.changjiashuai.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    /** True while refreshing. */
    public boolean b;
    /** True while loading more. */
    public boolean c;
    /** Header view, shown while refreshing; may be null. */
    public View j;
    /** Footer view, for loading more; may be null. */
    public View l;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshing(boolean refreshing) {
        b = refreshing;
        if (j != null) {
            j.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
    }
}
