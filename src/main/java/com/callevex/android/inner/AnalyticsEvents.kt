package com.callevex.android.inner

/** Analytics event keys of the 3D editor. */
object AnalyticsEvents {
    /** A search sent from the editor's role search popup. */
    const val proCreate3dSearchEnd = "Create_3D_1114"
}
