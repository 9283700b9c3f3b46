/*
 * Resolves single-instance services from the shared InstanceContext container, with one accessor
 * per service type. It also sends a launcher-start event to each service class listed in
 * LauncherState. That path throttles itself with LauncherState.lastLaunchTime and then clears
 * LauncherState.launchPending, even when the notifications are skipped.
 */
package com.callevex.android.inner

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.direct.service.service.download.DownloadFileService
import com.alnedex.android.direct.service.service.drama.DramaService
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService
import com.alnedex.android.direct.service.service.stage.draft.StageDraftService
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.direct.service.service.user.active.UserActiveService
import kotlin.math.abs

object ServiceLocator {

    fun getDownloadFileService(): DownloadFileService =
        InstanceContext.get().getInstance(DownloadFileService::class.java)

    fun getDraftPlayScriptService(): DraftPlayScriptService =
        InstanceContext.get().getInstance(DraftPlayScriptService::class.java)

    fun getDramaService(): DramaService =
        InstanceContext.get().getInstance(DramaService::class.java)

    /**
     * Notifies every registered service of a launcher start, unless the last one
     * happened less than a minute ago.
     */
    fun notifyLauncherStart() {
        val currentTimeMillis = System.currentTimeMillis()
        // abs makes a lastLaunchTime in the future count the same as one in the past. For example,
        // a last launch 30000 ms ago is not above 60000, so no service is notified.
        if (abs(LauncherState.lastLaunchTime - currentTimeMillis) > 60000L) {
            for (serviceClass in LauncherState.serviceClasses) {
                // If a listed class's instance is not a BaseSingleInstanceService, the cast
                // throws. That ends the loop and skips the launchPending reset.
                val instance = InstanceContext.get().getInstance(serviceClass)
                (instance as BaseSingleInstanceService).onLauncherStart()
            }
        }
        LauncherState.launchPending = false
    }

    fun getStageDraftService(): StageDraftService =
        InstanceContext.get().getInstance(StageDraftService::class.java)

    fun getUserService(): UserService =
        InstanceContext.get().getInstance(UserService::class.java)

    fun getUserActiveService(): UserActiveService =
        InstanceContext.get().getInstance(UserActiveService::class.java)

}
