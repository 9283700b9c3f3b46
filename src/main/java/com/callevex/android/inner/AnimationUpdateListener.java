/*
 * Drives four kinds of animator frame updates from one listener class, picking the behaviour by
 * the kind code given at construction. On each frame, onAnimationUpdate casts the stored objects
 * to the types its branch expects. Kind 0 grows a dotted suffix on a label, and kind 1 pushes an
 * animated fraction into shape drawables. Kind 2 copies progress and a message from a source into
 * a progress bar and text view, and any other kind invalidates a parent view. The kind and the
 * objects must match, or the first frame fails with ClassCastException.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.AppBarLayout;
import com.brinotia.threedimen.AlbumShowActivity$createDialog$1;

import java.util.Iterator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Branch selector read on every frame; 0, 1 and 2 have their own branches and every other
     * value falls to the invalidate branch.
     */
    public final int kind;

    /**
     * Branch input whose type depends on kind: a TextView, AppBarLayout, ProgressViews or
     * ViewActionDelegate.
     */
    public final Object first;
    /**
     * The label prefix String, the ShapeDrawable or the progress source, depending on kind; the
     * default branch ignores it.
     */
    public final Object second;

    public AnimationUpdateListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        switch (this.kind) {
            case 0: {
                TextView textView = (TextView) this.first;
                String str = (String) this.second;
                Intrinsics.checkNotNullParameter(valueAnimator, "it");
                Object animatedValue = valueAnimator.getAnimatedValue();
                // A non-Integer animated value is ignored, leaving the label unchanged for this
                // frame.
                Integer num = animatedValue instanceof Integer ? (Integer) animatedValue : null;
                if (num != null) {
                    int intValue = num.intValue();
                    StringBuilder stringBuilder = new StringBuilder();
                    // append one dot per animation step
                    int i = 1;
                    // Values of zero or below skip the loop, so the text becomes just the prefix;
                    // for example value 3 with prefix "Loading" appends three dots and gives
                    // "Loading...".
                    if (1 <= intValue) {
                        while (true) {
                            stringBuilder.append(".");
                            if (i == intValue) {
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    String sb = stringBuilder.toString();
                    Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
                    textView.setText(str + sb);
                    return;
                }
                return;
            }
            case 2: {
                ProgressViews views = (ProgressViews) this.first;
                ProgressSource source = (AlbumShowActivity$createDialog$1) this.second;
                Intrinsics.checkNotNullParameter(valueAnimator, "it");
                Logger2.LOG.info("addAnimatorUpdateListener update " + System.currentTimeMillis());
                ProgressBar progressBar = (ContentLoadingProgressBar) views.progressBar;
                TextView textView2 = (TextView) views.messageView;
                // Progress and message are read from the source on each frame, so the views follow
                // whatever the source reports at that moment.
                progressBar.setProgress(source.queryProgress());
                // An empty message hides the text view with GONE (8) so it takes no layout space;
                // otherwise the view is shown with the message.
                if (source.queryProgressMsg().length() == 0) {
                    textView2.setVisibility(8);
                    return;
                } else {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(source.queryProgressMsg());
                    return;
                }
            }
            case 1: {
                AppBarLayout appBarLayout = (AppBarLayout) this.first;
                ShapeDrawable shapeDrawable = (ShapeDrawable) this.second;
                int defaultValue = AppBarLayout.y;
                // This branch needs a Float animated value; any other type fails the cast.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                shapeDrawable.applyFraction(floatValue);
                Drawable drawable = appBarLayout.u;
                // The app bar's own drawable gets the same fraction only when it is a
                // ShapeDrawable, which keeps both drawables in step.
                if (drawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable).applyFraction(floatValue);
                }
                Iterator it = appBarLayout.q.iterator();
                if (it.hasNext()) {
                    throw ErrorLogger.createException(it);
                }
                return;
            }
            default: {
                ((View) ((ViewHost) ((ViewActionDelegate) this.first).target).container.getParent()).invalidate();
                return;
            }
        }


    }
}
