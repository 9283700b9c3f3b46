/*
 * Defines the stage group that carries the element name "frame". Both copy paths build a fresh
 * FrameElement, copy its own properties through copyFrom and append a copy of each child.
 */
package com.alnedex.android.play.stage.core.element.frame

import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElement

class FrameElement:StageElementGroup() {
    init{
        name = ELEMENT_NAME
    }
    companion object{
        /**
         * Assigned as the element name in init, so every instance carries "frame" from the moment
         * it is constructed.
         */
        val ELEMENT_NAME = "frame"
    }

    override fun copyGroup():StageElementGroup{
        val frameElement = FrameElement()
        frameElement.copyFrom(this)
        // Children are copied in their original order, so drawing order is kept in the copy.
        this.childList.forEach {
            frameElement.childList.add(it.copy())
        }
        return frameElement
    }

    /**
     * Like copyGroup, this copies this element's own properties through copyFrom, then copies
     * each child through its own copy().
     */
    override fun copy(): StageElement {
        val groupElement = FrameElement()
        groupElement.copyFrom(this)
        this.childList.forEach {
            groupElement.childList.add(it.copy())
        }
        return groupElement
    }
}
