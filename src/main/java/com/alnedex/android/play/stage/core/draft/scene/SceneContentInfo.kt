/*
 * Holds a scene's id, name and resource URLs; id starts as ID_NO_SCENE until assigned.
 */
package com.alnedex.android.play.stage.core.draft.scene

class SceneContentInfo {

    var id: Long = SceneContentInfoAttr.ID_NO_SCENE

    var name: String = ""

    var scene_value_url: String = ""


    /**
     * 场景封装文件
     */
    var assemble_zip_url: String = ""

    var preview_img_url: String = ""
}
