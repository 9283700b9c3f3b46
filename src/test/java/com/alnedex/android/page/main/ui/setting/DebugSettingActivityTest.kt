/*
 * Opens the debug settings activity with the AppCompat theme through StandInBackend.open. It then
 * checks that the content frame holds exactly one child view.
 */
package com.alnedex.android.page.main.ui.setting

import android.view.ViewGroup
import com.brinotia.pieces.testing.StandInBackend.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebugSettingActivityTest {

    @Test
    fun opensTheDebugSettingsPage() {
        val activity = open(DebugSettingActivity::class.java, theme = androidx.appcompat.R.style.Theme_AppCompat)
        assertEquals(1, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
    }
}
