/*
 * Hosts the bottom paragraph chooser shown while editing the stage. Once its view exists, it
 * builds a ParagraphChooseProxy from the components that the hosting activity provides. It then
 * forwards visibility changes, pause, view destruction and back presses to that proxy. If the
 * activity is not an IStageComponentOwner, no proxy is created and every forwarded call does
 * nothing.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph

import android.view.View
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import java.lang.ref.WeakReference

/**
 *描述：舞台编辑时底部段落选择界面
 */
class ParagraphChooseFragment :BasicsFragment(),BackPressListener {
    protected override var mLayoutId: Int = R.layout.fragment_paragraph_choose

    /**
     * Stays null until onViewCreated finds a component provider, so lifecycle calls that arrive
     * earlier are skipped by the null-safe calls.
     */
    private var mParagraphChooseProxy :ParagraphChooseProxy? =null

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider?  =
        requireStageComponentOwnerOrNull()?.componentProvider

    override fun onViewCreated() {
        requireStageComponentProviderOrNull()?.run {
            ParagraphChooseProxy(
                stageActivity = requireActivity(),
                paragraphManager = provideParagraphManager(),
                boardSurfaceView = provideBoardSurfaceView(),
                workBench = provideWorkBench(),
                stageEventHandler = provideStageEventHandler(),
                topTransparentBar = provideStageOperateBar().topTransparentBar, mRootView = WeakReference<View>(mRootView)
            ).apply {
                mParagraphChooseProxy = this
                onCreate()
            }
        }
    }


    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        // Becoming visible reloads the list and registers the watcher. Becoming hidden stops
        // playback and unregisters it.
        if (isFragmentVisible(visibility)) {
            // 显示了段落列表 这里需要刷新段落列表
            mParagraphChooseProxy?.onShow()
        } else {
            mParagraphChooseProxy?.onHide()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing hides the proxy too, so playback and audio focus are released even when the
        // fragment is still marked visible.
        mParagraphChooseProxy?.onHide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mParagraphChooseProxy?.onDestroy()
    }

    override fun onBackPress(): Boolean {
        // The back press is consumed only to stop a running playback. Otherwise false lets the
        // host handle back normally.
        if (mParagraphChooseProxy?.isPlaying() == true) {
            mParagraphChooseProxy?.stopPlay()
            return true
        }
        return false
    }
}
