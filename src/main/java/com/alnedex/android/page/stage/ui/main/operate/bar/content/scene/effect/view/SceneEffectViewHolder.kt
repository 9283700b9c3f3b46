/*
 * Binds one scene effect entry to its card, where drawData sets the icon and showSelect sets the
 * selection border. The two are separate calls, so the adapter has to call showSelect as well as
 * drawData for each bind; otherwise a reused holder keeps the border of whatever entry it showed
 * before.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.view

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.bean.SceneEffectItem
import com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.data.SceneEffectListProvider

public class SceneEffectViewHolder(layoutInflater: LayoutInflater) :
    BasicsTypedViewHolder<SceneEffectItem>(layoutInflater, R.layout.item_scene_effect_item) {

    /**
     * The icon is chosen from the item's action key alone, so two items with the same action show
     * the same picture.
     */
    override fun drawData(t: SceneEffectItem) {
        val imageView = itemView.findViewById<ImageView>(R.id.image_view)
        imageView.setImageResource(SceneEffectListProvider.getDrawableIdByAction(t.action))
    }

    /**
     * Widths are passed straight to MaterialCardView.setStrokeWidth, so the caller supplies them
     * in pixels.
     */
    public fun showSelect(select: Boolean, selectStokeWidth: Int, unSelectStokeWidth: Int) {


        // Each branch sets both color and width, so one call fully replaces the border left by any
        // earlier state.
        if (select) {
            itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeColor(
                Color.parseColor("#7766FF")
            )
            itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeWidth(selectStokeWidth)
        } else {
            itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeColor(
                Color.parseColor("#48465C")
            )
            itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeWidth(unSelectStokeWidth)
        }
    }
}
