/*
 * Binds list items to a row whose content is rendered by Compose. drawData turns an AiMaterialItem
 * into an AiMaterialUiModel and stores it in selectedMaterial, which the content set up in init is
 * given through this holder; other data only logs a warning and keeps the previous model.
 */
package com.callevex.android.inner

import android.content.Context
import androidx.compose.ui.platform.ComposeView

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AiMaterialViewHolder(
    context: Context,
) : BaseViewHolder(ViewFactory.create(context), 0) {
    var defaultAlbumMode: Int = 0
    var useDefaultAlbumMode = true
    val selectedMaterial = ComposeStateFactory.mutableStateOf<AiMaterialUiModel?>(null, StatePolicies.POLICY)

    init {
        // The cast throws ClassCastException unless ViewFactory.create returned a ComposeView.
        val view = itemView as ComposeView
        view.setContent {
            AiMaterialItemContent(this)
        }
    }

    override fun drawData(data: Any) {
        val material = data as? AiMaterialItem
        if (material != null) {
            val info = material.material
            val d = AiMaterialUiModel(
                title = info.name,
                thumbnail = info.iconUrl,
                selected = material.selected,
                albumMode = if (useDefaultAlbumMode) defaultAlbumMode else info.albumMode,
                material = info,
            )
            selectedMaterial.value = d
        } else {
            LOG.warn("Unsupported AI material item: {}", data.javaClass.name)
        }
    }

    companion object {
        @JvmField
        val LOG: Logger = LoggerFactory.getLogger(AiMaterialViewHolder::class.java)
    }
}
