/*
 * Single-instance service that creates a named local storage for local_use_roles at construction
 * without keeping it; onCreate only calls the base.
 */
package com.alnedex.android.page.stage.service.role

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.callevex.android.inner.NamedLocalStorage

class StageFreqLocalRoleUseService: BaseSingleInstanceService() {

    init {

        NamedLocalStorage("local_use_roles")
    }

    override fun onCreate() {
        super.onCreate()

    }



}
