/*
 * Animates Dp and float targets inside composition. animateDp and animateFloat pick a spec and
 * label from their defaults bits and then hand off to animateValue, which remembers, in fixed slot
 * order, a nullable MutableState, an AnimationState seeded with the first target, a handle from
 * GlUtils.channel, a LaunchedEffectHolder rebuilt per target and an AnimationEffect launched
 * against that handle. Composer slots are matched by position, so the nextSlot and changed calls
 * must keep their order and count on every composition. The caller gets the MutableState's value
 * when it is non-null and the AnimationState's valueState otherwise.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
public abstract class FloatAnimations {
    /**
     * animateFloat tests its spec against this exact object; passing it swaps in a remembered
     * spring with a 0.01 threshold.
     */
    public static final FloatSpec DEFAULT_SPEC = CollectionsUtil.spring(7, null);
    public static final FloatSpec INDICATOR_SPEC;

    static {
        Object defaults = StateLayerDefaults.defaultOpacities;
        INDICATOR_SPEC = CollectionsUtil.spring(3, new Threshold(0.1f));
        CollectionsUtil.offsetOf(0.5f, 0.5f);
        ResultKt.sizeOf(0.5f, 0.5f);
    }

    public static final ValueSource animateDp(float targetDp, SpringSpec animationSpec, Composer composer, int changed, int defaultsChanged) {
        // Bit 2 of defaultsChanged selects INDICATOR_SPEC and bit 4 the label DpAnimation.
        // Example: defaultsChanged 6 gives INDICATOR_SPEC with DpAnimation, while 2 gives
        // INDICATOR_SPEC with bottom_tab_indicator.
        AnimationSpec spec = (defaultsChanged & 2) != 0 ? INDICATOR_SPEC : animationSpec;
        String label = (defaultsChanged & 4) != 0 ? "DpAnimation" : "bottom_tab_indicator";
        return animateValue(new Threshold(targetDp), VectorConverters.THRESHOLD_CONVERTER, spec, null, label, composer, ((changed << 3) & 896) | ((changed << 6) & 57344), 8);
    }

    public static final ValueSource animateFloat(float targetValue, SpringSpec animationSpec, String label, Composer composer, int changed, int defaultsChanged) {
        Float threshold = 0.01f;
        if ((defaultsChanged & 8) != 0) {
            label = "FloatAnimation";
        }
        AnimationSpec spec;
        // Identity comparison: an equal but distinct spec object is used exactly as given.
        if (animationSpec == DEFAULT_SPEC) {
            ComposerImpl $this$cache$iv2 = (ComposerImpl) composer;
            // The remembered spring lives in its own group, and the other branch opens an empty
            // group with a different key, so switching branches between compositions keeps later
            // slots aligned.
            $this$cache$iv2.startGroup(1125598679);
            boolean invalid$iv2$iv5 = $this$cache$iv2.changedFloat(0.01f);
            Object value$iv$iv15 = $this$cache$iv2.nextSlot();
            // The stored spring is reused unless changedFloat reports a different threshold or the
            // slot is still empty; either case builds spring(3, 0.01) and stores it.
            if (!invalid$iv2$iv5) {
                Composer.Companion.getClass();
                if (value$iv$iv15 == EmptySentinel.EMPTY) {
                    value$iv$iv15 = CollectionsUtil.spring(3, threshold);
                    $this$cache$iv2.updateValue(value$iv$iv15);
                }
            } else {
                value$iv$iv15 = CollectionsUtil.spring(3, threshold);
                $this$cache$iv2.updateValue(value$iv$iv15);
            }
            FloatSpec floatSpec = (FloatSpec) value$iv$iv15;
            $this$cache$iv2.endGroup(false);
            spec = floatSpec;
        } else {
            ComposerImpl $this$cache$iv = (ComposerImpl) composer;
            $this$cache$iv.startGroup(1125708605);
            $this$cache$iv.endGroup(false);
            spec = animationSpec;
        }
        return animateValue(targetValue, VectorConverters.FLOAT_CONVERTER, spec, threshold, label, composer, ((changed << 3) & 57344), 0);
    }

    public static final ValueSource animateValue(Object targetValue, TwoWayConverter typeConverter, AnimationSpec animationSpec, Float visibilityThreshold, String label, Composer composer, int $dirty, int i) {
        // Bit 8 of i drops the threshold, so neither the new AnimationState nor the spec
        // adjustment below sees one.
        if ((i & 8) != 0) {
            visibilityThreshold = null;
        }
        ComposerImpl $this$cache$iv = (ComposerImpl) composer;
        Object value$iv$iv = $this$cache$iv.nextSlot();
        Composer.Companion.getClass();
        if (value$iv$iv == EmptySentinel.EMPTY) {
            value$iv$iv = MathUtils.mutableStateOf(null, ViewCompositionStrategies.DEFAULT_POLICY);
            $this$cache$iv.updateValue(value$iv$iv);
        }
        MutableState state = (MutableState) value$iv$iv;
        value$iv$iv = $this$cache$iv.nextSlot();
        if (value$iv$iv == EmptySentinel.EMPTY) {
            // Seeded with the first target only; this slot is not rebuilt when targetValue
            // changes.
            value$iv$iv = new AnimationState(targetValue, typeConverter, visibilityThreshold);
            $this$cache$iv.updateValue(value$iv$iv);
        }
        AnimationState animatable = (AnimationState) value$iv$iv;
        MutableState finishedState = MathUtils.rememberUpdatedState(null, $this$cache$iv);
        // A FloatSpec whose threshold differs from the requested one is replaced by a copy with
        // the same damping ratio and stiffness and the new threshold.
        if (visibilityThreshold != null && animationSpec instanceof FloatSpec) {
            FloatSpec floatSpec = (FloatSpec) animationSpec;
            if (!Intrinsics.areEqual(floatSpec.visibilityThreshold, visibilityThreshold)) {
                animationSpec = new FloatSpec(floatSpec.dampingRatio, floatSpec.stiffness, visibilityThreshold);
            }
        }
        MutableState animationSpecState = MathUtils.rememberUpdatedState(animationSpec, $this$cache$iv);
        value$iv$iv = $this$cache$iv.nextSlot();
        if (value$iv$iv == EmptySentinel.EMPTY) {
            value$iv$iv = GlUtils.channel(-1, 0, 6);
            $this$cache$iv.updateValue(value$iv$iv);
        }
        ResourceScope handle = (ResourceScope) value$iv$iv;
        // Uses | rather than || so both changedInstance calls always run, each reading its own
        // slot.
        boolean invalid$iv = $this$cache$iv.changedInstance(handle) | $this$cache$iv.changedInstance(targetValue);
        value$iv$iv = $this$cache$iv.nextSlot();
        // The holder is rebuilt when the handle or the target changes and is handed to sideEffect
        // on every composition.
        if (invalid$iv || value$iv$iv == EmptySentinel.EMPTY) {
            value$iv$iv = new LaunchedEffectHolder(handle, 4, targetValue);
            $this$cache$iv.updateValue(value$iv$iv);
        }
        ContentRenderer.sideEffect((Function0) value$iv$iv, $this$cache$iv);
        invalid$iv = $this$cache$iv.changedInstance(handle) | $this$cache$iv.changedInstance(animatable) | $this$cache$iv.changed(animationSpecState) | $this$cache$iv.changed(finishedState);
        Object myAnimation = $this$cache$iv.nextSlot();
        if (invalid$iv || myAnimation == EmptySentinel.EMPTY) {
            AnimationEffect $i$a$Companion$animateValue$1 = new AnimationEffect(handle, animatable, animationSpecState, finishedState, null);
            $this$cache$iv.updateValue($i$a$Companion$animateValue$1);
            myAnimation = $i$a$Companion$animateValue$1;
        }
        ContentRenderer.launchedEffect($this$cache$iv, (TwoArgInvoker) myAnimation, handle);
        // state is created holding null; while it stays null the animation's own valueState is
        // returned.
        ValueSource value = (ValueSource) state.getValue();
        return value == null ? animatable.valueState : value;
    }
}
