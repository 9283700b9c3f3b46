/*
 * Tracks live activities through lifecycle callbacks registered on the Application. Each activity
 * is added to a private list and to AppGlobals.activities when it is created, and removed when it
 * is destroyed. Every lifecycle step is logged with the activity's class name. register should run
 * once per process, since each call adds another callback.
 */
package com.callevex.android.library.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.callevex.android.inner.AppGlobals
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LifecycleUtil {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(LifecycleUtil::class.java)

        /**
         * Holds activities from creation until destruction, in creation order, including paused
         * and stopped ones.
         */
        private val activeActivityList = mutableListOf<Activity>()
        /**
         * A second call would add each created activity twice, while each destruction removes only
         * one occurrence.
         */
        fun register(context: Application) {
            context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    logger.info("onActivityCreated:${activity.javaClass.name}")
                    activeActivityList.add(activity)
                    AppGlobals.activities.add(activity)
                }

                override fun onActivityStarted(activity: Activity) {
                    logger.info("onActivityStarted:${activity.javaClass.name}")
                }

                override fun onActivityResumed(activity: Activity) {
                    logger.info("onActivityResumed:${activity.javaClass.name}")
                }

                override fun onActivityPaused(activity: Activity) {
                    logger.info("onActivityPaused:${activity.javaClass.name}")
                }

                override fun onActivityStopped(activity: Activity) {
                    logger.info("onActivityStopped:${activity.javaClass.name}")
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    logger.info("onActivitySaveInstanceState:${activity.javaClass.name}")
                }

                // Removing the activity here keeps both lists from holding destroyed activities.
                override fun onActivityDestroyed(activity: Activity) {
                    logger.info("onActivityDestroyed:${activity.javaClass.name}")
                    activeActivityList.remove(activity)
                    AppGlobals.activities.remove(activity)
                }
            })
        }
    }
}
