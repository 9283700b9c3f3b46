/*
 * Describes an album as parsed by fastjson, with author, size, pricing, era and body-proportion
 * fields plus its skin list; the JSON key name_eng maps to nameEn.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

open class AblumInfoDetail {
    var album_id:Long = 0
    var icon :String=""
    var name : String=""
    @JSONField(name = "name_eng")
    var nameEn: String = ""
    var bg_img : String = ""
    var uid : Long = 0
    var uname : String =""
    var udesc : String=""
    var album_type = 0
    var width :Int= 0
    var height : Int= 0
    var desc :String= ""
    var skin_count:Int=0
    var buy_count :Int=0
    var price :Int=0
    var original_price :Int=0
    var mode :Int=0
    var head_body :Int=0
    var era :Int= 0
    var vip_price = 0
    var discount = 0
    var head_icon: String = ""
    var strategy:String=""
    var album_skin_list: List<BoneMaterialElementOnApi> = ArrayList()
    var pack: String = ""
    var color:String=""

    /**
     * Known values for era and head_body; era uses 1 for ancient and 2 for modern.
     */
    companion object {
        val ERA_ANCIENT: Int = 1  //古代
        val ERA_MODERN: Int = 2   //现代

        val HEAD_BODY_3: Int = 3
        val HEAD_BODY_5: Int = 5
        val HEAD_BODY_7: Int = 7
    }

}
