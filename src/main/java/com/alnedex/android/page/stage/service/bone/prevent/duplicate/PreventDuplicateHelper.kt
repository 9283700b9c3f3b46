/*
 * Records string signals so callers can ask whether one was already seen; doseDuplicate only
 * checks and work only records, so a caller must call work itself after a miss.
 */
package com.alnedex.android.page.stage.service.bone.prevent.duplicate

import org.slf4j.Logger
import org.slf4j.LoggerFactory

// 预防重复请求。
class PreventDuplicateHelper {

    companion object {
        private val loggerEnable = false
        private val logger: Logger = LoggerFactory.getLogger(PreventDuplicateHelper::class.java)
    }

    /**
     * Nothing is ever removed, so once recorded a signal counts as a duplicate for this helper's
     * whole lifetime.
     */
    private val signalSet: MutableSet<String> = LinkedHashSet<String>()

    // 是否出现重复请求
    fun doseDuplicate(signal: String): Boolean {
        val exist = signalSet.contains(signal)
        if (loggerEnable) {
            if (exist)
                logger.info("find dup req:${signal}")
        }
        return exist
    }

    fun work(signal: String) {
        signalSet.add(signal)
    }
}
