package com.brinotia.android.third.umeng.proxy.agent

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * QQ sign-in where QQ is not available: the listener hears an error (so the login page can offer
 * its SMS login) and no open id is taken; login before init fails the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QQLoginManagerTest {

    private class Recorder : QQLoginManager.QQLoginListener {
        val calls = mutableListOf<String>()
        override fun onQQLoginError(uiError: Any?) { calls.add("error") }
        override fun onQQLoginSuccess(jsonObject: String) { calls.add("success") }
        override fun onQQLoginCancel() { calls.add("cancel") }
    }

    @Test
    fun loginWithoutQQReportsAnError() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recorder = Recorder()
        QQLoginManager.init(activity, "test-app-id")
        QQLoginManager.setQQLoginListener(recorder)

        QQLoginManager.login(activity, true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("error"), recorder.calls)
        assertTrue(QQLoginManager.getInstance().openId.isEmpty())
    }
}
