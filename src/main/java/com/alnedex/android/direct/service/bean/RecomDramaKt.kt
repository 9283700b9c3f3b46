@file:JvmName("RecomDramaKt")

package com.alnedex.android.direct.service.bean

/**
 * Same 720 x 1280 as the play script defaults; private, so only this file can use them.
 */
