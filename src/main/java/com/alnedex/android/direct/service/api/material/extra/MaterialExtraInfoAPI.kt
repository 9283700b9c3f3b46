/*
 * Asks the server for the valid start and end times of a material. Both public methods fix a way
 * code and delegate to one private builder. That builder sets up a callback that parses
 * MaterialValidTime from the /query/material/valid/date endpoint. It hands this callback to
 * SpecCalls.buildSpecCall together with the request parameters and aType.
 */
package com.alnedex.android.direct.service.api.material.extra

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.callevex.android.inner.SpecCalls

class MaterialExtraInfoAPI : BaseSingleInstanceService() {

    /**
     * Puts type, id, album_id and way on top of the basic parameter set through putSpec. aType
     * reaches buildSpecCall separately, beside the key name a_type.
     */
    private fun queryMaterialValidTimeInner(
        materialType: Int,
        id: Long,
        albumId: Long,
        way: Int,
        aType: Int
    ): StatefulCallBack<MaterialValidTime> {
        var back = CommonHttpStatefulCallBack.newCallBack(MaterialValidTime::class.java)
                .atUrl(APIUrls.getUrl("/query/material/valid/date"))
        return SpecCalls.buildSpecCall(
            aType,
            APIParams.basic().putSpec("type", materialType).putSpec("id", id)
                .putSpec("album_id", albumId).putSpec("way", way),
            "a_type", "getTarget(...)", back
        )
    }

    /**
     * Uses way 1, the authorization case, and aType defaults to 1.
     */
    fun queryMaterialValidTime(materialType: Int, id: Long, albumId: Long, aType: Int = 1): StatefulCallBack<MaterialValidTime> {
        return queryMaterialValidTimeInner(materialType, id, albumId, QUERY_WAY_AUTH_LETTER, aType)
    }

    /**
     * Runs the same query with way 2, so the server answers the download-permission question
     * instead.
     */
    fun queryMaterialValidTimeForCheckUserAccess(
        materialType: Int,
        id: Long,
        albumId: Long,
        aType: Int = 1
    ): StatefulCallBack<MaterialValidTime> {
        return queryMaterialValidTimeInner(
            materialType,
            id,
            albumId,
            QUERY_WAY_MEME_CHECK_ACCESS,
            aType
        )
    }

    companion object {

        /*** 材质下载授权 */
        const val QUERY_WAY_AUTH_LETTER = 1

        /*** meme表情包下载权限判定时使用，用来判断是否可以下载 */
        const val QUERY_WAY_MEME_CHECK_ACCESS = 2

        /**
         * These are the values callers pass as materialType, and nothing in this class reads them.
         */
        const val MATERIAL_TYPE_SKIN = 1
        const val MATERIAL_TYPE_ALBUM = 2
    }
}
