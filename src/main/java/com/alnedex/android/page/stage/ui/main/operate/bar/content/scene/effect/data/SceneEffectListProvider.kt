/*
 * Supplies the fixed list of scene effects shown to the user and maps each effect's action key to
 * its icon. Both methods build keys with SceneEffectItemActionUtil.getAction, so a list entry's
 * action always matches one branch of getDrawableIdByAction.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.data

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.bean.SceneEffectItem
import com.alnedex.android.play.stage.core.draw.common.element.group.effect.SceneEffectAction
import com.alnedex.android.play.stage.core.draw.common.element.group.effect.SceneEffectItemActionUtil

public class SceneEffectListProvider {

    public companion object {

        /**
         * Built once, when the companion is first touched, so ResourcesUtil must be able to
         * resolve strings by then. The list order is the order the entries are shown.
         */
        private val sceneEffectList = listOf(
            SceneEffectItem(
                ResourcesUtil.getString(R.string.scene_effect_none),
                SceneEffectItemActionUtil.getAction(SceneEffectAction.NONE),
            ),
            SceneEffectItem(
                ResourcesUtil.getString(R.string.scene_zoom_up),
                SceneEffectItemActionUtil.getAction(SceneEffectAction.ZOOM_UP),
            ),
            SceneEffectItem(
                ResourcesUtil.getString(R.string.scene_zoom_down),
                SceneEffectItemActionUtil.getAction(SceneEffectAction.ZOOM_DOWN),
            ),
        )

        /**
         * Returns the same shared list on every call.
         */
        public fun querySceneEffectList(): List<SceneEffectItem> {
            return sceneEffectList
        }

        /**
         * The branch keys are recomputed from SceneEffectAction on each call, and any unrecognized
         * action, such as an empty string, gets the "none" icon rather than an error.
         */
        public fun getDrawableIdByAction(action: String): Int {
            return when (action) {
                SceneEffectItemActionUtil.getAction(SceneEffectAction.NONE) -> R.mipmap.ic_scene_effect_none
                SceneEffectItemActionUtil.getAction(SceneEffectAction.ZOOM_UP) -> R.mipmap.ic_scene_effect_zoom_up
                SceneEffectItemActionUtil.getAction(SceneEffectAction.ZOOM_DOWN) -> R.mipmap.ic_scene_effect_zoom_down
                else -> R.mipmap.ic_scene_effect_none
            }
        }

    }

}
