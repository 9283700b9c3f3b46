@file:JvmName("RecomDramaKt")

package com.alnedex.android.direct.service.bean

/**
 * Same 720 x 1280 as the play script defaults; private, so only this file can use them.
 */
private const val DEFAULT_DRAMA_WIDTH = 720
private const val DEFAULT_DRAMA_HEIGHT = 1280
