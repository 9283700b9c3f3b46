/*
 * Keys for select-state display settings: border color and width, selected and normal.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

enum class SelectDisplayParams {
    SELECT_BORDER_COLOR,
    SELECT_BORDER_WIDTH,
    NORMAL_BORDER_COLOR,
    NORMAL_BORDER_WIDTH,
}
