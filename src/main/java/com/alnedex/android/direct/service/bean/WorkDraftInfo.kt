package com.alnedex.android.direct.service.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcel code below writes and reads every constructor property, so each is carried across
 * bundles.
 */
data class WorkDraftInfo(
    var url: String = "",
    var compress: Int = 1,
    var uid:Long = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(compress)
        dest.writeLong(uid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkDraftInfo> {
            override fun createFromParcel(source: Parcel) = WorkDraftInfo(source.readString() ?: "", source.readInt(), source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<WorkDraftInfo>(size)
        }
    }
}
