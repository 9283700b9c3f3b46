package com.callevex.android.inner

import com.alnedex.android.direct.service.event.MainViewEventService
import com.alnedex.android.page.main.DirectorMainActivity
import com.alnedex.android.page.main.ui.HomeBottomBar
import com.brinotia.pieces.R
import org.slf4j.LoggerFactory

/**
 * Handles one event delivered to the main screen. "main_view_tab_request" switches to the tab
 * whose tag ("home", "discover", "square", "user") the arg names; other events are only logged.
 */
class EventTask(val name: String, val activity: DirectorMainActivity, val arg: String, val kind: Int) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        when (name) {
            "main_view_tab_request" -> {
                val tag = MainViewEventService.getTabRequestName(arg)
                val id = activity.fragmentIdsByTag[tag] ?: return
                activity.findViewById<HomeBottomBar>(R.id.bottom_bar)?.selectTab(id)
            }
            else -> logger.info("event $name ignored")
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(EventTask::class.java)
    }
}
