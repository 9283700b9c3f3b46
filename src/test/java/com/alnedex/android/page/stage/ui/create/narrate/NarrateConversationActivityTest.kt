package com.alnedex.android.page.stage.ui.create.narrate

import android.app.Application
import com.brinotia.pieces.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NarrateConversationActivityTest {

    @Test
    fun noVideoIsMadeUntilThereIsARealSentence() {
        val controller = Robolectric.buildActivity(NarrateConversationActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val refused = activity.getString(R.string.please_input_content)

        activity.splitInput()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())

        // blank copied text leaves only the hint bubble, which cannot be removed or filmed
        activity.useClipText("   ")
        activity.deleteMessage(0)
        ShadowToast.reset()
        activity.generateVideo()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
