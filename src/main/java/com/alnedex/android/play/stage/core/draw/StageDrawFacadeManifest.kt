/*
 * Wires up stage drawing. init starts StageDrawManifest and gives StatefulCanvasUtil an operator
 * for canvas save and restore. The operator acts only when the map's canvas is an Android Canvas,
 * so in any other paint mode both calls do nothing.
 */
package com.alnedex.android.play.stage.core.draw

import android.content.Context
import android.graphics.Canvas
import com.alnedex.android.play.stage.core.common.util.StatefulCanvasOperator
import com.alnedex.android.play.stage.core.common.util.StatefulCanvasUtil
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.draw.StageDrawManifest

class StageDrawFacadeManifest {

    companion object {

        private val stateCanvasOperator = object : StatefulCanvasOperator {
            override fun save(paintArg: Map<String, Any>) {
                (PaintArgUtil.getCanvas(paintArg) as? Canvas)?.apply {
                    save()
                }
            }

            override fun restore(paintArg: Map<String, Any>) {
                (PaintArgUtil.getCanvas(paintArg) as? Canvas)?.apply {
                    restore()
                }

            }
        }

        fun init(context: Context) {
            StageDrawManifest.init(context)
            StatefulCanvasUtil.setOperator(stateCanvasOperator)
        }
    }
}
