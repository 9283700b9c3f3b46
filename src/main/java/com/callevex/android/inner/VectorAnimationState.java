/*
 * Runs a decay animation over a multi-dimensional value. The constructor converts the start value
 * to a vector and works out the settled target, the duration and the final velocity up front. The
 * getters then sample a spline fling in each dimension until the play time counts as finished. The
 * value and velocity work vectors live inside the shared decay spec and are allocated on first
 * use.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class VectorAnimationState implements VectorAnimation {
    public final VectorDecaySpec decaySpec;
    public final ValueConverter converter;
    public final Object targetValue;
    public final AnimVector initialValueVector;
    public final long durationNanos;
    public final AnimVector endVelocityVector;
    public final Object initialValue;
    public final AnimVector initialVelocityVector;

    public VectorAnimationState(DecaySpecHolder decaySpecHolder, ValueConverter valueConverter, Object obj, AnimVector animationVector) {
        VectorDecaySpec vectorDecaySpec = new VectorDecaySpec(decaySpecHolder.floatDecaySpec);
        this.decaySpec = vectorDecaySpec;
        this.converter = valueConverter;
        this.initialValue = obj;
        this.initialValueVector = (AnimVector) valueConverter.toVector.invoke(obj);
        this.initialVelocityVector = VectorUtils.copy(animationVector);
        // The target is the decay's end point, computed from the start vector and the initial
        // velocity and converted back to a value.
        this.targetValue = valueConverter.fromVector.invoke(vectorDecaySpec.targetValueVector(this.initialValueVector, animationVector));
        // The velocity work vector is created lazily in the same shape as the start vector. Its
        // size sets the dimension count for the loop below.
        if ((AnimVector) vectorDecaySpec.velocityVector == null) {
            vectorDecaySpec.velocityVector = this.initialValueVector.newVector();
        }
        AnimVector velocityVector = (AnimVector) vectorDecaySpec.velocityVector;
        if (velocityVector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
            throw null;
        }
        // Each dimension's exponential term is multiplied by 1000 and truncated to a whole count,
        // then multiplied by 1,000,000. A term of 0.3 gives 300, which is 300,000,000 ns.
        long j = 0;
        int size = velocityVector.size();
        for (int i = 0; i < size; i++) {
            SplineDecaySpec splineDecaySpec = (SplineDecaySpec) vectorDecaySpec.floatDecaySpec;
            float velocity = animationVector.get(i);
            // Longest per-dimension fling time, converted from milliseconds to nanoseconds
            j = Math.max(j, ((long) (Math.exp(((FlingMath) splineDecaySpec.flingMath).splineDeceleration(velocity) / (FlingConstants.decelerationRate - 1.0d)) * 1000.0d)) * 1000000L);
        }
        this.durationNanos = j;
        // This velocity is reported once the animation is finished.
        this.endVelocityVector = VectorUtils.copy(vectorDecaySpec.velocityAt(j, this.initialValueVector, animationVector));
        int size2 = this.endVelocityVector.size();
        for (int i2 = 0; i2 < size2; i2++) {
            AnimVector endVelocity = this.endVelocityVector;
            float value = endVelocity.get(i2);
            endVelocity.set(MathUtils.clamp(value, -0.0f, 0.0f), i2);
        }
    }

    @Override
    public final boolean isInfinite() {
        return false;
    }

    @Override
    public final long getDurationNanos() {
        return this.durationNanos;
    }

    @Override
    public final ValueConverter getConverter() {
        return this.converter;
    }

    @Override
    public final AnimVector getVelocityVectorAt(long j) {
        // Before the end, the velocity comes from the decay spec at play time j. Afterwards, the
        // velocity fixed in the constructor is returned.
        if (!isFinishedAt(j)) {
            return this.decaySpec.velocityAt(j, this.initialValueVector, this.initialVelocityVector);
        }
        return this.endVelocityVector;
    }

    @Override
    public final Object getValueAt(long j) {
        if (!isFinishedAt(j)) {
            OneArgInvoker fromVector = this.converter.fromVector;
            VectorDecaySpec spec = this.decaySpec;
            AnimVector current = (AnimVector) spec.valueVector;
            AnimVector start = this.initialValueVector;
            // The value vector is allocated once and kept in the spec, so each call refills this
            // same vector object.
            if (current == null) {
                spec.valueVector = start.newVector();
            }
            AnimVector valueVector = (AnimVector) spec.valueVector;
            if (valueVector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                throw null;
            }
            int size = valueVector.size();
            for (int i = 0; i < size; i++) {
                AnimVector target = (AnimVector) spec.valueVector;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                    throw null;
                }
                SplineDecaySpec splineDecaySpec = (SplineDecaySpec) spec.floatDecaySpec;
                float startValue = start.get(i);
                float velocity = this.initialVelocityVector.get(i);
                // Play time is counted in whole milliseconds: 250,000,000 ns gives 250, and with a
                // fling duration of 1000 the progress is 0.25. A zero or negative fling duration
                // gives progress 1, the spline's end.
                long playTimeMillis = j / 1000000L;
                FlingResult fling = ((FlingMath) splineDecaySpec.flingMath).flingInfo(velocity);
                long flingDuration = fling.duration;
                float progress = flingDuration > 0L ? (float) playTimeMillis / flingDuration : 1.0f;
                float distance = fling.distance;
                // Each dimension moves from its start in the direction of its fling velocity, by
                // the fling distance scaled by the spline's distance coefficient at that progress.
                target.set(Math.signum(fling.velocity) * distance * FlingSpline.sample(progress).distanceCoefficient + startValue, i);
            }
            AnimVector result = (AnimVector) spec.valueVector;
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                throw null;
            }
            return fromVector.invoke(result);
        }
        // Once finished, the precomputed target is returned without sampling.
        return this.targetValue;
    }

    @Override
    public final Object getTargetValue() {
        return this.targetValue;
    }
}
