/*
 * Exercises the login page's input checks: the static phone rule, and that a bad phone blocks the
 * code request while a missing code blocks login, each reported by a toast.
 */
package com.alnedex.android.page.user.ui.login

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.user.R
import com.brinotia.pieces.testing.StandInBackend.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginActivityTest {

    @Test
    fun phoneRule() {
        // Eleven digits starting with 1 pass; the next three cases fail on length (ten digits), on
        // the first digit, and on a letter in the last place.
        assertTrue(LoginActivity.isValidPhone("13800138000"))
        assertFalse(LoginActivity.isValidPhone("1380013800"))
        assertFalse(LoginActivity.isValidPhone("23800138000"))
        assertFalse(LoginActivity.isValidPhone("1380013800a"))
    }

    @Test
    fun refusesCodeRequestForBadPhoneAndLoginWithoutCode() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        val activity = open(LoginActivity::class.java, theme = androidx.appcompat.R.style.Theme_AppCompat)

        activity.binding.phoneEt.setText("12345")
        activity.binding.requestCodeBtn.performClick()
        assertEquals(ResourcesUtil.getString(R.string.please_check_the_phone_number), ShadowToast.getTextOfLatestToast())
        // no countdown was started: the button stays usable
        assertTrue(activity.binding.requestCodeBtn.isEnabled)

        // The agreement box is ticked and the phone is valid this time, so the only check left to
        // fail is the empty code.
        activity.agreeImageView?.isSelected = true
        activity.binding.phoneEt.setText("13800138000")
        activity.binding.loginBtn.performClick()
        assertEquals(ResourcesUtil.getString(R.string.verification_code_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        // A login refused before sending leaves waitingForLogin false.
        assertFalse(activity.waitingForLogin)
    }
}
