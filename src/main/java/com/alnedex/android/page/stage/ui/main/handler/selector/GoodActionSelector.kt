/*
 * Decides whether the good action is shown for a stage element: true only for elements
 * implementing IAnimationElement.
 */
package com.alnedex.android.page.stage.ui.main.handler.selector

import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement

object GoodActionSelector {

    fun shouldShowGoodAction(stageElement: StageElement): Boolean {
        if (stageElement is IAnimationElement) {
            return true
        }
        return false
    }

}
