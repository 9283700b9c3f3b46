package com.alnedex.android.direct.service.bean.display

/**
 * The stage's name for a paragraph area: the same whole-pixel box as Rect (the beans' role_area_map
 * and text_area hold Rects, and the paragraph managers take them as RectF).
 */
typealias RectF = Rect
