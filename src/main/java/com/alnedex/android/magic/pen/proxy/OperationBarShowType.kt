/*
 * Which operation bar is shown: pen, eraser, color, shape or none.
 */
package com.alnedex.android.magic.pen.proxy

enum class OperationBarShowType {
    PEN,
    ERASER,
    COLOR,

    SHAPE,

    NONE
}
