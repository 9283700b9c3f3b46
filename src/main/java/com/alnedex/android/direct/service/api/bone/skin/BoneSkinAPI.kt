/*
 * Uploads a bone skin record. The fields are packed into a JSON object, serialized to a string and
 * passed through AppUtils.encrypt. The result is sent as one "data" parameter to the
 * "/bone/skin/upload" URL, and the returned callback yields a Long on success.
 */
package com.alnedex.android.direct.service.api.bone.skin

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.callevex.android.inner.AppUtils

class BoneSkinAPI : BaseSingleInstanceService() {

    fun uploadBoneSkinDataWithType(
        name: String,
        url: String,
        imgUrl: String,
        compress: Int,
        boneId: Long
    ): StatefulCallBack<Long> {
        val origin = JSONObject()
        // The boneId argument travels under the "type" key. A server-side reader sees it as a
        // type, not as an id field.
        origin["type"] = boneId
        origin["url"] = url
        origin["img_url"] = imgUrl
        origin["compress"] = compress
        origin["name"] = name
        // The anonymous TypeReference carries Long as the response type. The encrypted JSON string
        // is added with putSpec under "data" on top of the APIParams.basic() parameters.
        return MultiTypeHttpStatefulCallBack.newCallBack<Long>(object :TypeReference<Long>(){}.type).atUrl(APIUrls.getUrl("/bone/skin/upload")).withArg(APIParams.basic().putSpec("data", AppUtils.encrypt(origin.toJSONString())).target).buildCallerCallBack()
    }
}
