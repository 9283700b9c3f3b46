/*
 * One entry in a SkinPartDesc attachment map: its image names, a source in img_url that holds a
 * color string for color resources, and its own relation and mesh.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

import com.alnedex.android.play.stage.core.draw.common.element.bone.realistic.RealisticRelation
import com.alnovik.piecesbone.entity.MeshData

class SkinAttachmentDesc {
    var skin_img_name: String = ""
    var skin_name: String = ""
    var img_url: String = ""
    var name: String = ""//资源名称 , 避免空字符串
    var resource_type = 0//0-unset or png-resource,2-color
    var relation: RealisticRelation? = null
    var mesh_data: MeshData? = null
}
