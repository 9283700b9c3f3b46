/*
 * Checks that the narrate page will not make a video without a real sentence. An empty split is
 * refused, and blank clipboard text leaves only the hint bubble, which can be neither deleted nor
 * filmed. Refusals are read from the latest toast, and screens are closed after each test.
 */
package com.alnedex.android.page.stage.ui.create.narrate

import android.app.Application
import com.brinotia.pieces.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NarrateConversationActivityTest {

    @After
    fun tearDown() = StandInBackend.closeScreens()

    @Test
    fun noVideoIsMadeUntilThereIsARealSentence() {
        val activity = open(NarrateConversationActivity::class.java, theme = androidx.appcompat.R.style.Theme_AppCompat)
        val refused = activity.getString(R.string.please_input_content)

        // Splitting empty input is refused with the content toast.
        activity.splitInput()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())

        // blank copied text leaves only the hint bubble, which cannot be removed or filmed
        activity.useClipText("   ")
        activity.deleteMessage(0)
        // Clears the earlier toast, which has the same text, so the next assertion can only pass
        // if generateVideo itself shows the refusal.
        ShadowToast.reset()
        activity.generateVideo()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        // No intent means no video screen was opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
