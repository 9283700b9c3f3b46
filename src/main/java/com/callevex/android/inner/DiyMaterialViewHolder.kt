/*
 * Renders 3D material items in a Compose-based list row. The item view is a ComposeView filled
 * from this holder, and drawData turns each ThreeDimenMaterialItem into a MaterialItemState in
 * itemState, while other item types leave it unchanged.
 */
package com.callevex.android.inner

import android.content.Context
import androidx.compose.ui.platform.ComposeView

class DiyMaterialViewHolder(context: Context) : ActivityBoundViewHolder(createComposeView(context), 0) {

    companion object

    val expandedState = mutableStateOf(false, ViewCompositionStrategies.structuralPolicy)
    val itemState = mutableStateOf(null, ViewCompositionStrategies.structuralPolicy)

    init {
        (itemView as ComposeView).setContent(ComposableLambda(-1626780951, MaterialItemContent(this, 1), true))
    }

    override fun drawData(t: Any) {
        if (t is ThreeDimenMaterialItem) {
            val threeDimenInfo = t.threeDimenInfo
            itemState.value = MaterialItemState(threeDimenInfo.name, threeDimenInfo.icon, threeDimenInfo.status, threeDimenInfo)
        }
    }
}
