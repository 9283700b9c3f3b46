package com.callevex.android.inner

import android.app.Dialog
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.brinotia.pieces.R

/**
 * Fills the launcher's agreement dialog (dialog_splash_agreement): the text with its two document
 * links, and the agree and cancel buttons.
 */
class AgreementDialogContent(private val helper: AgreementHelper) {

    /**
     * Offsets 43–49 and 50–56 of welcome_permission_tip are the two document names; the text must
     * be at least 56 characters long.
     */
    fun onViewCreated(view: View) {
        val textView = view.findViewById<TextView>(R.id.bt_splash_agreement_content)
        val context = helper.activity
        val content = SpannableString(context.getString(R.string.welcome_permission_tip))
        val linkColor = context.getColor(R.color.brand_blue)
        content.setSpan(ProtocolSpan("0", linkColor), 43, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(linkColor), 43, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ProtocolSpan("1", linkColor), 50, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(linkColor), 50, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = content
        // The clickable spans need LinkMovementMethod; the transparent highlight hides the press.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.parseColor("#00000000")
    }

    /**
     * The dialog closes on either button before the launch goes on (agree) or ends (cancel).
     */
    fun afterViewAndDialogCreate(view: View, dialog: Dialog) {
        view.findViewById<TextView>(R.id.bt_splash_agreement_ok).setOnClickListener {
            dialog.dismiss()
            helper.agree()
        }
        view.findViewById<TextView>(R.id.bt_splash_agreement_cancel).setOnClickListener {
            dialog.dismiss()
            helper.disagree()
        }
    }

    private inner class ProtocolSpan(private val type: String, private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            helper.openProtocol(type)
        }

        override fun updateDrawState(ds: TextPaint) {
            // No underline: only the colour marks the link.
            ds.color = color
        }
    }
}
