/*
 * Builds HTTP callbacks for reading and posting the barrage comments of a work. Each request
 * starts from the basic parameter set and adds its own fields. Callers get a StatefulCallBack back
 * and must attach handlers and execute it themselves, because nothing is sent here.
 */
package com.alnedex.android.direct.service.api.danmuku

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.DanmukuBean

internal class DanmuKuAPI : BaseSingleInstanceService() {

    /**
     * The upack value is forwarded unchanged next to works_id, and the response is parsed into a
     * DanmukuBean.
     */
    fun getDanmaKu(workId: Long, upack: String = ""): StatefulCallBack<DanmukuBean> {
        return CommonHttpStatefulCallBack.newCallBack(DanmukuBean::class.java)
            .atUrl(APIUrls.getUrl("/gateway/barrage/list"))
            .withArg(
                APIParams.basic()
                    .putSpec("works_id", workId)
                    .putSpec("upack", upack)
                    .target
            )
            .buildCallerCallBack()
    }

    /**
     * time is sent as barrage_time_point, and the raw response body comes back as a String.
     */
    fun sendDanmaKu(content: String, workId: Long, time: Long): StatefulCallBack<String> {
        return CommonHttpStatefulCallBack.newCallBack(String::class.java)
            .atUrl(APIUrls.getUrl("/gateway/barrage/writer"))
            .withArg(
                APIParams.basic()
                    .putSpec("works_id", workId)
                    .putSpec("barrage_time_point", time)
                    .putSpec("barrage_content", content)
                    .target
            ).buildCallerCallBack()
    }

}
