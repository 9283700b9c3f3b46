package com.alnedex.android.page.main.ui.setting

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebugSettingActivityTest {

    @Test
    fun opensTheDebugSettingsPage() {
        val controller = Robolectric.buildActivity(DebugSettingActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        assertEquals(1, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
    }
}
