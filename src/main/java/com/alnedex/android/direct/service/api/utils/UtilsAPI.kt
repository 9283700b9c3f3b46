/*
 * Requests sentence splitting: splitSentence builds a callback that sends the content, with the
 * basic API parameters, to the participial endpoint under the file URL and parses the response as
 * a list of strings.
 */
package com.alnedex.android.direct.service.api.utils

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams

class UtilsAPI : BaseSingleInstanceService() {

  fun splitSentence(content: String): StatefulCallBack<List<String>> {
    return MultiTypeHttpStatefulCallBack.newCallBack<List<String>>(object : TypeReference<List<String>>() {}.type)
        .atUrl(APIUrls.getFileUrl("/sentence/participial"))
        .withArg(APIParams.basic().putSpec("content", content).target)
        .buildCallerCallBack()
  }
}
