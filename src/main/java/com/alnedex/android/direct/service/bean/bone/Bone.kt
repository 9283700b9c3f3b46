/*
 * API shape of a bone: id, name, image and data URLs, and a nullable skin.
 */
package com.alnedex.android.direct.service.bean.bone

class Bone{

    var id: Long = 0
    var name: String = ""
    var img_url:String = ""
    var url:String = ""
    /**
     * The skin is non-null by default, but the converters skip it when it is set to null.
     */
    var skin:Skin? = Skin()//老骨骼的默认皮肤
}
