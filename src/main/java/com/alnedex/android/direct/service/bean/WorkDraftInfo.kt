package com.alnedex.android.direct.service.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor, so every property is carried across
 * bundles.
 */
@Parcelize
data class WorkDraftInfo(
    var url: String = "",
    var compress: Int = 1,
    var uid:Long = 0
) : Parcelable
