/*
 * Converts an API background bean into a BackgroundMaterialElement: it picks the element type from
 * the value format, copies the ids, repeat flag and audio, and turns each position box into a
 * Rect.
 */
package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.bean.display.Rect

class BackgroundMaterialElementUtil {
    companion object {
        fun parseBgMaterialElementBeanOnApiTo(bgMaterialElementBeanOnApi: BgMaterialElementBeanOnApi): BackgroundMaterialElement {
            // The gif check ignores case and looks only at the ending, so "GIF" or "image/gif"
            // give GIF; "COLOR" must match exactly, and any other format gives IMAGE.
            val type = if (bgMaterialElementBeanOnApi.value.format.endsWith("gif", true))
                MaterialElementType.GIF
            else if (bgMaterialElementBeanOnApi.value.format == "COLOR")
                MaterialElementType.COLOR
            else
                MaterialElementType.IMAGE

            val element = BackgroundMaterialElement(bgMaterialElementBeanOnApi.bg_id, bgMaterialElementBeanOnApi.name, type, bgMaterialElementBeanOnApi.value.url, bgMaterialElementBeanOnApi.report_link)
            element.cat_id = bgMaterialElementBeanOnApi.cat_id
            element.repeat = bgMaterialElementBeanOnApi.repeat
            bgMaterialElementBeanOnApi.audio?.let{
                element.audio = it
            }
            bgMaterialElementBeanOnApi.position.forEach {
                val rect = Rect()
                rect.left = it.x
                rect.top = it.y
                // Position boxes arrive as origin plus size, so right and bottom are origin plus
                // width and height; x=10 with w=30 gives left 10 and right 40.
                rect.right = rect.left + it.w
                rect.bottom = rect.top + it.h
                element.role_rect_list.add(rect)
            }
            return element
        }
    }
}
