/*
 * Converts server background materials into BackgroundMaterialElement, and declares
 * MaterialElementBeanOnApi, the general server shape of a material. The list converter maps each
 * entry in order through the single converter. The single converter picks the element type from
 * value.format, uses value.url as the element value, and then copies the category, repeat and
 * optional audio.
 */
package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.bean.template.util.LocateRect

fun parseBgMaterialElementBeanOnApiListTo(bgMaterialElementBeanOnApi: List<BgMaterialElementBeanOnApi>): List<BackgroundMaterialElement> {
    val result: MutableList<BackgroundMaterialElement> = mutableListOf()
    for (element: BgMaterialElementBeanOnApi in bgMaterialElementBeanOnApi) {
        result.add(parseBgMaterialElementBeanOnApiTo(element))
    }
    return result
}

fun parseBgMaterialElementBeanOnApiTo(bgMaterialElementBeanOnApi: BgMaterialElementBeanOnApi): BackgroundMaterialElement {
    // "gif" matches in any case, but "COLOR" only in exactly that case. For example, "GIF" gives
    // GIF, "color" gives IMAGE, and an empty format gives IMAGE.
    val type: Int = when {
        bgMaterialElementBeanOnApi.value.format.equals("gif", true) -> {
            MaterialElementType.GIF
        }
        bgMaterialElementBeanOnApi.value.format == "COLOR" -> {
            MaterialElementType.COLOR
        }
        else -> {
            MaterialElementType.IMAGE
        }
    }

    // bg_id becomes the element id; unlike the random-id factories, the server id is kept.
    val element: BackgroundMaterialElement = BackgroundMaterialElement(
        bgMaterialElementBeanOnApi.bg_id,
        bgMaterialElementBeanOnApi.name,
        type,
        bgMaterialElementBeanOnApi.value.url,
        bgMaterialElementBeanOnApi.report_link
    )
    element.cat_id = bgMaterialElementBeanOnApi.cat_id
    element.repeat = bgMaterialElementBeanOnApi.repeat
    val audio: MaterialElementAudioBeanOnApi? = bgMaterialElementBeanOnApi.audio
    // Audio is assigned only when the server sent one; otherwise the element keeps its own
    // default.
    if (audio != null) {
        element.audio = audio
    }
    return element
}

/**
 * A material as the server lists it; value holds its url and format.
 */
open class MaterialElementBeanOnApi {
    var id: Int = 0
    var name: String = ""
    var type: Int = 0
    var cat_id: Int = 0
    var value: MaterialValueBeanOnApi = MaterialValueBeanOnApi()
    var report_link: String = ""
    var position: LocateRect? = null
}

/**
 * The same conversion, called on the api value.
 */
@JvmName("parseBgMaterialElementBeanOnApiListToOf")
fun List<BgMaterialElementBeanOnApi>.parseBgMaterialElementBeanOnApiListTo(): List<BackgroundMaterialElement> = parseBgMaterialElementBeanOnApiListTo(this)
