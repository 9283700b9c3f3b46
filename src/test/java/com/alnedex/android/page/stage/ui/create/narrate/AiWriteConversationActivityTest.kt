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
class AiWriteConversationActivityTest {

    @Test
    fun anEmptyPromptOrTextIsRefusedBeforeAnyRequest() {
        val controller = Robolectric.buildActivity(AiWriteConversationActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()

        activity.generateText()
        assertEquals(activity.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast())

        // no title and no text yet: the AI 2D show is not opened
        activity.generateVideo()
        assertEquals(activity.getString(R.string.please_input_title), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
