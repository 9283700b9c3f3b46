package com.alnedex.android.basics.service.instance

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds one instance per service class. The first getInstance makes it with its no-argument
 * constructor and, for a BaseSingleInstanceService, runs onCreate before handing it out.
 */
class InstanceContext {

    private val instances = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getInstance(cls: Class<T>): T {
        synchronized(instances) {
            instances[cls]?.let { return it as T }
            val constructor = cls.getDeclaredConstructor()
            constructor.isAccessible = true
            val instance = constructor.newInstance()
            instances[cls] = instance as Any
            if (instance is BaseSingleInstanceService) {
                logger.info("create instance {}", cls.simpleName)
                instance.onCreate()
            }
            return instance
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(InstanceContext::class.java)

        private val context = InstanceContext()

        @JvmStatic
        fun get(): InstanceContext {
            return context
        }
    }
}
