// Stand-in for IntensifyImage's IntensifyImageView (not served): a View that scrolls with a fling
// scroller. Only the members its copied gesture helpers use are here: d (the drawing rect they fill),
// e (the scroller) and g (set while a fling runs).
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

public class IntensifyImageView extends View {
    public final Rect d = new Rect();
    public final OverScroller e;
    public boolean g;

    public IntensifyImageView(Context context) {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntensifyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        e = new OverScroller(context);
    }

    /** Moves the view along a running fling, and clears g once it has ended. */
    @Override
    public void computeScroll() {
        if (e.computeScrollOffset()) {
            scrollTo(e.getCurrX(), e.getCurrY());
            postInvalidateOnAnimation();
        } else if (g) {
            g = false;
        }
    }
}
