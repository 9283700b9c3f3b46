/*
 * Names the three session policies; Stage3DSessionHost treats HomePreview differently when
 * starting.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

enum class Stage3DSessionPolicy {
    HomePreview,
    ForegroundEditor,
    MaterialPreview
}
