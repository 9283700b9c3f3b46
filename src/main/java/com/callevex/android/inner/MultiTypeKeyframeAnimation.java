/*
 * Interpolates keyframe values of three kinds into one reused output object: kind 0 CurveTable
 * pairs of float keys and int values, kind 1 PointF positions and kind 2 ScalePair pairs. The
 * constructor allocates that cache once, and every computed result is written into it and
 * returned. Callers therefore get the same mutable object each time and must copy it to keep a
 * value. A ValueCallback on the base class can supply point and scale results, and the built-in
 * interpolation runs when it returns null.
 */
package com.callevex.android.inner;

import android.graphics.PointF;

import java.util.List;

public final class MultiTypeKeyframeAnimation extends KeyframeAnimationBase {
  public final Object cache;

  public final int kind;

  public MultiTypeKeyframeAnimation(final int kind, final List list) {
    super(list);
    this.kind = kind;
    switch (kind) {
      case 1:
        cache = new PointF();
        break;

      case 2:
        cache = new ScalePair();
        break;

      default:
        // The gradient cache is sized to the longest start table among all keyframes, so one array
        // fits every frame; start tables of lengths 3 and 5 give a cache of length 5. Null start
        // values are skipped.
        int colorCount = 0;
        for (int i = 0; i < list.size(); i++) {
          final Keyframe keyframe = (Keyframe) list.get(i);
          final CurveTable curve = (CurveTable) keyframe.startValue;
          if (curve != null) {
            colorCount = Math.max(colorCount, curve.values.length);
          }
        }
        cache = new CurveTable(new float[colorCount], new int[colorCount]);
        break;
    }
  }

  @Override
  public final Object getValue(final Keyframe keyframe, final float value) {
    switch (kind) {
      case 1:
        // Kind 1 uses the single progress for linear, x and y alike.
        return getPointValue(keyframe, value, value, value);

      case 0:
        final CurveTable inValue = (CurveTable) cache;
        final CurveTable color1 = (CurveTable) keyframe.startValue;
        final CurveTable color2 = (CurveTable) keyframe.endValue;
        final int[] outValue = inValue.values;
        final float[] outIndices = inValue.keys;
        // Equal endpoints, or progress at or beyond 0 or 1, copy an endpoint straight into the
        // cache without interpolating.
        if (color1.equals(color2)) {
          inValue.copyFrom(color1);
        }
        else if (value <= 0.0f) {
          inValue.copyFrom(color1);
        }
        else if (value >= 1.0f) {
          inValue.copyFrom(color2);
        }
        else {
          // Between the endpoints both tables must have the same length, or an
          // IllegalArgumentException reports both lengths.
          if (color1.values.length != color2.values.length) {
            throw new IllegalArgumentException(ArrayFactoryKt.finishWith(
                new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                    .append(color1.values.length).append(" vs "), ")", color2.values.length));
          }

          // Each key goes through MiscMath.lerp and each value through CharClassifier.blendColor
          // at the same progress.
          for (int i = 0; i < color1.values.length; i++) {
            outIndices[i] = MiscMath.lerp(color1.keys[i], color2.keys[i], value);
            outValue[i] =
                CharClassifier.blendColor(color1.values[i], value, color2.values[i]);
          }

          // Cache slots past this keyframe's length repeat its last entry, so they hold no stale
          // data. With a cache of 5 and tables of 3, slots 3 and 4 copy slot 2.
          for (int i = color1.values.length; i < outIndices.length; i++) {
            outIndices[i] = outIndices[color1.values.length - 1];
            outValue[i] = outValue[color1.values.length - 1];
          }
        }

        return inValue;

      default:
        ScalePair pair = (ScalePair) cache;
        final Object obj = keyframe.startValue;
        if (obj != null) {
          final Object obj1 = keyframe.endValue;
          if (obj1 != null) {
            ScalePair startValue = (ScalePair) obj;
            ScalePair endValue = (ScalePair) obj1;

            // A non-null callback result is returned as is and the cache is left untouched.
            final ValueCallback valueCallback = this.valueCallback;
            if (valueCallback != null) {
              final ScalePair resultWithCallback =
                  (ScalePair) valueCallback.getValueInternal(
                      keyframe.startFrame,
                      keyframe.endFrame,
                      startValue,
                      endValue,
                      value,
                      getLinearKeyframeProgress(),
                      progress);
              if (resultWithCallback != null) {
                return resultWithCallback;
              }
            }

            // Otherwise both scale components are lerped at the same progress into the cached
            // pair.
            final float first = MiscMath.lerp(startValue.first, endValue.first, value);
            final float second = MiscMath.lerp(startValue.second, endValue.second, value);

            pair.first = first;
            pair.second = second;
            return pair;
          }
        }

        // Reached when either keyframe endpoint is null.
        throw new IllegalStateException("Missing values for keyframe.");
    }
  }

  @Override
  public Object getValue(
      final Keyframe keyframe,
      final float linearProgress,
      final float xProgress,
      final float yProgress) {
    // Only points take separate x and y progress; other kinds hand the call to the base class.
    switch (kind) {
      case 1:
        return getPointValue(keyframe, linearProgress, xProgress, yProgress);

      default:
        return super.getValue(keyframe, linearProgress, xProgress, yProgress);
    }
  }

  public PointF getPointValue(
      final Keyframe keyframe,
      final float linearProgress,
      final float xProgress,
      final float yProgress) {

    final PointF resultPoint = (PointF) cache;

    final Object obj1 = keyframe.startValue;
    if (obj1 != null) {
      final Object obj2 = keyframe.endValue;
      if (obj2 != null) {
        final PointF pointsPair1 = (PointF) obj1;
        final PointF pointsPair2 = (PointF) obj2;

        final ValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
          final PointF interpolatedValue =
              (PointF) valueCallback.getValueInternal(
                  keyframe.startFrame,
                  keyframe.endFrame,
                  pointsPair1,
                  pointsPair2,
                  linearProgress,
                  getLinearKeyframeProgress(),
                  progress);
          if (interpolatedValue != null) {
            return interpolatedValue;
          }
        }

        // x uses xProgress and y uses yProgress, so the two axes may advance at different rates.
        final float xFrame =
            ArrayFactoryKt.interpolate(
                pointsPair2.x, pointsPair1.x, xProgress, pointsPair1.x);

        final float yFrame =
            ArrayFactoryKt.interpolate(
                pointsPair2.y, pointsPair1.y, yProgress, pointsPair1.y);

        resultPoint.set(xFrame, yFrame);
        return resultPoint;
      }
    }

    throw new IllegalStateException("Missing values for keyframe.");
  }
}
