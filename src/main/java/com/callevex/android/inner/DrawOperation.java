/*
 * Single-argument lambda whose mode picks one of several layout or text-path actions. Modes 0 to 3
 * place the target MeasuredElement in the LayoutScope passed to invoke: at the offsets, centered,
 * with a layer, or at the negated offsets. Any other mode treats the argument as a paragraph and
 * offsetX/offsetY as a text range, and appends that range's selection path to the target
 * PathHolder's path.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Lambda;
import android.graphics.Matrix;
import android.graphics.Path;

public final class DrawOperation extends Lambda implements SingleArgFunction {
    public final int mode;
    public final int offsetX;
    public final Object target;
    public final int offsetY;

    /**
     * Always uses mode 1, so offsetX and offsetY act as the width and height of the area to center
     * in.
     */
    public DrawOperation(int offsetX, int offsetY, MeasuredElement element) {
        super(1);
        this.mode = 1;
        this.offsetX = offsetX;
        this.target = element;
        this.offsetY = offsetY;
    }

    /**
     * General form; mode decides how target and the two ints are read.
     */
    public DrawOperation(Object obj, int offsetX, int offsetY, int mode) {
        super(1);
        this.mode = mode;
        this.target = obj;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                LayoutScope.place((LayoutScope) obj, (MeasuredElement) this.target, this.offsetX, this.offsetY);
                return EmptyResult.INSTANCE;
            case 1: {
                // centers the element inside the given size
                LayoutScope placementScope = (LayoutScope) obj;
                MeasuredElement element = (MeasuredElement) this.target;
                int elementWidth = element.width;
                // Example: an area of 100 by 50 and an element of 40 by 20 give x = 30 and y = 15.
                LayoutScope.place(placementScope, element, MathUtils.roundToInt((this.offsetX - elementWidth) / 2.0f), MathUtils.roundToInt((this.offsetY - element.height) / 2.0f));
                return EmptyResult.INSTANCE;
            }
            case 2:
                LayoutScope.placeWithLayer((LayoutScope) obj, (MeasuredElement) this.target, this.offsetX, this.offsetY);
                return EmptyResult.INSTANCE;
            case 3:
                // The offsets are negated, so offsetX 10 places the element at x = -10.
                LayoutScope.place((LayoutScope) obj, (MeasuredElement) this.target, -this.offsetX, -this.offsetY);
                return EmptyResult.INSTANCE;
            default: {
                ParagraphInfo textSubrangeContext = (ParagraphInfo) obj;
                PathHolder fillType = (PathHolder) this.target;
                ParagraphLayout paragraph = textSubrangeContext.paragraph;

                // The stored offsets are converted to indices local to this paragraph before the
                // range check.
                int start = textSubrangeContext.toLocalIndex(this.offsetX);
                int end = textSubrangeContext.toLocalIndex(this.offsetY);
                CharSequence charSequence = paragraph.text;
                // Example: a local range with start 3 and end 2 throws IllegalArgumentException,
                // as does any end past the text length.
                if (start < 0 || start > end || end > charSequence.length()) {
                    String message = UtilHelper.buildFiveParts(start, end, "start(", ") or end(", ") is out of range [0..").append(charSequence.length())
                            .append("], or start > end!").toString();
                    throw new IllegalArgumentException(message.toString());
                }
                Path path = new Path();
                TextLayoutInfo layoutInfo = paragraph.layoutInfo;
                layoutInfo.layout.getSelectionPath(start, end, path);
                int i3 = layoutInfo.topPadding;
                // Top padding shifts the path down; the shift is skipped when the padding is zero
                // or the path is empty.
                if (!(i3 == 0 || path.isEmpty())) {
                    path.offset(0.0f, i3);
                }
                // Translating by the paragraph's top moves the path from paragraph coordinates to
                // container coordinates before it is appended, so several paragraphs can build one
                // path.
                long drawOffset = PackingUtils.offsetOf(0.0f, textSubrangeContext.top);
                Matrix matrix = new Matrix();
                matrix.setTranslate(PackedOffset.getX(drawOffset), PackedOffset.getY(drawOffset));
                path.transform(matrix);
                fillType.path.addPath(path, PackedOffset.getX(0L), PackedOffset.getY(0L));
                return EmptyResult.INSTANCE;
            }
        }
    }
}
