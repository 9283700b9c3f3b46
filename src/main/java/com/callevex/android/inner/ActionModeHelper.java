/*
 * Holds a target object, an int mode and a boolean flag, and has two uses: as an animation
 * callback that drives an ActionBarContextView target, and as a step that rewrites BoxData through
 * a CueFormatSupport target. The active flag links the callbacks. onStart clears it, onCancel sets
 * it, and onEnd acts only while it is clear, whereas applyCueFormat acts only while it is set.
 */
package com.callevex.android.inner;

import androidx.appcompat.widget.ActionBarContextView;

import java.util.ArrayList;

public final class ActionModeHelper implements AnimationCallback {
    /**
     * addIfAllowed admits a value only when ViewFactory.indexOf finds it in this array.
     */
    public static final int[] ALLOWED_VALUES = new int[]{8, 13, 11, 2, 0, 1, 7};
    public Object target;
    public int mode;
    public boolean active;

    public ActionModeHelper(AnnotatedType owner, int flags, boolean primary) {
        target = owner;
        mode = flags;
        active = primary;
    }

    public static void addIfAllowed(ArrayList targetList, int value) {
        boolean allowed = ViewFactory.indexOf(value, 0, 7, ALLOWED_VALUES) != -1;
        // A value that is already in the list is not added a second time.
        if (allowed && !targetList.contains(value)) {
            targetList.add(value);
        }
    }

    @Override
    public void onCancel() {
        active = true;
    }

    @Override
    public void onStart() {
        ActionBarContextView bar = (ActionBarContextView) target;
        ActionBarContextView.a(bar);
        active = false;
    }

    @Override
    public void onEnd() {
        boolean isReadEnabled = active;
        // After a cancel, onEnd leaves the bar untouched.
        if (isReadEnabled) return;
        ActionBarContextView bar = (ActionBarContextView) target;
        bar.f = null;
        ActionBarContextView.b(bar, mode);
    }

    public BoxData applyCueFormat(BoxData data) {
        if (!active) return data;
        CueFormatSupport controller = (CueFormatSupport) target;
        boolean hasCues = controller.supports(data);
        if (!hasCues) return data;

        BoxDataBuilder builder = data.toBuilder();
        String title = data.codecs;
        builder.mimeType = MimeTypeUtil.normalize("application/x-media3-cues");

        builder.cueBehavior = ((CueFormatSupport) target).getCueBehavior(data);

        // With mimeType text/vtt and codecs abc, codecs becomes "text/vtt abc". With null codecs
        // it is just the original mime type.
        String suffix = title != null ? " " + title : "";
        String finalTitle = data.mimeType + suffix;
        builder.codecs = finalTitle;

        builder.subsampleOffset = Long.MAX_VALUE;

        return new BoxData(builder);
    }

    public ActionModeHelper() {
    }
}
