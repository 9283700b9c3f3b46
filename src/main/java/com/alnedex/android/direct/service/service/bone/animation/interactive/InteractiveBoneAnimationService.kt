/*
 * Singleton service with two insertion-ordered string maps. When the launcher starts, it calls its
 * own onCreate after the base class's onLauncherStart.
 */
package com.alnedex.android.direct.service.service.bone.animation.interactive

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService

class InteractiveBoneAnimationService : BaseSingleInstanceService() {
    override fun onCreate() {
        super.onCreate()
    }

    private val scriptList: MutableMap<String, String> = LinkedHashMap()
    private val skinMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * 什么时候初始化????
     */
    override fun onLauncherStart() {
        super.onLauncherStart()
        onCreate()
    }
}
