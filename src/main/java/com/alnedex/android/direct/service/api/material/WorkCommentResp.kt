/*
 * One comment on a work, listed in WorkDetailResp.comment; head_image and create_time map through
 * @JSONField.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class WorkCommentResp {
    var cid:Long = 0;
    var uid:Long = 0;

    @JSONField(name="head_image")
    var headImage : String = "";

    var uname : String = "";
    var comment : String = "";

    @JSONField(name="create_time")
    var createTime : Long = 0
}
