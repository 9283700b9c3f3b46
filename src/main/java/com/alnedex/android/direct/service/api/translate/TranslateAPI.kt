/*
 * Builds the translation request callback. translate sends the content under fromContent and the
 * target language under lanTo, with the basic params, to the path resolved by APIUrls. It returns
 * a callback typed to TranslateResp. The companion logger is one instance shared by every
 * TranslateAPI.
 */
package com.alnedex.android.direct.service.api.translate

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.translate.TranslateResp

import org.slf4j.LoggerFactory

class TranslateAPI : BaseSingleInstanceService() {


    /**
     * 将内容翻译为指定语言
     */
    fun translate(content: String, lanTo: String): StatefulCallBack<TranslateResp> {
        return CommonHttpStatefulCallBack.newCallBack(TranslateResp::class.java)
            .atUrl(APIUrls.getUrl("/translate/to"))
            .withArg(
                APIParams.basic()
                    .putSpec("fromContent", content)
                    .putSpec("lanTo", lanTo)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    companion object {

        var logger = LoggerFactory.getLogger(TranslateAPI::class.java)
    }
}
