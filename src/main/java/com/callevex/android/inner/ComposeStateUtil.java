/*
 * Composable helper that remembers one SettledState per transition state and brings it in line
 * with the arguments on every recomposition: target value, animation spec and, when needed, the
 * animation and current value. It then remembers an ItemProvider built from the transition state
 * and that SettledState, and passes it with the SettledState to CssUtils.registerEffect. The
 * composer must be a ComposerImpl, since it is cast.
 */
package com.callevex.android.inner;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
public abstract class ComposeStateUtil {
    public static final int INITIAL_STATE;


    public static final SettledState updateState(TransitionState transitionState, Object displayValue, Object currentState, FiniteSpec color, TwoWayConverter converter, Composer composer) {
        Composer seatView = composer;
        boolean stateChanged = ((ComposerImpl) seatView).changed(transitionState);
        ComposerImpl composerImpl = (ComposerImpl) seatView;
        Object seatState = composerImpl.rememberedValue();
        CompositionStrategy empty = SharedDefaults.defaultDispatcher;
        // A new SettledState is built when the transition state changed or nothing is remembered
        // yet; its vector comes from converting currentState and is reset before use.
        if (stateChanged || seatState == empty) {
            AnimationVector vector = (AnimationVector) converter.convertToVector.invoke(currentState);
            vector.reset();
            seatState = new SettledState(transitionState, displayValue, vector, converter);
            composerImpl.updateRememberedValue(seatState);
        }
        SettledState seatViewVector = (SettledState) seatState;
        // While seeking, the target and spec are stored, and the animation is rebuilt only if its
        // initial or target value differs from the given ones.
        if (((Boolean) transitionState.isSeeking.getValue()).booleanValue()) {
            seatViewVector.targetValue.setValue(currentState);
            seatViewVector.animationSpec.setValue(color);
            if (!Intrinsics.areEqual(seatViewVector.getAnimation().initialValue, displayValue) || !Intrinsics.areEqual(seatViewVector.getAnimation().targetValue, currentState)) {
                seatViewVector.updateAnimation(displayValue, false);
            }
        } else if (!seatViewVector.useOnlyInitialValue || !currentState.equals((Object) null)) {
            // Outside seeking, work is done only when the target changed or resetSnapValue holds
            // something other than -1; -1 is the resting value restored at the end.
            if (!Intrinsics.areEqual(seatViewVector.targetValue.getValue(), currentState) || ((Number) seatViewVector.resetSnapValue.getFloatValue()).floatValue() != -1.0f) {
                seatViewVector.targetValue.setValue(currentState);
                seatViewVector.animationSpec.setValue(color);
                seatViewVector.updateAnimation(((Number) seatViewVector.resetSnapValue.getFloatValue()).floatValue() == -3.0f ? currentState : seatViewVector.value.getValue(), !((Boolean) seatViewVector.isFinished.getValue()).booleanValue());
                seatViewVector.isFinished.setValue(Boolean.valueOf(((Number) seatViewVector.resetSnapValue.getFloatValue()).floatValue() == -3.0f));
                // A non-negative resetSnapValue is a fraction of the duration: e.g. 0.5 on a 300
                // ms animation sets the value to the animation's value at 150 ms. A value of -3
                // instead starts the animation from currentState, marks it finished and sets the
                // value to currentState.
                if (((Number) seatViewVector.resetSnapValue.getFloatValue()).floatValue() >= 0.0f) {
                    seatViewVector.value.setValue(seatViewVector.getAnimation().getValueFromNanos((long) (((Number) seatViewVector.resetSnapValue.getFloatValue()).floatValue() * ((float) seatViewVector.getAnimation().getDurationNanos()))));
                } else if (((Number) seatViewVector.resetSnapValue.getFloatValue()).floatValue() == -3.0f) {
                    seatViewVector.value.setValue(currentState);
                }
                seatViewVector.useOnlyInitialValue = false;
                seatViewVector.resetSnapValue.setFloatValue(-1.0f);
            }
        }
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        boolean changed = composerImpl2.changed(transitionState);
        boolean update = composerImpl2.changed(seatViewVector);
        Object updateSeatState = composerImpl2.rememberedValue();
        // The effect lambda is rebuilt whenever the transition state or the SettledState changes,
        // so it never holds a stale pair.
        if (changed || update || updateSeatState == empty) {
            ItemProvider effect = new ItemProvider(transitionState, 24, seatViewVector);
            composerImpl2.updateRememberedValue(effect);
            updateSeatState = effect;
        }
        CssUtils.registerEffect(seatViewVector, (Function1) updateSeatState, composerImpl2);
        return seatViewVector;
    }

    static {
        INITIAL_STATE = 0;
        LazyKt.lazy(ThreadSafetyMode.NONE, ValueFactory.initializer);
    }
}
