/*
 * Handles a click on one aspect-ratio option in a bottom sheet. It writes the chosen width and
 * height parts into two shared Kotlin IntRef holders, then asks ChooseDialogHelper to restyle the
 * canvas options in sizeSelector for the matching CanvasSizeType. Because the holders are passed
 * in from outside, whoever created them reads the latest choice after each click.
 */
package com.callevex.android.inner;

import android.view.View;

import kotlin.jvm.internal.Ref;

public final class AspectRatioClickListener implements View.OnClickListener {

    /**
     * Kotlin Ref.IntRef boxes whose element is overwritten on every click, so the last click wins;
     * heightHolder works the same way.
     */
    public final Ref.IntRef widthHolder;
    public final Ref.IntRef heightHolder;
    public final BottomDialogChooseBinding sizeSelector;
    /**
     * 0 selects 9:16, 1 selects 16:9, 2 selects 1:1 and 3 selects 4:3; any other value, negatives
     * included, falls through to 3:4.
     */
    public final int ratioMode;

    public AspectRatioClickListener(
            Ref.IntRef widthHolder,
            Ref.IntRef heightHolder,
            BottomDialogChooseBinding sizeSelector,
            int ratioMode) {
        this.ratioMode = ratioMode;
        this.widthHolder = widthHolder;
        this.heightHolder = heightHolder;
        this.sizeSelector = sizeSelector;
    }

    @Override
    public final void onClick(View inView) {
        if (this.ratioMode == 0) {
            // 9:16
            this.widthHolder.element = 9;
            this.heightHolder.element = 16;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_9_16, this.sizeSelector);
        } else if (this.ratioMode == 1) {
            // 16:9
            this.widthHolder.element = 16;
            this.heightHolder.element = 9;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_16_9, this.sizeSelector);
        } else if (this.ratioMode == 2) {
            // 1:1
            this.widthHolder.element = 1;
            this.heightHolder.element = 1;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_1_1, this.sizeSelector);
        } else if (this.ratioMode == 3) {
            // 4:3
            this.widthHolder.element = 4;
            this.heightHolder.element = 3;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_4_3, this.sizeSelector);
        } else {
            // 3:4
            this.widthHolder.element = 3;
            this.heightHolder.element = 4;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_3_4, this.sizeSelector);
        }
    }
}
