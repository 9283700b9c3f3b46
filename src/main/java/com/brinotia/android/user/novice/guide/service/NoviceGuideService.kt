package com.brinotia.android.user.novice.guide.service

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BackgroundTaskRunnable

class NoviceGuideService : BaseSingleInstanceService() {
    companion object {
        private const val USED_NOVICE_GUIDE_FILE = "novice_guide_used_file"
    }
    private val guideRecords = mutableMapOf<Int, Long>()
    private val guideMap = mutableMapOf<Int, Boolean>()
    var guideShown = false

    override fun onCreate() {
        super.onCreate()
        val repository = AppPersistRepository.getInstance()
        // The stored map is merged with putAll, so stored values overwrite entries already present
        // for the same key.
        AppScheduling.execute(BackgroundTaskRunnable(repository, USED_NOVICE_GUIDE_FILE) { used: Map<Int, Boolean> ->
            guideMap.putAll(used)
        })
    }
}
