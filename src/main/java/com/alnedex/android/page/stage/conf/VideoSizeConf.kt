/*
 * Portrait video sizes, width before height; the default is 720 by 1280.
 */
package com.alnedex.android.page.stage.conf

import android.util.Size

val VIDEO_720P = Size(720, 1280)

val VIDEO_1080P = Size(1080, 1920)

val VIDEO_SIZE_DEFAULT = VIDEO_720P
