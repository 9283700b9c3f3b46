/*
 * Function that starts an animation at the frame time it receives: it builds a PendingAnimation
 * from the captured start value, velocity, spec and run state, applies its first frame and then
 * publishes it through resultRef.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class FlingAnimationLauncher extends ComposableLambdaBase implements Function1 {
    public final ValueRef resultRef;
    public final Object initialValue;
    public final AnimationSpec animation;
    public final VelocityVector initialVelocity;
    public final AnimationRunState state;
    public final float durationScale;
    public final Function1 onFrame;

    public FlingAnimationLauncher(ValueRef resultRef, Object initialValue, AnimationSpec animation, VelocityVector initialVelocity, AnimationRunState state, float durationScale, Function1 onFrame) {
        super(1);
        this.resultRef = resultRef;
        this.initialValue = initialValue;
        this.animation = animation;
        this.initialVelocity = initialVelocity;
        this.state = state;
        this.durationScale = durationScale;
        this.onFrame = onFrame;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming number is the frame time; it is passed both as PendingAnimation's two time
        // arguments and to applyAnimationFrame.
        long jLongValue = ((Number) obj).longValue();
        AnimationSpec animationSpec = this.animation;
        TwoWayConverter twoWayConverter = animationSpec.getTypeConverter();
        Object targetValue = animationSpec.getTargetValue();
        FlagResetAction flagResetAction = new FlagResetAction(0, this.state);
        PendingAnimation pendingAnimation = new PendingAnimation(this.initialValue, twoWayConverter, this.initialVelocity, jLongValue, targetValue, jLongValue, flagResetAction);
        LuckDrawContent.applyAnimationFrame(pendingAnimation, jLongValue, this.durationScale, this.animation, this.state, this.onFrame);
        // Stored only after the first frame has been applied, so a reader of resultRef gets an
        // animation that has already run one frame.
        this.resultRef.value = pendingAnimation;
        return Unit.INSTANCE;
    }
}
