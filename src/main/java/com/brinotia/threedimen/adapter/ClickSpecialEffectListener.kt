package com.brinotia.threedimen.adapter

import com.brinotia.threedimen.fragment.special_effect.SpecialEffectItemData

internal interface ClickSpecialEffectListener {
    /**
     * The item is nullable, so implementations must handle null.
     */
    fun click(transition: SpecialEffectItemData?)
}
