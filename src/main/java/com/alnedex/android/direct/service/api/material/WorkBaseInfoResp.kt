/*
 * Holds one work's summary as parsed by fastjson, used both by the workList parser and by
 * rela_list in WorkDetailResp; @JSONField maps snake_case keys, other properties such as can_edit
 * bind by their own names, and missing keys keep the defaults, so can_edit stays true unless sent.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField
import java.util.ArrayList

class WorkBaseInfoResp {

    @JSONField(name = "work_id")
    var workId:Long = 0L

    var uid:Long = 0;
    var uname:String = "";

    @JSONField(name = "image_url")
    var imageUrl:String = "";
    var title : String = "";
    var desc : String = "";

    var height : Int = 0;
    var width : Int = 0;
    var duration:Int = 0;

    @JSONField(name = "report_link")
    var reportLink : String= "";

    @JSONField(name = "edit_count")
    var editCount : Int = 0;

    var tags : List<String> = ArrayList<String>()
    @JSONField(name = "head_image")
    var headeImage:String = "";
    var cpack : String = "";


    @JSONField(name= "create_time")
    var createTime : Long = 0;
    @JSONField(name= "play_count")
    var playCount : Int = 0;

    @JSONField(name= "link_url")
    var linkUrl : String = "";

    @JSONField(name="edit_user")
    var editUser : List<EditUserInfoResp> = arrayListOf();


    var can_edit = true;

}
