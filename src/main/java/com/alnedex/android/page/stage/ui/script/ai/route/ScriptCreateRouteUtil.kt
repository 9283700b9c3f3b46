/*
 * Opens the stage board for editing from a script detail and its draft root by forwarding to
 * StageBoardRouteUtil.
 */
package com.alnedex.android.page.stage.ui.script.ai.route

import android.app.Activity
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot

class ScriptCreateRouteUtil {
    companion object {
        fun routeToEdit(
            fromActivity: Activity,
            playScriptDetail: PlayScriptDetail,
            wholeDraftElementRoot: WholeDraftElementRoot
        ) {
            // Note the argument order: the draft root comes before the script detail here, unlike
            // in routeToEdit.
            StageBoardRouteUtil.prepareAndRouteToStageBoardFromAiBless(
                fromActivity,
                wholeDraftElementRoot,
                playScriptDetail
            )
        }
    }
}
