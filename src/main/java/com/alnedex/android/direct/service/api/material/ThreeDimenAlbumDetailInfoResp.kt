/*
 * Extends AblumInfoDetail with prop_list and pack_list, both starting as empty ArrayLists.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.alnedex.android.direct.service.bean.BpackTypeResp

class ThreeDimenAlbumDetailInfoResp : AblumInfoDetail() {

    var prop_list: MutableList<ThreeDimenMaterialInfoResp> = ArrayList()

    /**
     * serialize = false keeps pack_list out of fastjson output, but it can still be filled while
     * parsing.
     */
    @JSONField(serialize = false)
    var pack_list: MutableList<BpackTypeResp> = ArrayList()
}
