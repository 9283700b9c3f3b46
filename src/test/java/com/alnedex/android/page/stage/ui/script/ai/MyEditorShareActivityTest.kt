/*
 * Checks the share page for a finished work. The page reads the link and work id from its intent,
 * shows the link, and copies it to the clipboard on button1. On button2 it wraps the link in a
 * send intent inside a chooser. With an empty link, button2 starts nothing.
 */
package com.alnedex.android.page.stage.ui.script.ai

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.brinotia.pieces.testing.StandInBackend.start
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyEditorShareActivityTest {

    /**
     * Builds the intent the page expects, with the given link and work id 42, and starts the page
     * under an AppCompat theme.
     */
    private fun open(url: String): MyEditorShareActivity {
        val intent = Intent()
            .putExtra(MyEditorShareActivity.EXTRA_SHARE_URL, url)
            .putExtra(MyEditorShareActivity.EXTRA_WORK_ID, 42L)
        return start(MyEditorShareActivity::class.java, intent, androidx.appcompat.R.style.Theme_AppCompat)
    }

    @Test
    fun theShareLinkIsShownCopiedAndHandedToTheShareSheet() {
        val activity = open("http://share.test/work/42")
        // The work id is read from EXTRA_WORK_ID.
        assertEquals(42L, activity.workId)
        assertEquals("http://share.test/work/42", activity.findViewById<TextView>(android.R.id.text1)!!.text.toString())

        // button1 copies the link.
        activity.findViewById<Button>(android.R.id.button1)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clip item holds exactly the shown link.
        assertEquals("http://share.test/work/42", clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.findViewById<Button>(android.R.id.button2)!!.performClick()
        // button2 fires a chooser rather than the send intent itself.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT, with the link as
        // EXTRA_TEXT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("http://share.test/work/42", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aWorkWithoutLinkOpensNoShareSheet() {
        // An empty link, so sharing must be refused.
        val activity = open("")
        activity.findViewById<Button>(android.R.id.button2)!!.performClick()
        // No intent at all, not even a chooser.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
