/*
 * Checks that the AI write page refuses both actions while its inputs are empty. generateText
 * shows the please_input_content toast, and generateVideo shows the please_input_title toast
 * without starting any activity. Screens are closed after each test.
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
class AiWriteConversationActivityTest {

    @After
    fun tearDown() = StandInBackend.closeScreens()

    @Test
    fun anEmptyPromptOrTextIsRefusedBeforeAnyRequest() {
        val activity = open(AiWriteConversationActivity::class.java, theme = androidx.appcompat.R.style.Theme_AppCompat)

        // Called directly with nothing typed, so the prompt is empty.
        activity.generateText()
        assertEquals(activity.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast())

        // no title and no text yet: the AI 2D show is not opened
        activity.generateVideo()
        assertEquals(activity.getString(R.string.please_input_title), ShadowToast.getTextOfLatestToast())
        // No intent was fired, so the refusal happened before any screen opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
