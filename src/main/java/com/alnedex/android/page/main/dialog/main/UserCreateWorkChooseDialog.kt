/*
 * Builds a chooser dialog for starting a creation: action extraction, continuing a history script,
 * a new edit, buying VIP, a bless scene or a conversation. Create it, chain setListener,
 * showHistoryScript and chooseDefault on the inflated view, then call buildAndShow. buildAndShow
 * fills the usage counter, attaches the view and shows the dialog. Each click forwards the current
 * dialog field to UserCreateWorkChooseListener, so that argument is null for clicks before
 * buildAndShow. A persisted "yes" under CLICKED_CONVERSATION stops buildAndShow from making the
 * conversation red tip visible.
 */
package com.alnedex.android.page.main.dialog.main

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.main.R

class UserCreateWorkChooseDialog(context: Context) {
    companion object {
        private val CLICKED_CONVERSATION = "clicked_conversation"
        /**
         * True only once saveClickedConversation has stored "yes"; a missing or different value
         * counts as not clicked.
         */
        fun hasClickedConversation(): Boolean {
            return AppPersistRepository.get().get(CLICKED_CONVERSATION) == "yes"
        }
    }

    private var showHistory = false
    private var historyPlayScript: PlayScript? = null
    private var actionExtractionCanUse = false
    private val contentView: View
    private val dialogBuilder: MaterialAlertDialogBuilder
    private var dialog: AlertDialog? = null
    /**
     * Calling this again replaces the earlier listener on each view. The lambdas read the dialog
     * field when clicked, not when registered.
     */
    fun setListener(userCreateWorkChooseListener: UserCreateWorkChooseListener): UserCreateWorkChooseDialog {

        // action
        contentView.findViewById<RelativeLayout>(R.id.action_extraction_layout).setOnClickListener(View.OnClickListener { v: View? ->
            userCreateWorkChooseListener.onClickActionExtraction(dialog)
        })

        // continue
        contentView.findViewById<TextView>(R.id.continue_tv).setOnClickListener(View.OnClickListener { v: View? ->
            historyPlayScript?.let {
                // Does nothing unless showHistoryScript was given a non-null script.
                userCreateWorkChooseListener.onClickContinueHistory(dialog, it) }
        })

        // new
        contentView.findViewById<RelativeLayout>(R.id.new_edit_ly)
            .setOnClickListener(View.OnClickListener { v: View? ->
            userCreateWorkChooseListener.onClickCreate(dialog)
        })

        // create buy vip
        contentView.findViewById<TextView>(R.id.buy_vip_tv).setOnClickListener(View.OnClickListener { v: View? ->
            userCreateWorkChooseListener.onClickBuyVip(dialog)
        })

        // create with bless
        contentView.findViewById<RelativeLayout>(R.id.bless_scene_ly).setOnClickListener { v: View? ->
            userCreateWorkChooseListener.onClickCreateWithBless(dialog)
        }
        // The flag is saved before notifying, so a dialog built afterwards no longer forces the
        // red tip visible.
        contentView.findViewById<RelativeLayout>(R.id.conversation_ly).setOnClickListener { v: View? ->
            saveClickedConversation()
            userCreateWorkChooseListener.onClickCreateConversation(dialog)
        }
        return this
    }

    private fun saveClickedConversation() {
        AppPersistRepository.get().save(CLICKED_CONVERSATION, "yes")
    }

    /**
     * Null hides the history text and the continue button. A later non-null call does not make
     * them visible again.
     */
    fun showHistoryScript(historyPlayScript: PlayScript?): UserCreateWorkChooseDialog {
        showHistory = historyPlayScript != null
        this.historyPlayScript = historyPlayScript
        if (!showHistory) {
            contentView.findViewById<TextView>(R.id.history_info_tv).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.continue_tv).visibility = View.GONE
        }
        return this
    }

    fun setActionExtractionCanUse(actionExtractionCanUse: Boolean): UserCreateWorkChooseDialog {
        this.actionExtractionCanUse = actionExtractionCanUse
        return this
    }

    private fun initTextDrawable(context: Context) {
        val card = context.resources.getDrawable(R.drawable.card_ic)
        val free = context.resources.getDrawable(R.drawable.user_free_create_ic)
        val bone = context.resources.getDrawable(R.drawable.dancing_catch_ic)
        val px = DensityUtil.dp2px(context, 28f)
        card.setBounds(0, 0, px, px)
        free.setBounds(0, 0, px, px)
        bone.setBounds(0, 0, px, px)
        contentView.findViewById<TextView>(R.id.bone_extraction_tv).setCompoundDrawables(
                bone, null, null, null)
        contentView.findViewById<TextView>(R.id.bless_scene_tv).setCompoundDrawables(card,
                null, null, null)
        contentView.findViewById<TextView>(R.id.new_edit_tv).setCompoundDrawables(free, null,
                null, null)
    }

    fun chooseSceneOrAction(action: Int = 0): UserCreateWorkChooseDialog {
        return this
    }

    /**
     * Makes history_info_tv visible with the cartoon_creation text even if showHistoryScript(null)
     * hid it, so call order decides what is shown.
     */
    fun chooseDefault(): UserCreateWorkChooseDialog {
        val historyInfo = contentView.findViewById<TextView>(R.id.history_info_tv)
        historyInfo.visibility = View.VISIBLE
        historyInfo.setText(ResourcesUtil.getString(R.string.cartoon_creation))
        return this
    }

    /**
     * Reads the limits from ServiceContext on each call, so the counter shows the values at show
     * time.
     */
    fun buildAndShow(): AlertDialog {
        val userTimeProxy = ServiceContext.boneActionExtraction().userTimeProxy
        val maxTimes = userTimeProxy.maxTimes
        val todayUseTimes = userTimeProxy.todayUseTimes
        val tv = contentView.findViewById<TextView>(R.id.limit_times_tv)
        // For example, 2 uses of 5 allowed shows "2/5".
        tv.text = "$todayUseTimes/$maxTimes"
        if (!hasClickedConversation()) {
            contentView.findViewById<View>(R.id.conversation_red_tip).visibility = View.VISIBLE
        }
        dialogBuilder.setView(contentView)
        val dialog = dialogBuilder.create()
        dialog.show()
        this.dialog = dialog
        return dialog
    }

    /**
     * The view is inflated without a parent so that buildAndShow can hand it to the builder.
     */
    init {
        contentView = View.inflate(context, R.layout.dialog_continue_view, null)
        dialogBuilder = MaterialAlertDialogBuilder(context)
    }
}
