/*
 * Fetches NoviceGuideService from InstanceContext on each access, without caching; the property
 * just calls getService().
 */
package com.brinotia.android.user.novice.guide.service

import com.alnedex.android.basics.service.instance.InstanceContext

class NoviceGuideServiceHolder {
    companion object {
        val service: NoviceGuideService
            /**
             * Renamed on the JVM so the getter does not clash with getService().
             */
            @JvmName("serviceValue") get() = getService()

        fun getService(): NoviceGuideService {
            return InstanceContext.get().getInstance(NoviceGuideService::class.java) as NoviceGuideService
        }
    }
}
