// Stand-in for SVGAPlayer's SVGAImageView (not served): a plain ImageView that keeps the playback
// settings; it plays no animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterDetached = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The form decompiled callers use for the library's Kotlin default arguments: bit 1 of
     * defaultMask means no attrs, bit 2 the default style.
     */
    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /** 0 repeats without end. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    /** Whether the picture is cleared when the view is detached. */
    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clearsAfterDetached) {
            setImageDrawable(null);
        }
    }
}
