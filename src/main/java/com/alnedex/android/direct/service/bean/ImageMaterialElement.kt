/*
 * Two image material kinds, each constructed with a relative list path string.
 */
package com.alnedex.android.direct.service.bean

enum class ImageMaterialElement(url: String) {
    BG("/bg/material/list"),
    PROP("/prop/material/list")
}
