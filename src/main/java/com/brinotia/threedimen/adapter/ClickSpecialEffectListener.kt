package com.brinotia.threedimen.adapter

import com.brinotia.threedimen.fragment.special_effect.SpecialEffectItemData

interface ClickSpecialEffectListener {
    /**
     * Called with the tapped item.
     */
    fun click(transition: SpecialEffectItemData)
}
