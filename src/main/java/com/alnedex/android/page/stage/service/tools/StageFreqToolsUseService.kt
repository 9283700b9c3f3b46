/*
 * Single-instance service that creates a named local storage for frequent_use_tools at
 * construction without keeping it; onCreate only calls the base.
 */
package com.alnedex.android.page.stage.service.tools

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.callevex.android.inner.NamedLocalStorage

class StageFreqToolsUseService: BaseSingleInstanceService() {
    init {
        NamedLocalStorage("frequent_use_tools")
    }

    override fun onCreate() {
        super.onCreate()

    }




}
