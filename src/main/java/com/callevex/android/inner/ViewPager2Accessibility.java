/*
 * Combines unrelated jobs over four Object fields whose meaning depends on which constructor or
 * caller filled them. computeSpring and computeVelocity read a Vector2F from the ViewRef in
 * animationConfig, and write per-index results into wt vectors cached in targetVector and
 * velocityVector; the vectors are created on first use and reused afterwards.
 * updateAccessibilityActions instead treats targetVector as a ViewPager2, activity as a
 * ProxyHolder and animationConfig as a ViewRef, and re-registers the page actions for the current
 * position. The Activity constructor puts a TaskHandler on the main looper into targetVector and a
 * String into velocityVector.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2Accessibility {
    /**
     * Depending on use, this holds the cached target wt for computeSpring, the TaskHandler from
     * the Activity constructor, or the ViewPager2 read by updateAccessibilityActions.
     */
    public Object targetVector;
    public Object activity;
    /**
     * Holds the cached velocity wt for computeVelocity, or the String passed to the Activity
     * constructor.
     */
    public Object velocityVector;
    /**
     * A ViewRef whose target must be a Vector2F for both compute methods;
     * updateAccessibilityActions passes it as the handler of the forward page action.
     */
    public Object animationConfig;

    public ViewPager2Accessibility(ViewRef animationConfig) {
        this.animationConfig = animationConfig;
    }

    public ViewPager2Accessibility(Activity activity, String velocityVector) {
        this.targetVector = new TaskHandler(this, Looper.getMainLooper(), 4);
        this.activity = activity;
        this.velocityVector = velocityVector;
    }

    public wt computeSpring(wt currentValue, wt targetValue) {
        // The result vector is created from currentValue.c() on the first call and then reused, so
        // each call overwrites and returns the same object, and a caller that keeps it sees later
        // results.
        wt targetV = (wt) this.targetVector;
        if (targetV == null) {
            targetV = currentValue.c();
            this.targetVector = targetV;
        }
        
        wt result = (wt) this.targetVector;
        if (result != null) {
            int size = result.b();
            
            for (int i = 0; i < size; i++) {
                wt target = (wt) this.targetVector;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetVector");
                    throw null;
                }
                
                ViewRef config = (ViewRef) this.animationConfig;
                // currentValue supplies the start value for each index, and targetValue is read as
                // a velocity for that index.
                float startVal = currentValue.a(i);
                float velVal = targetValue.a(i);
                
                Vector2F vector = (Vector2F) config.target;
                double logDecay = vector.logDecay(velVal);
                
                double a = ScrollFriction.friction;
                double b = a - 1.0;
                float c = vector.x * vector.y;
                
                // The travel distance is exp((a / (a - 1)) * logDecay(v)) scaled by the Vector2F's
                // x * y, where a is the shared ScrollFriction.friction; a must differ from 1 for
                // the ratio to be finite.
                float distance = (float) (Math.exp((a / b) * logDecay) * c);
                float signedDistance = Math.signum(velVal) * distance;
                // The distance takes the sign of the velocity: a start of 100 with a distance of
                // 40 gives 140 for a positive velocity and 60 for a negative one, and a zero
                // velocity leaves the start unchanged.
                float newTarget = startVal + signedDistance;
                
                target.e(newTarget, i);
            }
            
            wt finalTarget = (wt) this.targetVector;
            if (finalTarget != null) {
                return finalTarget;
            }
            Intrinsics.throwUninitializedPropertyAccessException("targetVector");
            throw null;
        }
        
        Intrinsics.throwUninitializedPropertyAccessException("targetVector");
        throw null;
    }

    public wt computeVelocity(long time, wt velocityVector, wt targetValue) {
        // The vector is created from the velocityVector argument's c() on the first call and
        // reused afterwards, like the spring target.
        wt velV = (wt) this.velocityVector;
        if (velV == null) {
            velV = velocityVector.c();
            this.velocityVector = velV;
        }
        
        wt result = (wt) this.velocityVector;
        if (result != null) {
            int size = result.b();
            
            for (int i = 0; i < size; i++) {
                wt target = (wt) this.velocityVector;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
                    throw null;
                }
                
                ViewRef config = (ViewRef) this.animationConfig;
                velocityVector.getClass();
                float targetVal = targetValue.a(i);
                // time is in nanoseconds and is converted to whole milliseconds, so 50,000,000
                // becomes 50.
                long elapsedMs = time / 1000000L;
                
                FlingEstimate params = ((Vector2F) config.target).sampleAt(targetVal);
                long totalDuration = params.duration;
                // Progress is the elapsed time over the estimated duration: 50 ms of 200 gives
                // 0.25, and a duration of zero or less counts as finished (1).
                float progress = totalDuration > 0 ? (float) elapsedMs / totalDuration : 1.0F;
                
                float velocityFactor = bo.a(progress).b;
                float sign = Math.signum(params.velocity);
                // Distance over the duration in milliseconds, times 1000, gives a per-second
                // speed, which is scaled by bo.a(progress).b and takes the sign of the estimate's
                // velocity.
                float finalSpeed = sign * velocityFactor * params.distance / totalDuration * 1000.0F;
                
                target.e(finalSpeed, i);
            }
            
            wt finalTarget = (wt) this.velocityVector;
            if (finalTarget != null) {
                return finalTarget;
            }
            Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
            throw null;
        }
        
        Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
        throw null;
    }

    public void updateAccessibilityActions() {
        ProxyHolder activity = (ProxyHolder) this.activity;
        ViewRef animationConfig = (ViewRef) this.animationConfig;
        ViewPager2 viewPager = (ViewPager2) targetVector;
        
        int edgeId = android.R.id.accessibilityActionPageLeft;
        int rightId = android.R.id.accessibilityActionPageRight;
        int upId = android.R.id.accessibilityActionPageUp;
        int downId = android.R.id.accessibilityActionPageDown;

        // Each of the four page action ids goes through td8.k and td8.h before any action is
        // added, whatever the adapter state.
        td8.k(viewPager, edgeId);
        td8.h(viewPager, 0);
        
        td8.k(viewPager, rightId);
        td8.h(viewPager, 0);
        
        td8.k(viewPager, upId);
        td8.h(viewPager, 0);
        
        td8.k(viewPager, downId);
        td8.h(viewPager, 0);

        if (viewPager.getAdapter() != null) {
            int itemCount = viewPager.getAdapter().getItemCount();
            
            // No action is added without an adapter, with zero items, or while r is false.
            if (itemCount != 0 && viewPager.r) {
                if (viewPager.getOrientation() == 0) {
                    // In right-to-left layouts the page-left action moves to the next page.
                    boolean isRtl = viewPager.g.getLayoutDirection() == 1;
                    // Orientation 0 is horizontal; in left-to-right layouts the forward action is
                    // page right and the backward action is page left.
                    int actionLeftId = isRtl ? edgeId : rightId;
                    int actionRightId = isRtl ? rightId : edgeId;
                    
                    // The forward action is added unless d is on the last item and uses
                    // animationConfig; the backward action is added unless d is 0 and uses
                    // activity. Example with 3 items: d 0 gets only forward, d 1 gets both, and d
                    // 2 gets only backward.
                    if (viewPager.d < itemCount - 1) {
                        td8.l(viewPager, new AccessibilityActionSpec(actionLeftId, (String) null), animationConfig);
                    }
                    
                    if (viewPager.d > 0) {
                        td8.l(viewPager, new AccessibilityActionSpec(actionRightId, (String) null), activity);
                    }
                } else {
                    // Vertical pagers use page down for forward and page up for backward, with the
                    // same bounds on d.
                    if (viewPager.d < itemCount - 1) {
                        td8.l(viewPager, new AccessibilityActionSpec(downId, (String) null), animationConfig);
                    }
                    
                    if (viewPager.d > 0) {
                        td8.l(viewPager, new AccessibilityActionSpec(upId, (String) null), activity);
                    }
                }
            }
        }
    }

    /**
     * Leaves all four fields null, so callers must fill them before calling any method, because
     * every method casts them.
     */
    public ViewPager2Accessibility() {}
}
