/*
 * Checks the skit story page's input limits through its framework-id views. Blank text is refused
 * on submit. Text one character over MAX_TEXT_LENGTH updates the counter to show the overflow and
 * is also refused, and no further page is started.
 */
package com.alnedex.android.page.stage.ui.create.skit

import android.app.Application
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brinotia.pieces.testing.StandInBackend.open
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
class AISkitTextActivityTest {

    /**
     * Opens the page under an AppCompat theme, shadowing the imported open for this class.
     */
    private fun open(): AISkitTextActivity {
        return open(AISkitTextActivity::class.java, theme = androidx.appcompat.R.style.Theme_AppCompat)
    }

    @Test
    fun anEmptyOrTooLongStoryIsRefusedBeforeAnyRequest() {
        val activity = open()
        val story = activity.findViewById<EditText>(android.R.id.edit)
        val submit = activity.findViewById<Button>(android.R.id.button1)

        // Whitespace only, so it counts as no story.
        story.setText("   ")
        submit.performClick()
        assertEquals("请输入故事内容", ShadowToast.getTextOfLatestToast())

        story.setText("字".repeat(AISkitTextActivity.MAX_TEXT_LENGTH + 1))
        // The counter updates on the text change alone, before any click: 2000 + 1 characters read
        // "2001/2000".
        assertEquals("2001/2000", activity.findViewById<TextView>(android.R.id.summary).text.toString())
        submit.performClick()
        assertEquals("故事过长，最多2000字", ShadowToast.getTextOfLatestToast())
        // nothing was split, so the setting page is not opened
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
