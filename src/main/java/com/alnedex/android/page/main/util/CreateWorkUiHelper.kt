/*
 * Opens the two dialogs that start a creation: one to choose the kind of work and one for script
 * input, which is handed to CreatePlayScriptUiHelper. Both entry points are static calls on the
 * companion and keep no state between calls.
 */
package com.alnedex.android.page.main.util

import android.app.Activity
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.main.dialog.main.UserCreateWorkChooseDialog
import com.alnedex.android.page.main.dialog.main.UserCreateWorkChooseListener

/**
 * 创作相关UI Helper
 */
class CreateWorkUiHelper {

    companion object {

        /**
         * 加载后展示选择创作类型弹窗
         */
        fun loadThenShowDialog(activity: Activity, userCreateWorkChooseListener: UserCreateWorkChooseListener) {
            // No history script is passed, so the chooser opens with none to offer.
            showUserCreateWorkChooseDialog(activity, null, userCreateWorkChooseListener)
        }

        /**
         * 展示选择创作类型弹窗
         */
        private fun showUserCreateWorkChooseDialog(
            activity: Activity,
            historyScript: PlayScript?,
            userCreateWorkChooseListener: UserCreateWorkChooseListener,
        ) {
            // Whether action extraction can be used is read from the service each time the dialog
            // is built. The builder then gets 1 for chooseSceneOrAction and the default choice,
            // and buildAndShow ends the chain.
            UserCreateWorkChooseDialog(activity).setActionExtractionCanUse(
                ServiceContext.boneActionExtraction().canActionExtractionUse()
            ).showHistoryScript(historyScript).setListener(
                userCreateWorkChooseListener
            ).chooseSceneOrAction(1).chooseDefault().buildAndShow()
        }

        /**
         * 展示选择创作剧本弹窗
         */
        fun showWorkInputDialog(activity: Activity, scene: PlayScriptScene = PlayScriptScene.COMMON) {
            // When the caller gives no scene, COMMON is used.
            CreatePlayScriptUiHelper.showDialog(activity, scene)
        }
    }
}
