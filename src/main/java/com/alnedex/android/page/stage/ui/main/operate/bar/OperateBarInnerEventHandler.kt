/*
 * Bridges stage events to the common bottom bar fragment through a static weak reference.
 * onStickBarCreated stores the fragment and, on the main thread, picks the first bar to show: the
 * paragraph list plus a user guide for the guide script when the guide has not been shown, role
 * choosing when there is no history, otherwise the paragraph list. changeBottomBar later clicks a
 * tab on the stored fragment if it still exists, and onStickBarDestroy clears the reference so
 * later calls do nothing.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar

import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.common.CommonBarFragment
import com.alnedex.android.page.stage.ui.main.user.guide.UserGuideUiUtil

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OperateBarInnerEventHandler {
    companion object {
        /**
         * Weak so the companion does not keep a destroyed fragment alive; null before
         * onStickBarCreated and after onStickBarDestroy.
         */
        private var commonBarFragmentReference: WeakReference<CommonBarFragment>? = null

        fun onStickBarCreated(
            commonBarFragment: CommonBarFragment,
            cmptProvider: IStageComponentProvider
        ) {
            commonBarFragmentReference = WeakReference<CommonBarFragment>(commonBarFragment)
            // 展示用户引导,使用协程进行异步
            GlobalScope.launch(Dispatchers.Main) {
                val intentDataParser = cmptProvider.provideDataWorker().intentDataParser
                // The guide branch needs both conditions: the guide not yet shown and the opened
                // script's id equal to the guide script id.
                if (!UserGuideUiUtil.didShow() &&
                    intentDataParser.playScript.id == UserGuideUiUtil.dramaId.toLong()
                ) {
                    commonBarFragment.performClickBottomTab(BottomCommonBarNames.PARAGRAPH_LIST)
                    // 用户引导
                    val activity = commonBarFragment.requireActivity()
                    UserGuideUiUtil.showGuideFragment(activity)
                } else {
                    if (!intentDataParser.has_history) {
                        // 切换到角色选择
                        val stageEventHandler = cmptProvider.provideStageEventHandler()
                        stageEventHandler.changeUiTo(StageOperateBarStateNames.CHOOSE_ROLE_ELEMENT)
                    } else {
                        // 点击到剧本排练上
                        commonBarFragment.performClickBottomTab(BottomCommonBarNames.PARAGRAPH_LIST)
                    }
                }
            }
        }

        /**
         * 改变底部bar事件
         */
        fun changeBottomBar(name: String) {
            GlobalScope.launch(Dispatchers.Main) {
                // Runs on the main thread; if the fragment was collected or the reference cleared,
                // the null checks make this do nothing.
                commonBarFragmentReference?.get()?.performClickBottomTab(name)
            }
        }

        fun onStickBarDestroy() {
            commonBarFragmentReference = null
        }

    }
}
