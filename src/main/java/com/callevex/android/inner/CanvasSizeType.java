package com.callevex.android.inner;

/**
 * The canvas ratios a new draft can take. The order is the order of the ratio views in the
 * choose dialog (9:16, 16:9, 1:1, 4:3, 3:4), which ChooseDialogHelper.updateCanvasBackgrounds
 * matches by ordinal.
 */
public enum CanvasSizeType {
    SIZE_9_16,
    SIZE_16_9,
    SIZE_1_1,
    SIZE_4_3,
    SIZE_3_4
}
