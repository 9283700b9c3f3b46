package com.syneren.android.page.launcher.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.brinotia.pieces.R
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * First launch: the splash shows the agreement dialog; agreeing prepares the app (in the
 * background) and the launcher then opens "/main" and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LauncherActivityTest {

    class MainPage : Activity()

    @Test
    fun agreeingOnFirstLaunchStoresTheAgreement() {
        RouterHolder.ROUTER.registerRoute(MainPage::class.java, "/main")
        val controller = Robolectric.buildActivity(LauncherActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val launcher = controller.setup().get()

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_splash_agreement_ok).performClick()
        assertEquals(1, launcher.getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("user_protocol", 0))
    }
}
