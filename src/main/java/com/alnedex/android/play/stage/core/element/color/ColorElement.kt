/*
 * A stage element that paints one colour string. It sets its name and element type when
 * constructed. Both timed and real-time drawing go through the base class first and then through a
 * ColorDrawHelper. The helper reads the colour and the full-screen flag back from this element
 * through the provider methods.
 */
package com.alnedex.android.play.stage.core.element.color

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.draw.color.ColorDrawAttrProvider
import com.alnedex.android.play.stage.core.draw.color.ColorDrawHelper

class ColorElement : StageElement() , ColorDrawAttrProvider{
    companion object {
        var ELEMENT_TYPE: Int = 10
            private set

        var ELEMENT_NAME: String = "color"
            private set
    }

    init {
        name = ELEMENT_NAME
        element_type = ELEMENT_TYPE
    }

    var color:String = "#FFFFFFFF"

    /**
     * The helper is kept out of JSON, so only the colour and the base fields persist. Each
     * instance builds its own helper.
     */
    @JSONField(serialize = false,deserialize = false)
    private val colorDrawHelper = ColorDrawHelper(this,this)

    override fun onDrawSelfAtTime(paintArg: Map<String, Any>, relativeTime: Int) {
        super.onDrawSelfAtTime(paintArg, relativeTime)
        colorDrawHelper.drawAtTime(relativeTime,paintArg)
    }

    override fun onDrawSelfRealTime(paintArg: Map<String, Any>) {
        super.onDrawSelfRealTime(paintArg)
        colorDrawHelper.drawRealTime(paintArg)
    }

    /**
     * copyFrom copies only the base StageElement state, so the colour must be copied separately.
     */
    override fun copy(): StageElement {
        val copy = ColorElement()
        copy.copyFrom(this)
        copy.color = color
        return copy
    }

    override fun queryDrawColor(): String = color

    /**
     * Only an element on the background layer fills the whole screen.
     */
    override fun fullScreen(): Boolean {
        return layerLevel == StageElementLayerLevel.BACK_GROUND
    }

    /**
     * Updates both the colour field and paintAttribute. Assigning color directly leaves
     * paintAttribute unchanged.
     */
    fun changeColor(color: String) {
        this.color = color
        paintAttribute.color = color
    }
}
