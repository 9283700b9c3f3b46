/*
 * Wraps a BoneActionExtractionCaller for a host activity and adds a one-time tip dialog in front
 * of the extraction flow. showTipAndCheck shows the dialog and, on confirm, records that the tip
 * was shown. It then asks the caller for permission and either opens video selection or shows a
 * toast for the refusal code. hasTipShow reads the same flag that is set on confirm, and
 * checkAndGo passes straight through to the caller.
 */
package com.alnedex.android.page.main.ui.home.action.extraction

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.api.APIErrorCode
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.AlertDialogCreator
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.main.R
import com.alnedex.android.page.stage.ui.tool.action.extraction.BoneActionExtractionCaller
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneActionExtractionProxy(internal val hostActivity: Activity) {

	companion object {
		private val logger: Logger = LoggerFactory.getLogger(BoneActionExtractionProxy::class.java)

	}

	/**
	 * Created with the proxy and reused for both the permission check and the checkAndGo
	 * delegation.
	 */
	internal val caller = BoneActionExtractionCaller(hostActivity)

	fun onCreateView(rootView: View) {
	}

	fun hasTipShow(): Boolean {
		return ServiceContext.boneActionExtraction().hasTipShow()
	}

	fun showTipAndCheck() {
		showTipDialog {
			ServiceContext.boneActionExtraction().notifyTipShow()
			// The flag is recorded before the permission check, so the tip counts as shown even if
			// permission is then refused.
			caller.doCheckPermission { permission, code, _ ->
				if (permission) {
					caller.executeChooseVideoFile()
				} else {
					// A refusal with code 200 shows the try-tomorrow message. Any other code is
					// mapped to its API error message.
					if (code == 200) {
						ToastActor.tip(hostActivity, ResourcesUtil.getString(R.string.please_try_use_tomorrow))
					} else {
						ToastActor.tip(hostActivity, APIErrorCode.getCodeMessage(code))
					}
				}
			}
		}

	}

	fun checkAndGo(resultListener: (vip: Boolean) -> Unit) {
		caller.checkAndGo(resultListener)
	}

	private fun showTipDialog(onClickConfirm: () -> Unit) {
		AlertDialogCreator(hostActivity).createAndShow(
			R.layout.dialog_bone_action_extraction_tip, false
		) { v, dialog ->
			val confirmButton: TextView = v.findViewById(R.id.confirm_button)
			// The dialog is dismissed before the callback runs, so the permission flow starts with
			// the tip already closed.
			confirmButton.setOnClickListener {
				dialog.dismiss()
				onClickConfirm.invoke()
			}
		}
	}
}
