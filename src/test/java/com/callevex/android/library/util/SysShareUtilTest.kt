/*
 * Checks SysShareUtil.fileShareToWxFriendScene against Robolectric's package manager. The same
 * call returns false before a WeChat share activity is registered and true after. The launched
 * intent must be an ACTION_SEND aimed at that component, carrying the picture URI as EXTRA_STREAM.
 */
package com.callevex.android.library.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.alnedex.android.basics.appcompat.context.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 97: a saved work is handed to WeChat's own share page; without WeChat nothing is opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SysShareUtilTest {

    @Test
    fun aPictureGoesToWechatsSharePageOnlyWhenWechatIsThere() {
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.Companion.Operate.setAppContext(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picture = Uri.parse("content://com.brinotia.pieces.test/work.png")
        assertFalse(SysShareUtil.fileShareToWxFriendScene(activity, picture, SysShareUtil.MIME_IMAGE))

        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        val packages = shadowOf(app.packageManager)
        packages.addActivityIfNotPresent(wechat)
        // Registering both the activity and an ACTION_SEND filter for MIME_IMAGE is what makes the
        // component resolvable for the share.
        packages.addIntentFilterForActivity(wechat, IntentFilter(Intent.ACTION_SEND, SysShareUtil.MIME_IMAGE))
        assertTrue(SysShareUtil.fileShareToWxFriendScene(activity, picture, SysShareUtil.MIME_IMAGE))

        var started = shadowOf(activity).nextStartedActivity
        // Started activities are drained up to the first ACTION_SEND, skipping any other intent
        // started before it; if there is none, started is null and the !! below fails.
        while (started != null && started.action != Intent.ACTION_SEND) started = shadowOf(activity).nextStartedActivity
        assertEquals(wechat, started!!.component)
        assertEquals(picture, started.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
