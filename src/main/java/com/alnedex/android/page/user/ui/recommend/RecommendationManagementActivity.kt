package com.alnedex.android.page.user.ui.recommend

import android.os.Bundle
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.callevex.android.inner.ComposeActivityHelper
import com.callevex.android.inner.CommentRepository
import com.callevex.android.inner.ComposeContentLambda
import com.callevex.android.inner.ComposeStateFactory
import com.callevex.android.inner.DispatchLambda
import com.callevex.android.inner.SessionLogRegistry
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RecommendationManagementActivity : AppCommonActivity() {
    /**
     * Starts as false. toggleRecommended casts the value to Boolean, so it must only ever hold a
     * Boolean.
     */
    val recommendedState = ComposeStateFactory.createMutableState(false, CommentRepository.defaultPolicy)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ComposeActivityHelper.setComposeContent(this, ComposeContentLambda(-423646911, DispatchLambda(this, 12), true))
    }

    /**
     * Flips the flag and saves the new value under "RECOMMENDED" as the string "true" or "false".
     */
    fun toggleRecommended() {
        val current = recommendedState.value as Boolean
        recommendedState.value = !current
        SessionLogRegistry.save("RECOMMENDED", (recommendedState.value as Boolean).toString())
    }

    companion object {
        val logger: Logger =
            LoggerFactory.getLogger(RecommendationManagementActivity::class.java)
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }
}
