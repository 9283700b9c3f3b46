/*
 * Keeps the latest PageState for each page class name in one shared instance. Both methods lock
 * the instance, so writes from one thread are seen by reads on another.
 */
package com.brinotia.android.ui.state

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.instance.InstanceContext

class PageStateService : BaseSingleInstanceService() {
    companion object {
        /**
         * The one instance, held by InstanceContext.
         */
        fun get(): PageStateService = InstanceContext.get().getInstance(PageStateService::class.java)
    }

    /**
     * Touched only inside the synchronized methods; keyed by the page class string given by the
     * caller.
     */
    private val pageStates = mutableMapOf<String, PageState>()

    @Synchronized
    fun putPageState(pageClass : String, pageState: PageState) {
        // A later report for the same page replaces the earlier one.
        pageStates[pageClass] = pageState
    }

    /**
     * NOT_INSTALL for a page that never reported a state.
     */
    @Synchronized
    fun queryState(pageClass: String): PageState {
        return pageStates[pageClass] ?: PageState.NOT_INSTALL
    }
}
