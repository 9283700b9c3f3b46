/*
 * Caches DramaInfo by work id in memory, reached through one lazily created shared instance. Ids
 * never stored return null, and storing an id again replaces the earlier entry.
 */
package com.alnedex.android.direct.service.data

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.bean.DramaInfo
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DramaDataInstance : BaseSingleInstanceService() {

	private val dramaCacheMap: HashMap<Long, DramaInfo> = HashMap()

	fun getDramaInfoByWorkId(workId: Long): DramaInfo? {
		return dramaCacheMap[workId]
	}

	fun putDramaInfoByWorkId(workId: Long, dramaInfo: DramaInfo) {
		dramaCacheMap[workId] = dramaInfo
	}

	companion object {

		private val logger: Logger = LoggerFactory.getLogger(DramaDataInstance::class.java)

		/**
		 * Creates the instance on the first read and logs every read; later reads return the same
		 * object.
		 */
		private var instance: DramaDataInstance? = null
			get() {
				logger.info("========init field:${field}")
				if (field == null) {
					field = DramaDataInstance()
				}
				return field
			}

		fun get(): DramaDataInstance {
			logger.info("========get:${instance}")
			// The getter never returns null, so this assertion does not throw.
			return instance!!
		}

	}

}
