/*
 * Holds one 3D material parsed by fastjson: @JSONField names map snake_case keys onto properties,
 * others bind by their own names, and keys absent from the JSON keep the initializer values, such
 * as typeName "3d" or ratio 1.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.bean.BpackTypeResp
import java.util.ArrayList

/**
 * 三维素材信息
 */
open class ThreeDimenMaterialInfoResp {

    var id:Long = 0L

    var actionType:Int = 0

    var pos:Int = 0

    @JSONField(name = "album_id")
    var albumId:Int = 0
    @JSONField(name = "album_mode")
    var albumMode:Int = 0

    var name:String = ""
    @JSONField(name = "name_eng")
    var nameEn:String = ""
    @JSONField(name = "icon_url")
    var iconUrl:String = ""
    @JSONField(name = "is_face")
    var isFace:Boolean = false
    @JSONField(name = "j3o_url")
    var j3oUrl:String = ""
    @JSONField(name = "resource_url")
    var resourceUrl:String = ""
    var type:Int = 0

    var version:Int = 0
    var resourceDesc : List<ResDescResp> = ArrayList()

    @JSONField(name = "type_name")
    var typeName = "3d"

    /**
     * Skipped when this object is serialized, yet still read when parsing.
     */
    @JSONField(serialize = false)
    var pack_list : List<BpackTypeResp> = ArrayList()

    var attr:String=""

    @JSONField(name = "RDesc")
    var rDesc: String=""
    @JSONField(name = "anim_src")
    var animSrc: Int=1

    var ratio:Float = 1f

    @JSONField(name = "pos_info")
    var posInfo:String = ""

    var price:Int = 0

    @JSONField(name = "buy_count")
    var buyCount:Int = 0

    /**
     * Nested material of the same type; stays null when the response has no anime key.
     */
    var anime:ThreeDimenMaterialInfoResp? = null
}
