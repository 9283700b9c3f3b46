/*
 * Reads one animation keyframe from a JSON stream and picks the easing curve between its start and
 * end values. parseKeyframe chooses among three paths: a bare value for non-animated properties, a
 * reader taking one tangent pair, and a reader that also accepts per-axis tangent objects. Both
 * readers consume one JSON object, collecting start frame, values, tangents, a hold flag and
 * spatial tangents, then build a Keyframe. createInterpolator turns tangent pairs into
 * PathInterpolator curves, clamping first and falling back on failure, and linearInterpolator is
 * one shared instance given to every keyframe that holds or has no tangents.
 */
package com.callevex.android.inner;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

public abstract class KeyframeParser {
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  public static final ar2 keyNames = ar2.M0("t", "s", "e", "o", "i", "h", "to", "ti");
  public static final ar2 valueNames = ar2.M0("x", "y");

  public static BaseInterpolator createInterpolator(
      PointF controlPoint1, PointF controlPoint2) {
    // Clamping writes into the caller's PointF objects; for example, (1.5, 200) becomes (1, 100).
    controlPoint1.x = RangeUtils.clamp(controlPoint1.x, -1f, 1f);
    controlPoint1.y = RangeUtils.clamp(controlPoint1.y, -100f, 100f);
    controlPoint2.x = RangeUtils.clamp(controlPoint2.x, -1f, 1f);
    controlPoint2.y = RangeUtils.clamp(controlPoint2.y, -100f, 100f);

    Matrix identityMatrix = GraphicsUtils.identityMatrix;
    // Only the loop-back failure gets a retry, which keeps both y values and raises a negative
    // second x to 0, so (0.5, 0.2, -0.3, 0.9) is retried as (0.5, 0.2, 0, 0.9); an exception
    // thrown by the retry propagates to the caller.
    try {
      return new PathInterpolator(controlPoint1.x, controlPoint1.y, controlPoint2
          .x, controlPoint2.y);
    } catch (IllegalArgumentException e) {
      if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
        return new PathInterpolator(
            Math.min(controlPoint1.x, 1f),
            controlPoint1.y,
            Math.max(controlPoint2.x, 0),
            controlPoint2.y
        );
      }
    }
    // Reached when PathInterpolator throws any other IllegalArgumentException.
    return new LinearInterpolator();
  }

  public static Keyframe parseKeyframe(
      JsonStreamReader reader, AnimationComposition composition, float scale,
      KeyframeValueParser valueParser, boolean animated, boolean isDynamicPath) {
    // The per-axis reader is used only when the property is both animated and a dynamic path.
    if (animated && isDynamicPath) {
      return parseMultiDimensionalKeyframe(composition, reader, scale, valueParser);
    } else if (animated) {
      return parseStaticKeyframe(composition, reader, scale, valueParser);
    } else {
      // A non-animated property has no keyframe object, so the value parser reads the whole value
      // directly.
      return new Keyframe(valueParser.parse(reader, scale));
    }
  }

  private static Keyframe parseMultiDimensionalKeyframe(
      AnimationComposition composition,
      JsonStreamReader reader,
      float scale,
      KeyframeValueParser valueParser) {
    // Absent keys leave these defaults: frame 0, no hold, and null start and end values.
    float startFrame = 0f;
    int h = 0;
    Object startValue = null;
    Object endValue = null;

    PointF outTangent = null;
    PointF inTangent = null;

    // The 2 points come from the case 3 object form and the 3 points from the case 4 object form;
    // each pair splits into out and in values per axis.
    PointF outTangent2 = null;
    PointF inTangent2 = null;
    PointF outTangent3 = null;
    PointF inTangent3 = null;

    // Generally to be defined within "to" and "ti"
    PointF spatialOut = null;
    PointF spatialIn = null;

    reader.beginObject();
    // Names that selectName does not match fall to default and are skipped whole.
    while (reader.hasNext()) {
      switch (reader.selectName(keyNames)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueParser.parse(reader, scale);
          break;
        case 2:
          endValue = valueParser.parse(reader, scale);
          break;
        case 3:
          // When peek reports 3, the value is an object of per-axis entries instead of a single
          // point.
          if (reader.peek() == 3) {
            reader.beginObject();
            float outTangentX = 0f;
            float outTangentY = 0f;
            float inTangentX = 0f;
            float inTangentY = 0f;
            while (reader.hasNext()) {
              switch (reader.selectName(valueNames)) {
                case 0:
                  // A lone number sets out and in alike, so x: 0.5 gives 0.5 for both; an array
                  // takes out from its first element and in from an optional second, so x: [0.2,
                  // 0.8] gives out 0.2 and in 0.8.
                  if (reader.peek() == 7) {
                    outTangentX = (float) reader.nextDouble();
                    inTangentX = outTangentX;
                  } else {
                    reader.beginArray();
                    outTangentX = (float) reader.nextDouble();
                    inTangentX = outTangentX;

                    if (reader.peek() == 7) {
                      inTangentX = (float) reader.nextDouble();
                    }
                    reader.endArray();
                  }
                  break;
                case 1:
                  if (reader.peek() == 7) {
                    outTangentY = (float) reader.nextDouble();
                    inTangentY = outTangentY;
                  } else {
                    reader.beginArray();
                    outTangentY = (float) reader.nextDouble();
                    inTangentY = outTangentY;

                    if (reader.peek() == 7) {
                      inTangentY = (float) reader.nextDouble();
                    }
                    reader.endArray();
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }
            // Axes missing from the object leave 0 in both points.
            outTangent2 = new PointF(outTangentX, outTangentY);
            inTangent2 = new PointF(inTangentX, inTangentY);
            reader.endObject();
            continue;
          }
          // The point form is scaled by scale here, unlike in parseStaticKeyframe.
          inTangent = JsonPointReader.readPoint(reader, scale);
          break;
        case 4:
          if (reader.peek() == 3) {
            reader.beginObject();
            float outTangentX = 0f;
            float outTangentY = 0f;
            float inTangentX = 0f;
            float inTangentY = 0f;
            while (reader.hasNext()) {
              switch (reader.selectName(valueNames)) {
                case 0:
                  if (reader.peek() == 7) {
                    outTangentX = (float) reader.nextDouble();
                    inTangentX = outTangentX;
                  } else {
                    reader.beginArray();
                    outTangentX = (float) reader.nextDouble();
                    inTangentX = outTangentX;

                    if (reader.peek() == 7) {
                      inTangentX = (float) reader.nextDouble();
                    }
                    reader.endArray();
                  }
                  break;
                case 1:
                  if (reader.peek() == 7) {
                    outTangentY = (float) reader.nextDouble();
                    inTangentY = outTangentY;
                  } else {
                    reader.beginArray();
                    outTangentY = (float) reader.nextDouble();
                    inTangentY = outTangentY;

                    if (reader.peek() == 7) {
                      inTangentY = (float) reader.nextDouble();
                    }
                    reader.endArray();
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }
            outTangent3 = new PointF(outTangentX, outTangentY);
            inTangent3 = new PointF(inTangentX, inTangentY);
            reader.endObject();
            continue;
          }
          outTangent = JsonPointReader.readPoint(reader, scale);
          break;
        case 5:
          // Any integer other than 1 means no hold.
          h = reader.nextInt() == 1 ? 1 : 0;
          break;
        case 6:
          spatialOut = JsonPointReader.readPoint(reader, scale);
          break;
        case 7:
          spatialIn = JsonPointReader.readPoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    // Hold wins over tangents, then a complete point pair, then per-axis data only if all four
    // points were read; anything partial falls back to linear.
    BaseInterpolator interpolator = linearInterpolator;
    if (h != 0) {
      // If an 'h' property exists, the value is constant.
      endValue = startValue;
    } else if (inTangent != null && outTangent != null) {
      // The case 3 point becomes the first control point and the case 4 point the second.
      interpolator = createInterpolator(inTangent, outTangent);
    } else if (inTangent2 != null && inTangent3 != null && outTangent2 != null && outTangent3 != null) {
      // The first interpolator comes from the out values of both objects and the second from the
      // in values, and the keyframe built here returns early through the two-interpolator
      // constructor.
      BaseInterpolator interpolator1 =
          createInterpolator(outTangent2, outTangent3);
      BaseInterpolator interpolator2 =
          createInterpolator(inTangent2, inTangent3);

      Keyframe keyframe = new Keyframe(
          composition, startValue, endValue, interpolator1, interpolator2, startFrame);
      keyframe.pathOutTangent = spatialOut;
      keyframe.pathInTangent = spatialIn;

      return keyframe;
    }
    Keyframe keyframe = new Keyframe(composition, startValue, endValue, interpolator, startFrame, null);
    keyframe.pathOutTangent = spatialOut;
    keyframe.pathInTangent = spatialIn;
    return keyframe;
  }

  /**
   * Mirrors the per-axis reader but accepts only point-form tangents, read with a factor of 1
   * instead of scale, while spatial tangents still use scale.
   */
  private static Keyframe parseStaticKeyframe(
      AnimationComposition composition,
      JsonStreamReader reader,
      float scale,
      KeyframeValueParser valueParser) {
    reader.beginObject();
    float startFrame = 0f;
    Object startValue = null;
    Object endValue = null;
    boolean h = false;

    PointF outTangent = null;
    PointF inTangent = null;

    PointF spatialIn = null;
    PointF spatialOut = null;

    while (reader.hasNext()) {
      switch (reader.selectName(keyNames)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueParser.parse(reader, scale);
          break;
        case 2:
          endValue = valueParser.parse(reader, scale);
          break;
        case 3:
          inTangent = JsonPointReader.readPoint(reader, 1);
          break;
        case 4:
          outTangent = JsonPointReader.readPoint(reader, 1);
          break;
        case 5:
          h = reader.nextInt() == 1;
          break;
        case 6:
          spatialOut = JsonPointReader.readPoint(reader, scale);
          break;
        case 7:
          spatialIn = JsonPointReader.readPoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    BaseInterpolator interpolator;
    // A hold keeps the shared linear curve and copies the start value to the end, so the value
    // never changes.
    if (h) {
      interpolator = linearInterpolator;
      endValue = startValue;
    } else if (inTangent != null && outTangent != null) {
      interpolator = createInterpolator(inTangent, outTangent);
    } else {
      interpolator = linearInterpolator;
    }

    Keyframe keyframe = new Keyframe(composition, startValue, endValue, interpolator, startFrame, null);
    keyframe.pathOutTangent = spatialOut;
    keyframe.pathInTangent = spatialIn;
    return keyframe;
  }
}
