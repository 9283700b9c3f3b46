/*
 * Single-instance service whose onCreate only runs the base class hook and adds nothing of its
 * own.
 */
package com.alnedex.android.page.stage.service.offline.resource

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService

class StageOfflineResourceService: BaseSingleInstanceService() {

    override fun onCreate() {
        super.onCreate()

    }

}
