/*
 * Click listener whose mode is fixed by the constructor that ran. Kind 0 forwards the click and
 * the stored position to DiyNewRoleBodyPartFragment$initPartUi$1.onNormalPartClick. Kind 1
 * dismisses a popup and opens the activity's edit field with prefilled text at the stored
 * position, then may toggle the soft keyboard. onClick casts the four untyped slots back to the
 * types each constructor took, so constructors and branches must stay in step.
 */
package com.callevex.android.inner

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity
import com.brinotia.pieces.R
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment
import com.brinotia.threedimen.fragment.diy.`DiyNewRoleBodyPartFragment$initPartUi$1`
import com.brinotia.threedimen.fragment.diy.`DiyNewRoleBodyPartFragment$initPartUi$layoutManager$1`
import com.brinotia.threedimen.holder.PartBranchItem

class PopupActionClickListener2 : View.OnClickListener {
    /**
     * Set only by the constructors: 1 for the popup form and 0 for the body-part form, and
     * onClick's else branch handles 1.
     */
    private val kind: Int
    private val position: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?

    constructor(first: PopupWindow?, second: String?, third: String?, fourth: TalkConversationActivity?, position: Int) {
        kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.position = position
    }

    constructor(first: `DiyNewRoleBodyPartFragment$initPartUi$1`?, position: Int, second: PartBranchItem?, third: `DiyNewRoleBodyPartFragment$initPartUi$layoutManager$1`?, fourth: DiyNewRoleBodyPartFragment?) {
        kind = 0
        this.first = first
        this.position = position
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun onClick(v: View) {
        val num = kind
        when (num) {
            0 -> {
                val typeParent = first as `DiyNewRoleBodyPartFragment$initPartUi$1`
                val partBranchItem = second as PartBranchItem
                val layoutManager = third as `DiyNewRoleBodyPartFragment$initPartUi$layoutManager$1`
                val diyNewRoleBodyPartFragment = fourth as DiyNewRoleBodyPartFragment
                `DiyNewRoleBodyPartFragment$initPartUi$1`.onNormalPartClick(typeParent, position, partBranchItem, layoutManager, diyNewRoleBodyPartFragment, v)
            }

            else -> {
                val popupWindow = first as PopupWindow
                val targetText = second as String
                val replyText = third as String
                val targetActivity = fourth as TalkConversationActivity
                popupWindow.dismiss()
                var text = targetText
                // The edit field opens empty when the target text is the long-click hint or a
                // reply text exists; otherwise it is prefilled with the target text.
                if (targetText == Resources2.getString2(R.string.talk_item_long_click_desc) || replyText.isNotEmpty()) {
                    text = ""
                }
                targetActivity.editProxy.showEditText(text, position)
                // The keyboard is toggled only when softInputMode is not 4, passing
                // HIDE_NOT_ALWAYS as the hide flag.
                if (targetActivity.window.attributes.softInputMode != 4) {
                    (targetActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                        0, InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
    }
}
