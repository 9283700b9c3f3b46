/*
 * Scene effect actions, which SceneEffectItemActionUtil turns into lowercase strings.
 */
package com.alnedex.android.play.stage.core.draw.common.element.group.effect

enum class SceneEffectAction {
    NONE, ZOOM_UP, ZOOM_DOWN
}
