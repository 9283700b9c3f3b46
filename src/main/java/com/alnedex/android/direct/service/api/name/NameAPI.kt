/*
 * Builds the request for random role names of one RandomNameType type; the callback is returned
 * unsent, and the reply is parsed as a list of strings.
 */
package com.alnedex.android.direct.service.api.name

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.RandomNameType

/**
 *和角色名有关的api
 */
class NameAPI : BaseSingleInstanceService() {
    /**
     * 随机人物姓名
     * @param type
     *
     */
    fun queryRandomRoleNames(@RandomNameType.Type type: Int) :StatefulCallBack<List<String>>{

            // Only the basic params plus type are sent, and the !! throws if buildCallerCallBack
            // returns null.
            return MultiTypeHttpStatefulCallBack.newCallBack<List<String>>(object :TypeReference<List<String>>() {})
                .atUrl(APIUrls.getUrl("/get/random/name"))
                .withArg(APIParams.basic().putSpec("type", type).target)
                .buildCallerCallBack()!!

    }

}
