package com.brinotia.android.ui.state

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.callevex.android.inner.PageState

class PageStateService : BaseSingleInstanceService() {
    companion object

    private val pageStates = mutableMapOf<String, PageState>()

    /**
     * Synchronized guards the plain mutable map against concurrent writers, and a later put for
     * the same page class replaces the earlier state.
     */
    @Synchronized
    fun putPageState(pageClass : String, pageState: PageState) {
        pageStates[pageClass] = pageState
    }

}
