/*
 * Tracks which novice guides a user has used and keeps that record across app starts, with each
 * guide keyed by the hash code of its event name. On creation it hands the events map to an
 * installer. It then reads the saved used-map on a background task and merges it in. Every read
 * and write of the used state locks on guideMap. The map is saved only once loading has finished,
 * so an early save never overwrites the stored file with a partial map.
 */
package com.brinotia.android.user.novice.guide.service

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.callevex.android.inner.AppScheduling
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.brinotia.android.user.novice.guide.bean.NoviceGuideEventItem
import com.brinotia.android.user.novice.guide.data.NoviceGuideEventInstaller

class NoviceGuideService : BaseSingleInstanceService() {
    companion object {
        private const val USED_NOVICE_GUIDE_FILE = "novice_guide_used_file"
    }
    private val guideRecords = mutableMapOf<Int, Long>()
    private val guideMap = mutableMapOf<Int, Boolean>()
    private var loaded = false
    var guideShown = false

    override fun onCreate() {
        super.onCreate()
        val repository = AppPersistRepository.getInstance()
        NoviceGuideEventInstaller.installGuideEvent(events)
        AppScheduling.execute {
            val used: Map<Int, Boolean>? = repository.readFile(USED_NOVICE_GUIDE_FILE)?.let {
                JsonUtil.parseObject<Map<Int, Boolean>>(it, object : TypeReference<Map<Int, Boolean>>() {}.type)
            }
            val json = synchronized(guideMap) {
                // Guides marked by signEventUsed before loading finished were not saved at that
                // point, so they cause one save of the merged map here.
                val signedBeforeLoad = guideMap.isNotEmpty()
                if (used != null) guideMap.putAll(used)
                loaded = true
                if (signedBeforeLoad) JsonUtil.toJson(guideMap) else null
            }
            json?.let { repository.writeBytesAsync(USED_NOVICE_GUIDE_FILE, it) }
        }
    }

    private val events = LinkedHashMap<String, NoviceGuideEventItem>()

    /** Whether the guide of eventName has been shown and used. */
    fun isUsed(eventName: String): Boolean = synchronized(guideMap) { guideMap[eventName.hashCode()] == true }

    /** The guide picture of eventName, or null when none is installed. */
    fun getEvent(eventName: String): NoviceGuideEventItem? = events[eventName]

    /**
     * Records that the guide of eventName was used; the record is saved for later starts.
     */
    fun signEventUsed(eventName: String) {
        val json = synchronized(guideMap) {
            guideMap[eventName.hashCode()] = true
            // guideRecords lives only in memory and is never written to the file.
            guideRecords[eventName.hashCode()] = System.currentTimeMillis()
            if (loaded) JsonUtil.toJson(guideMap) else null
        }
        json?.let { AppPersistRepository.getInstance().writeBytesAsync(USED_NOVICE_GUIDE_FILE, it) }
    }
}
