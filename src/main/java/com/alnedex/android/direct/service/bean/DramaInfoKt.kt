/*
 * Default DramaInfo dimensions, exposed to Java as static fields of DramaInfoKt.
 */
@file:JvmName("DramaInfoKt")

package com.alnedex.android.direct.service.bean

const val DEFAULT_DRAMA_WIDTH = 720

const val DEFAULT_DRAMA_HEIGHT = 1280
