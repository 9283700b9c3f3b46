/*
 * Sets a cursor anchor builder's editor bounds info, using one bounds rectangle as both the editor
 * and the handwriting area, and returns the builder.
 */
package com.callevex.android.inner;

import android.view.inputmethod.CursorAnchorInfo;

public abstract class CursorAnchorHelper {
    public static final CursorAnchorInfo.Builder applyEditorBounds(CursorAnchorInfo.Builder builder, Bounds bounds) {
        return builder.setEditorBoundsInfo(EditorBoundsCompat.newBuilder().setEditorBounds(LuckDrawContent.toRectF(bounds)).setHandwritingBounds(LuckDrawContent.toRectF(bounds)).build());
    }
}
