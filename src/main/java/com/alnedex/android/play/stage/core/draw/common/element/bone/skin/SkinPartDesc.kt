/*
 * Describes a skin part as read from JSON, plus shared sentinel defaults: a blank relation whose
 * layer index is -2 and a blank mesh typed "none". The attachment map holds per-key details. The
 * deprecated flat fields hold a single image, resource kind, relation and mesh.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

import com.alnedex.android.play.stage.core.draw.common.element.bone.realistic.RealisticRelation
import com.alnovik.piecesbone.entity.MeshData

val LAYER_INDEX_NO_RELATION: Int = -2

val REALISTIC_RELATION_BLANK = RealisticRelation().also {
    it.layerIndex = LAYER_INDEX_NO_RELATION
}

val MESH_DATA_NO_MESH: String = "none"
val MESH_DATA_BLANK = MeshData().also {
    it.type = MESH_DATA_NO_MESH
}

class SkinPartDesc {
    var attachment: Map<String, SkinAttachmentDesc>? = null
    var skin_img_name: String = ""
    @Deprecated(message = "do not use this as id")
    var skin_name: String = ""
    var slot_name: String = ""
    var name: String = ""
    /**
     * -1 marks a missing value, which SkinPartDescCreator.fixItem replaces. While relation still
     * holds the blank default, the part's layer becomes -2.
     */
    var layer_index = -1//旧json可能不存在该字段

    @Deprecated(message = "use attachment")
    var img_url: String = ""

    //0-unset or png-resource,2-color
    @Deprecated(message = "use attachment")
    var resource_type: Int = 0

    @Deprecated(message = "use attachment")
    var relation: RealisticRelation? = REALISTIC_RELATION_BLANK

    @Deprecated(message = "use attachment")
    var mesh_data: MeshData? = MESH_DATA_BLANK


    override fun toString(): String {
        return "SkinPartDesc(name='$name', skin_name='$skin_name', img_url='$img_url', resource_type=$resource_type, layer_index=$layer_index, relation=$relation, mesh_data=$mesh_data)"
    }
}
