/*
 * Static helper that passes a list of view structures to the session's notifyViewsAppeared, so all
 * of them are reported as appeared in one call.
 */
package com.callevex.android.inner;

import android.view.ViewStructure;
import android.view.contentcapture.ContentCaptureSession;

import java.util.List;

public abstract class ContentCaptureUtils {
    public static void notifyViewsAppeared(
            ContentCaptureSession session, List<ViewStructure> roots) {
        session.notifyViewsAppeared(roots);
    }
}
