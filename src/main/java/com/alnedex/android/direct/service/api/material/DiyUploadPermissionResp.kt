/*
 * Holds residue and the has_permission flag, which defaults to false.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class DiyUploadPermissionResp {

    var residue = 0


    @JSONField(name="has_permission")
    var hasPermission = false
}
