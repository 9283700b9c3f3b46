/*
 * Response of workDetail: workInfo stays null if work_info is absent, while the three lists
 * default to empty.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField
import java.util.ArrayList

class WorkDetailResp {

    @JSONField(name="work_info")
    var workInfo : WorkInfoDetail? = null;

    var learn : List<WorkReleInfoResp> = ArrayList();
    var comment : List<WorkCommentResp> = ArrayList();

    @JSONField(name="rela_list")
    var relaList : List<WorkBaseInfoResp> = ArrayList();

}
