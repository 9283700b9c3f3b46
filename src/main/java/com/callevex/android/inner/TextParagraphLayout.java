/*
 * Extends ParagraphLayoutBase with the text and selection of a ParagraphInput plus an optional aj7
 * that supplies the layout. createItems builds a list of o12 items, either from a caller-supplied
 * function or as a fixed pair based on the selection. computeLineOffset finds the cursor's
 * rectangle, moves a whole number of visible heights up or down from it, and returns the input
 * offset found at that point.
 */
package com.callevex.android.inner;

import java.util.List;

public final class TextParagraphLayout extends ParagraphLayoutBase {
    public final ParagraphInput paragraphInput;
    public final aj7 spanStyle;

    public final List createItems(yn2 dataFunc) {
        // When nj7.b holds for selection, the single item comes from dataFunc called on this
        // layout, and a null from dataFunc yields a null list; otherwise a fixed pair is built
        // from nj7.e(selection).
        if (nj7.b(selection)) {
            o12 command = (o12) dataFunc.invoke(this);
            if (command != null) {
                return i98.T(command);
            }
            return null;
        }
        return ListUtils.listOf(new o12[]{
                new r01("", 0),
                new zl6(nj7.e(selection), nj7.e(selection))
        });
    }

    public final int computeLineOffset(aj7 guide, int lines) {
        Bounds lineBounds;
        if (guide.textCoordinates != null && guide.containerCoordinates != null) {
            lineBounds = guide.containerCoordinates.boundingBoxOf(guide.textCoordinates, true);
        } else {
            lineBounds = null;
        }

        // Missing coordinates fall back to Bounds.empty, so the vertical step is whatever height
        // empty bounds give, times lines.
        if (lineBounds == null) {
            lineBounds = Bounds.empty;
        }

        LayoutResult line = guide.layout;

        // the lower 32 bits of the packed selection value
        Bounds bounds = line.cursorRect(offsetMapping.mapToLayout((int) (paragraphInput.selection & 0xffffffffL)));
        // The step is the visible height times lines; with a height of 400 and lines of -1, the
        // target point lies 400 above the cursor's top.
        float offsetY = SizeValues.height(SizePacking.pack(lineBounds.width(), lineBounds.height())) * lines;

        // The point keeps the cursor's left edge, is located in layout space, and is then mapped
        // back through offsetMapping to an input offset.
        return offsetMapping.mapFromLayout(line.paragraphs.offsetAt(uc3.f(bounds.left, offsetY + bounds.top)));
    }

    public TextParagraphLayout(ParagraphInput paragraphInput, i05 offsetMapping, aj7 spanStyle, FontResolver fontResolver) {
        // The base receives paragraphInput's text and selection, plus spanStyle's layout when
        // spanStyle is non-null and null otherwise.
        super(
                paragraphInput.text,
                paragraphInput.selection,
                spanStyle != null ? spanStyle.layout : null,
                offsetMapping,
                fontResolver
        );
        this.paragraphInput = paragraphInput;
        this.spanStyle = spanStyle;
    }
}
