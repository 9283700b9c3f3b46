/*
 * Wraps image-zone selection in a stateful callback for an image element. The returned callback's
 * execute override launches the zone chooser through ImageZoneProcessUtil with the element's image
 * URL, target size and workbench.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.tools

import android.app.Activity
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.callevex.android.stage.common.size.BoardSize

class BgMovementZoneTool {

    companion object {

        fun chooseImageZone(
            activity: Activity,
            imageElement: ImageElement,
            intentSize: BoardSize,
            workBench: StageWorkBench
        ): StatefulCallBack<ImageZone> {
            return object : BaseStatefulCallBack<ImageZone>() {
                override fun execute() {
                    // Passing this lets the result processor report success or failure on the same
                    // callback object the caller holds.
                    ImageZoneProcessUtil.startChooseImageZoneActivity(
                        activity, imageElement.imageUrl, intentSize, workBench, this
                    )
                }
            }
        }

    }

}
