/*
 * Response holding only the role_id key, read into roleId by fastjson.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class UploadCustom3DMaterialResp {
    @JSONField(name = "role_id")
    var roleId:Long = 0L;
}
