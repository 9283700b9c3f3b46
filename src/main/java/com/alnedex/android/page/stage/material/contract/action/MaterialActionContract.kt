/*
 * Builds the built-in entries that are mixed into material lists, each a MaterialElement tagged
 * with an id from the matching SpecialId object and marked custom = true. As Kotlin top-level vals
 * they are all created once, when any of them is first read, so the ResourcesUtil and UriUtil
 * lookups run at that moment and their results are kept. The form of the last argument follows the
 * type: DRAWABLE holds a resource id as a decimal string, IMAGE holds a uri string, and TEXT holds
 * display text. Three text style types with ids 10000 to 10002 close the file.
 */
package com.alnedex.android.page.stage.material.contract.action

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.util.UriUtil
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.page.stage.R

/**
 * Its id, -100, is also used by CHOOSE_COLOR, STATIC_RAW_DRAW and SQUARE_SPINE, so an id only has
 * meaning together with the list it sits in.
 */
val CHOOSE_IMAGE_UPLOAD_MATERIAL = MaterialElement(
    UploadMaterialActionSpecialId.CHOOSE_IMAGE,
    ResourcesUtil.getString(R.string.choose_image),
    MaterialElementType.DRAWABLE,
    R.drawable.btn_add_local_file.toString()
).apply {
    custom = true
}

/**
 * Each entry is a single instance, so every list it is added to holds the same object, and a
 * change made through one list shows in all of them.
 */
val CHOOSE_SELF_BG_MATERIAL = MaterialElement(
    BackgroundMaterialActionSpecialId.CHOOSE_SELF,
    "custom_background",
    MaterialElementType.TEXT,
    ResourcesUtil.getString(R.string.local_image_base)
).apply {
    custom = true
}
val CHOOSE_COLOR_BG_MATERIAL = MaterialElement(
    BackgroundMaterialActionSpecialId.CHOOSE_COLOR,
    "choose_bg_color",
    MaterialElementType.TEXT,
    ResourcesUtil.getString(R.string.draw)
).apply {
    custom = true
}
/**
 * Uses the good list's CHOOSE_IMAGE id, -110, not the upload one, though its name, type and icon
 * match CHOOSE_IMAGE_UPLOAD_MATERIAL.
 */
val CHOOSE_IMAGE_GOOD_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.CHOOSE_IMAGE,
    ResourcesUtil.getString(R.string.choose_image),
    MaterialElementType.DRAWABLE,
    R.drawable.btn_add_local_file.toString()
).apply {
    custom = true
}

val CUTOUT_IMAGE_CUSTOM_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.CUTOUT_IMAGE,
    "cutout_image",
    MaterialElementType.TEXT,
    ResourcesUtil.getString(R.string.local_image_base)
).apply {
    custom = true
}
/**
 * Shares id -109 with CUTOUT_IMAGE_CUSTOM_MATERIAL, so the id alone cannot tell the two apart;
 * they differ in the second argument, "source_image" versus "cutout_image", and in the shown text.
 */
val CUTOUT_IMAGE_NO_CUT_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.CUTOUT_IMAGE,
    "source_image",
    MaterialElementType.TEXT,
    ResourcesUtil.getString(R.string.source_image)
).apply {
    custom = true
}

val STATIC_RAW_DRAW_CUSTOM_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.STATIC_RAW_DRAW,
    "static_draw",
    MaterialElementType.DRAWABLE,
    R.mipmap.ic_draw_at_will.toString()
).apply {
    custom = true
}
/**
 * IMAGE entries turn the drawable into a uri string, while the DRAWABLE entries above store the
 * raw resource id as text.
 */
val WATCH_CUSTOM_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.WATCH,
    "exit_draw",
    MaterialElementType.IMAGE,
    UriUtil.drawableToUri(R.drawable.ic_weekend_black_24dp).toString()
).apply {
    custom = true
}
val DRAW_CHOOSE_COLOR_CUSTOM_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.DRAW_CHOOSE_COLOR,
    "raw_draw_color",
    MaterialElementType.IMAGE,
    UriUtil.drawableToUri(R.drawable.ic_color_lens_black_24dp).toString()
).apply {
    custom = true
}

val RAW_DRAW_CUSTOM_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.RAW_DRAW,
    "raw_draw",
    MaterialElementType.DRAWABLE,
    R.mipmap.ic_draw_play_at_will.toString()
).apply {
    custom = true
}


val FACE_CREATE = MaterialElement(
    GoodMaterialActionSpecialId.FACE_CREATE,
    "little_face",
    MaterialElementType.IMAGE,
    UriUtil.drawableToUri(R.drawable.ic_face_black_24dp).toString()
).apply {
    custom = true
}

val SHAPE_DRAW_LINE_CUSTOM_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.SHAPE_DRAW_LINE,
    "line",
    MaterialElementType.DRAWABLE,
    R.mipmap.ic_draw_line.toString()
).apply {
    custom = true
}

val SHAPE_DRAW_TRIANGLE_CUSTOM_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.SHAPE_DRAW_TRIANGLE,
    "triangle",
    MaterialElementType.DRAWABLE,
    R.mipmap.ic_draw_triangle.toString()
).apply {
    custom = true
}

val SHAPE_DRAW_RECTANGLE_CUSTOM_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.SHAPE_DRAW_RECTANGLE,
    "rect",
    MaterialElementType.DRAWABLE,
    R.mipmap.ic_draw_square.toString()
).apply {
    custom = true
}
val SHAPE_DRAW_CIRCLE_CUSTOM_MATERIAL = MaterialElement(
    GoodMaterialActionSpecialId.SHAPE_DRAW_CIRCLE,
    "circle",
    MaterialElementType.DRAWABLE,
    R.mipmap.ic_draw_circle.toString()
).apply {
    custom = true
}

/**
 * Takes its id from SpineMaterialSpecialId, and passes the same localized string as both the
 * second and the fourth argument.
 */
val SQUARE_SPINE_CUSTOM_MATERIAL = MaterialElement(
    SpineMaterialSpecialId.SQUARE_SPINE,
    ResourcesUtil.getString(R.string.more_material),
    MaterialElementType.TEXT,
    ResourcesUtil.getString(R.string.more_material)
).apply {
    custom = true
}

/**
 * 文字ttf 文字样式
 */
val TEXT_STYLE_TTF = MaterialElementTypeOnApi(10000, ResourcesUtil.getString(R.string.text_style_ttf), 1)

/**
 * 文字样式
 */
val TEXT_STYLE_ART = MaterialElementTypeOnApi(10001, ResourcesUtil.getString(R.string.text_style_art), 1)

/**
 * 文字气泡样式
 */
val TEXT_STYLE_BUBBLE = MaterialElementTypeOnApi(10002, ResourcesUtil.getString(R.string.text_style_bubble), 1)
