/*
 * Base type for UI content that outlives single activities; GlobalUiManager calls onCreate once
 * before registering it, then forwards host lifecycle events and finds it by id.
 */
package com.syneren.android.ui.global.content

import com.syneren.android.ui.global.contract.GlobalActivity

abstract class GlobalUiContentItem {

    abstract val id: String

    abstract fun onCreate()

    abstract fun onGlobalActivityCreate(globalActivity: GlobalActivity)

    abstract fun onGlobalActivityDestroy(globalActivity: GlobalActivity)

    abstract fun onTopActivityChange(globalActivity: GlobalActivity)

    abstract fun onMainActivityDestroy()

}
