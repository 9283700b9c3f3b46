/*
 * Builds CursorAnchorInfo and sends it to the input method for a text view. sendCursorAnchorInfo
 * returns without effect unless the input method is active for the view. When it is active, it
 * composes a screen matrix from the transform callback, the host window matrix and the window
 * position. It then adds the selection, an optional insertion marker, optional composing-character
 * bounds and, on newer SDK levels, editor and visible-line bounds. textState, offsetMapping,
 * layout, startBounds and endBounds must all be set first, because each is null-checked during the
 * send.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class InputConnectionUpdater {
    public final ComposeViewWrapper host;
    public final Object lock;
    public boolean needsUpdate;
    public zi7 layout;
    public OffsetMapper offsetMapping;
    public boolean includeMatrixInfo;
    public boolean hasInsertionMarker;
    /**
     * Reused across sends; reset() at the start of each build discards values from the previous
     * call.
     */
    public final CursorAnchorInfo.Builder builder;
    public Lambda transform;
    public boolean includeBounds;
    public boolean hasComposing;
    public boolean hasSelection;
    public Bounds startBounds;
    public Bounds endBounds;
    public EditorState textState;
    public final Matrix matrix;
    /**
     * Working matrix that the transform callback fills and that is then multiplied in place by the
     * window matrix and the window offset.
     */
    public final float[] matrixValues;
    public final Allocator viewRef;

    public InputConnectionUpdater(ComposeViewWrapper composeView, Allocator view) {
        this.host = composeView;
        this.viewRef = view;
        this.lock = new Object();
        this.transform = TransformDefaults.empty;
        this.matrix = new Matrix();
        this.builder = new CursorAnchorInfo.Builder();
        this.matrixValues = FloatArrayPool.create();
    }

    public final void sendCursorAnchorInfo() {
        Allocator viewRef = this.viewRef;
        if (((InputMethodManager) ((ValueHolder4) viewRef.managerHolder).getValue()).isActive((View) viewRef.view)) {
            float[] matrixValues = this.matrixValues;
            ((yn2) this.transform).invoke(new FloatArrayPool(matrixValues));
            ComposeViewWrapper host = this.host;
            host.updateMatrices();
            FloatArrayPool.concat(matrixValues, host.windowMatrix);
            float offsetX = g05.d(host.windowPosition);
            float offsetY = g05.e(host.windowPosition);
            float[] scratch = host.scratchMatrix;
            // The window-position translation is built in the host's scratch matrix and multiplied
            // in last, shifting every mapped point by that position.
            FloatArrayPool.resetToIdentity(scratch);
            FloatArrayPool.translate(offsetX, offsetY, scratch);
            GlUtils.multiply(matrixValues, scratch);
            Matrix matrix = this.matrix;
            SizeModifiers.applyTo(matrixValues, matrix);
            EditorState state = this.textState;
            Intrinsics.checkNotNull(state);
            long selection = state.selection;
            OffsetMapper mapping = this.offsetMapping;
            Intrinsics.checkNotNull(mapping);
            zi7 textLayout = this.layout;
            Intrinsics.checkNotNull(textLayout);
            Bounds startRect = this.startBounds;
            Intrinsics.checkNotNull(startRect);
            Bounds endRect = this.endBounds;
            Intrinsics.checkNotNull(endRect);
            boolean insertionMarker = this.hasInsertionMarker;
            boolean composing = this.hasComposing;
            boolean editorBounds = this.includeBounds;
            boolean lineBounds = this.includeMatrixInfo;
            CursorAnchorInfo.Builder builder = this.builder;
            builder.reset();
            builder.setMatrix(matrix);
            int start = nj7.e(selection);
            builder.setSelectionRange(start, nj7.d(selection));
            nj7 composition = state.composition;
            ResolvedDirection rtl = ResolvedDirection.Rtl;
            // Flags: 1 = has visible region, 2 = has invisible region, 4 = right-to-left.
            if (insertionMarker && start >= 0) {
                int offset = mapping.mapOffset(start);
                Bounds cursorRect = textLayout.c(offset);
                // The cursor x is clamped between 0 and the value held in the upper 32 bits of
                // textLayout.c.
                float cursorX = MathUtils.clampToRange(cursorRect.left, 0.0f, (int) (textLayout.c >> 32));
                boolean topVisible = ArgChecks.containsPoint(startRect, cursorX, cursorRect.top);
                boolean bottomVisible = ArgChecks.containsPoint(startRect, cursorX, cursorRect.bottom);
                boolean isRtl;
                if (textLayout.a(offset) == rtl) {
                    isRtl = true;
                } else {
                    isRtl = false;
                }
                // Example: cursor top inside startRect and bottom outside gives 1|2 = 3; both
                // outside gives 2; a right-to-left offset adds 4 to either.
                int flags = topVisible || bottomVisible ? 1 : 0;
                if (!topVisible || !bottomVisible) {
                    flags |= 2;
                }
                if (isRtl) {
                    flags |= 4;
                }
                builder.setInsertionMarkerLocation(cursorX, cursorRect.top, cursorRect.bottom, cursorRect.bottom, flags);
            }
            if (composing) {
                if (composition != null) {
                    start = nj7.e(composition.a);
                } else {
                    start = -1;
                }
                int end = composition != null ? nj7.d(composition.a) : -1;
                // Skipped when there is no composition or it is empty, i.e. start is not below
                // end.
                if (start >= 0 && start < end) {
                    builder.setComposingText(start, state.content.text.subSequence(start, end));
                    int startOffset = mapping.mapOffset(start);
                    int endOffset = mapping.mapOffset(end);
                    // Four floats per mapped character, in the order left, top, right, bottom; the
                    // array is sized by the mapped range because mapped offsets can differ from
                    // text offsets.
                    float[] charBounds = new float[((endOffset - startOffset) * 4)];
                    textLayout.b.a(CoroutineLauncher.packRange(startOffset, endOffset), charBounds);
                    while (start < end) {
                        int charOffset = mapping.mapOffset(start);
                        // Example: mapped range 10..13 gives 12 floats, and a character that maps
                        // to 11 reads indices 4 to 7.
                        int index = (charOffset - startOffset) * 4;
                        float left = charBounds[index];
                        float top = charBounds[index + 1];
                        float right = charBounds[index + 2];
                        float bottom = charBounds[index + 3];
                        float rectTop = startRect.top;
                        float rectBottom = startRect.bottom;
                        // The visible flag is set when the character rectangle overlaps startRect
                        // at all; the invisible flag is added when either corner lies outside it.
                        int charFlags = (startRect.right <= left || right <= startRect.left || rectBottom <= top || bottom <= rectTop) ? 0 : 1;
                        if (!ArgChecks.containsPoint(startRect, left, top) || !ArgChecks.containsPoint(startRect, right, bottom)) {
                            charFlags |= 2;
                        }
                        if (textLayout.a(charOffset) == rtl) {
                            charFlags |= 4;
                        }
                        builder.addCharacterBounds(start, left, top, right, bottom, charFlags);
                        start++;
                    }
                }
            }
            int sdk = Build.VERSION.SDK_INT;
            // Editor bounds need API 33 and line bounds need API 34, so older devices get the info
            // without them.
            if (sdk >= 33 && editorBounds) {
                CursorAnchorHelper.applyEditorBounds(builder, endRect);
            }
            if (sdk >= 34 && lineBounds) {
                LineBoundsHelper.addVisibleLineBounds(builder, textLayout, startRect);
            }
            CursorAnchorInfo info = builder.build();
            ((InputMethodManager) ((ValueHolder4) viewRef.managerHolder).getValue()).updateCursorAnchorInfo((View) viewRef.view, info);
            // Cleared only after the info has been sent; when the input method is inactive,
            // needsUpdate keeps its value.
            this.needsUpdate = false;
        }
    }
}
