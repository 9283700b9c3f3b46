/*
 * Base for view motion helpers. The constructor reads the standard decelerate interpolator and
 * three durations from the view's theme, passing fallbacks of PathInterpolator(0, 0, 0, 1) and
 * 300, 150 and 100. These resolved values are final for the object's life, and only sharedState
 * can be assigned later.
 */
package com.callevex.android.inner;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.brinotia.pieces.R;

public abstract class MotionSpecBase {
    public final TimeInterpolator interpolator;
    public final int mediumDuration;
    public final int shortDuration;
    public final int shorterDuration;
    public MotionSharedState sharedState;
    public final View view;

    public MotionSpecBase(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = ChangedFlags.resolveInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f));
        this.mediumDuration = ChangedFlags.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        this.shortDuration = ChangedFlags.resolveDuration(context, R.attr.motionDurationShort3, 150);
        this.shorterDuration = ChangedFlags.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}
