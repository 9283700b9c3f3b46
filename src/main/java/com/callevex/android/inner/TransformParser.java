/*
 * Parses an animated position from a JSON animation document, given either as a keyframed path
 * under k or as separate x and y float values. parseTransform walks the object's fields, passes k
 * to parseKeyframeList, and returns the path when one was read. Otherwise it returns a
 * SplitPosition of x and y, either of which may be null. An x or y token whose peek is 6 is
 * skipped and triggers a warning that expressions are unsupported.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public abstract class TransformParser {

   public static final NameOptions propertyNames = NameOptions.of("k", "x", "y");

   /**
    * An array yields one PathFrame per element, with each keyframe scaled by display density. Any
    * other token is read as one static point.
    */
   public static CodeCountdownHelper parseKeyframeList(JsonTokenReader reader, AnimationDocument composition) {
      ArrayList keyframes = new ArrayList();
      if (reader.peek() == 1) {
         reader.beginArray();

         while(reader.hasNext()) {
            boolean isObject;
            if (reader.peek() == 3) {
               isObject = true;
            } else {
               isObject = false;
            }

            float scale = GraphicsUtils.getDisplayDensity();
            PointParser parser = PointParser.INSTANCE;
            KeyframeEntry keyframe = KeyframeParser.parseKeyframe(reader, composition, scale, parser, isObject, false);
            keyframes.add(new PathFrame(composition, keyframe));
         }

         reader.endArray();
         // End frames are filled in only after the whole list has been collected.
         KeyframeUtils.setEndFrames(keyframes);
      } else {
         keyframes.add(new KeyframeEntry(JsonPoints.readPoint(reader, GraphicsUtils.getDisplayDensity())));
      }

      return new CodeCountdownHelper(keyframes);
   }

   public static PositionValue parseTransform(JsonTokenReader reader, AnimationDocument composition) {
      ListWrapper yValue = null;
      reader.beginObject();
      boolean hasExpression = false;
      ListWrapper xValue = null;
      CodeCountdownHelper pathValue = null;

      // Fields are read until peek returns 4; unknown names are skipped together with their
      // values.
      while(reader.peek() != 4) {
         int index = reader.selectName(propertyNames);
         if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  reader.skipName();
                  reader.skipValue();
               } else if (reader.peek() == 6) {
                  reader.skipValue();
                  hasExpression = true;
               } else {
                  yValue = CollectionToArrayKt.parseFloatValue(reader, composition, true);
               }
            } else if (reader.peek() == 6) {
               reader.skipValue();
               hasExpression = true;
            } else {
               xValue = CollectionToArrayKt.parseFloatValue(reader, composition, true);
            }
         } else {
            pathValue = parseKeyframeList(reader, composition);
         }
      }

      reader.endObject();
      if (hasExpression) {
         composition.addWarning("Lottie doesn't support expressions.");
      }

      // A path under k wins over x and y even when all three were present.
      if (pathValue != null) {
         return pathValue;
      } else {
         return new SplitPosition(xValue, yValue);
      }
   }
}
