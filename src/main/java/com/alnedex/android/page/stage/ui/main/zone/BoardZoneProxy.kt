/*
 * Takes the stage activity without keeping it. The attach method has an empty body and ignores the
 * manager and board view it receives.
 */
package com.alnedex.android.page.stage.ui.main.zone

import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class BoardZoneProxy(stageActivity: StageActivity) {

    fun attach(stageParagraphManager: StageParagraphManager, boardSurfaceView: BoardSurfaceView){

    }


}
