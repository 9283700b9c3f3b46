/*
 * Builds the give-record request: a callback typed to GiveRecordResp, aimed at a sale URL from
 * APIUrls, sending the basic API parameters plus goodsId.
 */
package com.alnedex.android.direct.service.api.sale

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams

class SaleAPI : BaseSingleInstanceService() {

    fun getGiveRecord(goodsId: Int): StatefulCallBack<GiveRecordResp> {
        // The callback is only built here; the caller runs it and reads the result.
        return CommonHttpStatefulCallBack.newCallBack(GiveRecordResp::class.java)
            .atUrl(APIUrls.getSaleUrl("/prod-api/sale/give_record/by_uid"))
            .withArg(APIParams.basic().put("goodsId", goodsId).target)
            .buildCallerCallBack()
    }
}
