/*
 * Recolors skin part images in the preview. Each target part's current bitmap goes, with the color
 * turned into a string, through ImageMainColorConverter, and the new bitmap is handed back to the
 * preview proxy. When a part or its bitmap cannot be found, a toast is posted on the main thread
 * instead.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.ui.bone.skin.make.util.ImageMainColorConverter
import com.alnedex.android.play.stage.core.draw.common.util.ColorUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.alnedex.android.page.stage.R as AppResR
import com.syneren.pieces.basics.resource.R as PieceResR

/**
 * 更改部件图片颜色
 */
internal fun changeSkinPartColor(proxy: BoneElementProxy, place: String, color: Int) {
    // The place "pieces_skin_all" recolors every place key in resultSkinPartMap in one batch. Any
    // other value is taken as a single place name.
    if ("pieces_skin_all" == place) {
        // mapNotNull drops places lacking either a bitmap or a skin part, so the batch holds only
        // convertible parts and may be empty.
        val skinPartAndBitmapList =
            proxy.resultSkinPartMap.keys.toList().mapNotNull { sn ->
                val bitmap = proxy.previewProxy.queryBitmapOnPart(sn)
                val skinPart = proxy.previewProxy.querySkinPart(sn)
                if (null != bitmap && null != skinPart) {
                    Pair(skinPart, ImageMainColorConverter.convert(bitmap, ColorUtil.toColorString(color)))
                } else {
                    null
                }
            }
        // The whole list goes to the preview in one call rather than one part at a time.
        proxy.previewProxy.changeSkinPartListByBitmap(skinPartAndBitmapList)
    } else {
        val bitmap = proxy.previewProxy.queryBitmapOnPart(place)
        val skinPart = proxy.previewProxy.querySkinPart(place)
        if (bitmap != null && skinPart != null) {
            proxy.previewProxy.changeSkinPartByBitmap(
                skinPart,
                ImageMainColorConverter.convert(bitmap, ColorUtil.toColorString(color))
            )
        } else {
            // A missing skin part means nothing is chosen for this place yet, so the tip names its
            // part type. A present part without a bitmap gets the image-loading-failure tip
            // instead.
            if (null == skinPart) {
                val partType = proxy.skinPartTypeProvider?.queryBySlotName(place)
                // With no provider set or no part type for the slot, no tip is shown at all.
                if (null != partType) {
                    // Launching on Dispatchers.Main puts the toast on the UI thread whatever
                    // thread called this.
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastActor.tip(
                            context = proxy.hostActivity,
                            text = ResourcesUtil.getString(PieceResR.string.please_choose_first) +
                                    partType.displayName
                        )
                    }

                }
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tip(
                        context = proxy.hostActivity,
                        text = ResourcesUtil.getString(AppResR.string.image_loading_failure)
                    )
                }

            }
        }
    }
}
