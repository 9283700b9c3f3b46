package com.callevex.android.inner

import com.alnedex.android.direct.service.api.APIContext
import org.slf4j.LoggerFactory

/**
 * Tab row state of the material square: listener gets the index of a tapped tab.
 */
class SquareTabState {
    var listener: ((Any) -> Unit)? = null

    /**
     * Appends the square's keywords (/square/new/batch) as label tabs, skipping labels already
     * there, then hands the titles of all tabs to onTitles.
     */
    fun loadKeywords(onTitles: (List<String>) -> Unit) {
        APIContext.material().materialSquareBatch(2)
            .onSuccess { resp ->
                val tabs = TabsStore.tabs
                resp.keywords.filter { keyword -> tabs.none { it.label == keyword } }
                    .forEach { keyword -> tabs.add(TabItem().apply { label = keyword }) }
                onTitles(tabs.map { it.label })
            }
            .onFail { code, message -> logger.info("materialSquareBatch onFail code:$code,message:$message") }
            .execute()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SquareTabState::class.java)
    }
}
