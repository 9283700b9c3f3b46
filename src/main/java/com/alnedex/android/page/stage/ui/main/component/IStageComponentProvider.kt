/*
 * Declares the lookup point through which stage screen parts obtain shared collaborators such as
 * the board surface view, the work bench and the operate bar. Every method returns a non-null
 * instance, so a holder implementing IStageComponentOwner only has to null-check the provider
 * itself, not each component. How instances are created or cached is left to the implementation.
 */
package com.alnedex.android.page.stage.ui.main.component

import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.IStageOperateBar
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.FmodSoundProxy
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.page.stage.ui.main.workbench.menu.EditTextProxy
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

interface IStageComponentProvider {
    fun provideDataWorker():StageDataInitializer
    fun provideBoardSurfaceView():BoardSurfaceView
    fun provideWorkBench():StageWorkBench
    fun provideStageEventHandler():StageEventHandler
    fun provideParagraphManager():StageParagraphManager
    fun provideFmodBar():FmodSoundProxy
    fun provideStageOperateBar():IStageOperateBar
    fun provideCommonEditTextBar():EditTextProxy
}
