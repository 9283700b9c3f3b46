/*
 * Holds one special-effect entry for display: its effect type, a name, a drawable resource id and
 * an optional image URL.
 */
package com.brinotia.threedimen.fragment.special_effect

import androidx.annotation.DrawableRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect

data class SpecialEffectItemData(val effectType: Effect.EffectType,
                                 val name: String,
                                 @DrawableRes val imgRes: Int,
                                 val imgUrl: String? = null)
