/*
 * Maps SceneEffectAction values to lowercase strings using the root locale and compares raw action
 * strings against them.
 */
package com.alnedex.android.play.stage.core.draw.common.element.group.effect

import java.util.Locale

class SceneEffectItemActionUtil {
    companion object {
        fun getAction(action: SceneEffectAction): String {
            return action.name.lowercase(Locale.ROOT)
        }

        fun isEqual(action: String, actionEnum: SceneEffectAction): Boolean {
            // The match is case-sensitive: "zoom_up" matches ZOOM_UP, but "ZOOM_UP" does not.
            return getAction(actionEnum) == action
        }
    }
}
