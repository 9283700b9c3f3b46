/*
 * Static helpers that set a frame element's display size or source size, writing width and height
 * together. Each then logs the new values with the element's hashCode and name.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.play.stage.core.element.frame.FrameElement;

public final class FrameElementSizes {
    public static void setDisplaySize(FrameElement frameElement, float width, float height) {
        // A null element fails immediately, and the error names the parameter stageElement.
        Intrinsics.checkNotNullParameter(frameElement, "stageElement");
        frameElement.setDisplayWidth(width);
        frameElement.setDisplayHeight(height);
        StageLog.logger.info("setDisplaySize width:" + width + ", height:" + height + " id:" + frameElement.hashCode() + " name:" + frameElement.getName());
    }

    public static void setSourceSize(FrameElement frameElement, float width, float height) {
        Intrinsics.checkNotNullParameter(frameElement, "stageElement");
        // The source size is kept separate from the display size set above, and each helper
        // changes only its own pair.
        frameElement.setSourceWidth(width);
        frameElement.setSourceHeight(height);
        StageLog.logger.info("setSourceSize width:" + width + ", height:" + height + " id:" + frameElement.hashCode() + " name:" + frameElement.getName());
    }
}
