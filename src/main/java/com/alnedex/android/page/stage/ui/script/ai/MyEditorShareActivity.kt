/*
 * Receives the share link and work id through the intent extras that skipActivity sets, then
 * builds its whole layout in code: a title, a selectable link, and copy, share and close buttons.
 * The link read in onCreate is what copyLink and shareLink use. workId is kept and exposed but not
 * read by these methods.
 */
package com.alnedex.android.page.stage.ui.script.ai

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 作品分享页: opened once an AI script work is uploaded; shows the work's share link, copies it or
 * hands it to the system share sheet (WeChat, QQ, ... as installed).
 */
class MyEditorShareActivity : AppCompatActivity() {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(MyEditorShareActivity::class.java)

        const val EXTRA_SHARE_URL = "share_url"
        const val EXTRA_WORK_ID = "work_id"

        /**
         * The link and id are logged before the intent is built from the caller's activity.
         */
        fun skipActivity(activity: Activity, shareUrl: String, workId: Long) {
            logger.info("skipActivity workId:$workId shareUrl:$shareUrl")
            val intent = Intent(activity, MyEditorShareActivity::class.java)
            intent.putExtra(EXTRA_SHARE_URL, shareUrl)
            intent.putExtra(EXTRA_WORK_ID, workId)
            activity.startActivity(intent)
        }
    }

    /**
     * Both setters are private, so only onCreate fills these values from the intent.
     */
    var shareUrl: String = ""
        private set
    var workId: Long = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing link extra becomes an empty string, which shareLink refuses; a missing work id
        // reads as 0.
        shareUrl = intent.getStringExtra(EXTRA_SHARE_URL) ?: ""
        workId = intent.getLongExtra(EXTRA_WORK_ID, 0)

        // This is 16 dp in pixels, used around the root and above and below the link text.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(this).apply {
            text = getString(R.string.share_to)
            textSize = 18f
        })
        root.addView(TextView(this).apply {
            // Framework ids give these views stable ids without a layout resource.
            id = android.R.id.text1
            text = shareUrl
            setTextIsSelectable(true)
            setPadding(0, padding, 0, padding)
        })
        root.addView(Button(this).apply {
            id = android.R.id.button1
            text = getString(R.string.copy)
            setOnClickListener { copyLink() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(Button(this).apply {
            id = android.R.id.button2
            text = getString(R.string.share)
            setOnClickListener { shareLink() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(Button(this).apply {
            id = android.R.id.button3
            text = getString(R.string.close)
            setOnClickListener { finish() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
    }

    /**
     * Puts the share link on the clipboard.
     */
    fun copyLink() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip carries the link as plain text under the label share_url.
        clipboard.setPrimaryClip(ClipData.newPlainText("share_url", shareUrl))
        ToastActor.tipDefault(this, getString(R.string.copy_done))
    }

    /**
     * Hands the link to the system share sheet; a link-less work cannot be shared.
     */
    fun shareLink() {
        if (shareUrl.isEmpty()) {
            ToastActor.tipCenter(this, getString(R.string.share_fail))
            return
        }
        // This is a plain-text ACTION_SEND. Wrapping it in createChooser shows the picker each
        // time rather than a remembered default app.
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareUrl)
        }
        // The chooser title reuses the page title string.
        startActivity(Intent.createChooser(send, getString(R.string.share_to)))
    }
}
