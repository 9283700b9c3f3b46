/*
 * Requests the image style catalogue from the AI paint models endpoint. It returns a caller-run
 * callback that parses the response into a list of label groups, each holding its style models.
 */
package com.alnedex.android.direct.service.api.ai

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import org.slf4j.LoggerFactory

class SkitImageStyleApi : BaseSingleInstanceService() {
    companion object {
        private val logger = LoggerFactory.getLogger(SkitImageStyleApi::class.java)
    }

    /**
     * Sends channel 1 and mateType 1 on top of the basic params, and logs each time a request is
     * built.
     */
    fun getSkitImageStyleList(): StatefulCallBack<List<SkitImageStyleLabelList>> {
        logger.info("request skit image style list")
        // The anonymous TypeReference subclass keeps the full List<SkitImageStyleLabelList>
        // generic type for the parser, which a plain class literal would lose.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<SkitImageStyleLabelList>>(object : TypeReference<List<SkitImageStyleLabelList>>() {}.type)
            .atUrl(APIUrls.getUrl("/data/ai_paint/models/v2"))
            .withArg(APIParams.basic().put("channel", 1).put("mateType", 1).target)
            .longTime()
            .buildCallerCallBack()
    }
}
