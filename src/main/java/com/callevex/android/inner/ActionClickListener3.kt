/*
 * Handles clicks for two unrelated screens, chosen by which constructor built the listener. The
 * first constructor stores five size TextViews and an AISkitSettingActivity and leaves mode at 0.
 * The second sets mode 1 and stores an input, a NarrateConversationActivity, a status view, a
 * session, a panel and a content string. Everything lives in six untyped slots that onClick casts
 * back, so what each slot means depends on mode. In mode 0 a tap selects a canvas aspect ratio and
 * writes the matching pixel size to CanvasSize. In mode 1 a tap checks the text, starts a looping
 * status animation and sends the text to splitSentence, whose success and fail handlers receive
 * the button and the animator.
 */
package com.callevex.android.inner

import android.animation.ValueAnimator
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.ui.create.narrate.NarrateConversationActivity
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity
import com.brinotia.pieces.R
import java.util.ArrayList

class ActionClickListener3 : View.OnClickListener {
    /**
     * 0 selects the canvas-size branch of onClick; any other value, set to 1 by the second
     * constructor, takes the split-sentence branch.
     */
    private var mode = 0
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null
    private var fourth: Any? = null
    private var fifth: Any? = null
    private var sixth: Any? = null

    constructor(size16x9: TextView, size4x3: TextView, size1x1: TextView, size3x4: TextView, size9x16: TextView, activity: AISkitSettingActivity) {
        // Slot order matters: onClick reads first to fifth as the 16:9, 4:3, 1:1, 3:4 and 9:16
        // views and sixth as the activity.
        this.first = size16x9;this.second = size4x3;this.third = size1x1;this.fourth = size3x4;this.fifth = size9x16;this.sixth = activity
    }
    constructor(input: EditText, activity: NarrateConversationActivity, statusView: TextView, scriptInput: EditText, session: NarrateSession, panel: NarrateView, content: String, progressBar: ProgressBar, outlineInput: EditText) {
        // Slot meanings differ from mode 0: third is the status view, fourth the session, fifth
        // the panel and sixth the content string.
        mode = 1;this.first = input;this.second = activity;this.third = statusView;this.fourth = session;this.fifth = panel;this.sixth = content;
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val iv3 = third as TextView
                val iv4 = fourth as TextView
                val iv5 = fifth as TextView
                val host = sixth as AISkitSettingActivity
                val iv1 = first as TextView
                val iv2 = second as TextView
                // All five are disabled first, so after the tag switch only the tapped size's view
                // is enabled. A tag outside sbl1 to sbl5 leaves all five disabled and
                // canvasSizeType unchanged.
                iv1.isEnabled = false
                iv2.isEnabled = false
                iv3.isEnabled = false
                iv4.isEnabled = false
                iv5.isEnabled = false
                when (v.tag as String) {
                    "sbl1" -> {
                        iv1.isEnabled = true
                        host.canvasSizeType = CanvasSizeType.SIZE_16_9
                    }
                    "sbl2" -> {
                        iv2.isEnabled = true
                        host.canvasSizeType = CanvasSizeType.SIZE_4_3
                    }
                    "sbl3" -> {
                        iv3.isEnabled = true
                        host.canvasSizeType = CanvasSizeType.SIZE_1_1
                    }
                    "sbl4" -> {
                        iv4.isEnabled = true
                        host.canvasSizeType = CanvasSizeType.SIZE_3_4
                    }
                    "sbl5" -> {
                        iv5.isEnabled = true
                        host.canvasSizeType = CanvasSizeType.SIZE_9_16
                    }
                }
                // Switches on the activity's current type, not on the tag, so an unknown tag
                // re-applies the previous size. Example: tag sbl2 sets SIZE_4_3, which sets
                // CanvasSize to 600 by 450.
                when (host.canvasSizeType) {
                    CanvasSizeType.SIZE_16_9 -> {
                        CanvasSize.width = 720;CanvasSize.height = 405
                    }
                    CanvasSizeType.SIZE_4_3 -> {
                        CanvasSize.width = 600;CanvasSize.height = 450
                    }
                    CanvasSizeType.SIZE_1_1 -> {
                        CanvasSize.width = 512;CanvasSize.height = 512
                    }
                    CanvasSizeType.SIZE_3_4 -> {
                        CanvasSize.width = 450;CanvasSize.height = 600
                    }
                    CanvasSizeType.SIZE_9_16 -> {
                        CanvasSize.width = 450;CanvasSize.height = 800
                    }
                }
            }
            else -> {
                val input = first as EditText
                val activity = second as NarrateConversationActivity
                val session = fourth as NarrateSession
                val panel = fifth as NarrateView
                val content = sixth as String
                // Null or empty text only shows a toast: the button stays enabled and no request
                // is sent.
                if (input.text.isNullOrEmpty()) {
                    ToastHelper.show(activity, R.string.please_input_content.resString())
                } else {
                    input.hideSoftInput()
                    // While the clicked view is disabled, further taps on it do nothing.
                    v.isEnabled = false
                    val query = input.text.toString()
                    val pl = UserService.getInstance().loadUser()
                    val isPegg = UserService.getInstance().user.getPegg()
                    val statusView = third as TextView
                    val aiDoing = R.string.ai_know_doing.resString()
                    val queryText = R.string.query_text_content.resString()
                    // Animates toward 3 each second and restarts with no end; the updater and
                    // listener drive the status text from it, and the same animator is handed to
                    // both split handlers.
                    val value = ValueAnimator.ofInt(3)
                    value.repeatMode = ValueAnimator.RESTART
                    value.repeatCount = ValueAnimator.INFINITE
                    value.duration = 1000
                    value.addUpdateListener(LoadingTextUpdater(statusView, 0, aiDoing))
                    value.addListener(LoadingTextListener(statusView, queryText))
                    value.start()

                    var Setenceres = ArrayList<String>()
                    // keyScript and Setenceres are shared by the success and fail handlers of the
                    // request below.
                    val keyScript = z16()
                    keyScript.a = ""

                    // 智能分句
                    APIContext.utils().splitSentence(input.text.toString())
                        .onSuccess(SplitSentenceSuccess(activity, keyScript, Setenceres, v, value, session, panel, content))
                        .onFail(SplitSentenceFail(input, keyScript, Setenceres, v, value, session, panel, content))
                        .execute()
                }
            }
        }
    }

}
