/*
 * Requests background material lists and phone shell gift and order operations from the server,
 * and returns StatefulCallBack objects that do nothing until executed. The list call and the
 * default-material call wrap a raw HTTP callback in a BaseStatefulCallBack. Its execute() runs the
 * inner request, converts the API beans into BackgroundMaterialElement values and sends failures
 * on to the UI thread. Paged list queries all go through one private builder that adds the board
 * width and height to the basic parameters. Response types are given as TypeReference subclasses,
 * so generic types such as List<BgMaterialElementBeanOnApi> keep their element type at runtime for
 * parsing.
 */
package com.alnedex.android.direct.service.api.material

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.api.params.board.BoardAPIParam
import com.alnedex.android.direct.service.bean.BGForceMaterialElement
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.BgForceMaterialElementBeanOnApi
import com.alnedex.android.direct.service.bean.BgMaterialElementBeanOnApi
import com.alnedex.android.direct.service.bean.PhoneShellGiftRespOnApi
import com.alnedex.android.direct.service.bean.PhoneShellOrderBean
import com.alnedex.android.direct.service.bean.PhoneShellOrderRespOnApi
import com.alnedex.android.direct.service.bean.parseBgMaterialElementBeanOnApiListTo
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack

internal class BgMaterialAPI : BaseSingleInstanceService() {

    /**
     * Returns a wrapper whose execute() starts the first-page request (bg_id 0) for catId. On
     * success the bean list is converted and delivered on the current thread; on failure the code
     * and error info are posted unchanged to the UI thread.
     */
    fun getBackgroundMaterialList(catId: Int, count: Int): StatefulCallBack<List<BackgroundMaterialElement>> {
        return object : BaseStatefulCallBack<List<BackgroundMaterialElement>>() {
            override fun execute() {
                getBgImageMaterial(catId, count)

                    .onSuccess { jsonObjects: List<BgMaterialElementBeanOnApi> ->
                        invokeSuccessThisThread(jsonObjects.parseBgMaterialElementBeanOnApiListTo())
                    }

                    .onFail { code, errorInfo ->
                        invokeFailOnUiThread(code, errorInfo)
                    }

                    .execute()
            }
        }
    }

    /**
     * Fetches the forced default material set and converts its vertical and horizontal bean lists
     * into element lists.
     */
    fun getDefaultBgMaterialList(): StatefulCallBack<BGForceMaterialElement> {
        return object : BaseStatefulCallBack<BGForceMaterialElement>() {
            override fun execute() {
                getBgImageMaterialDefault()

                    .onSuccess { obj: BgForceMaterialElementBeanOnApi ->

                        val vertical: List<BackgroundMaterialElement> = obj.vertical.parseBgMaterialElementBeanOnApiListTo()
                        val horizontal: List<BackgroundMaterialElement> = obj.horizontal.parseBgMaterialElementBeanOnApiListTo()

                        // A fresh BGForceMaterialElement is filled by appending to its own
                        // vertical and horizontal lists rather than replacing them.
                        val bgForceMaterialElement = BGForceMaterialElement()
                        bgForceMaterialElement.vertical.addAll(vertical)
                        bgForceMaterialElement.horizontal.addAll(horizontal)

                        invokeSuccessThisThread(bgForceMaterialElement)
                    }

                    .onFail { code, errorInfo ->
                        invokeFailOnUiThread(code, errorInfo)
                    }

                    .execute()
            }
        }
    }

    /**
     * Public paging entry: bgId is passed unchanged as the bg_id request field, and the raw API
     * beans are returned without conversion.
     */
    fun getBgImageMaterialMore(catId: Int, count: Int, bgId: Long): StatefulCallBack<List<BgMaterialElementBeanOnApi>> {
        return queryBgMaterialFromApi(catId, count, bgId)
    }

    /**
     * First-page form, for example getBgImageMaterial(5, 20) becomes queryBgMaterialFromApi(5, 20,
     * 0L), which sends cat_id=5, count=20 and bg_id=0.
     */
    internal fun getBgImageMaterial(catId: Int, count: Int): StatefulCallBack<List<BgMaterialElementBeanOnApi>> {
        return getBgImageMaterialMore(catId, count, 0L)
    }

    /**
     * Shared builder for every background list query. Width and height are read from BoardAPIParam
     * when the callback is built, so they reflect its values at that moment.
     */
    private fun queryBgMaterialFromApi(catId: Int, count: Int, bg_id: Long): StatefulCallBack<List<BgMaterialElementBeanOnApi>> {
        // The anonymous TypeReference subclass captures List<BgMaterialElementBeanOnApi>, which a
        // plain class literal cannot express after type erasure.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<BgMaterialElementBeanOnApi>>(object :
                TypeReference<List<BgMaterialElementBeanOnApi>>() {}.type)
            .atUrl(APIUrls.getUrl("/bg/material/list"))
            .withArg(
                APIParams.basic()
                    .putSpec("count", count)
                    .putSpec("cat_id", catId)
                    .putSpec("bg_id", bg_id)
                    .putSpec("width", BoardAPIParam.width)
                    .putSpec("height", BoardAPIParam.height)
                    .target
            )
            .buildCallerCallBack()
    }

    /**
     * Only the basic parameters are sent, and the response is parsed as one
     * BgForceMaterialElementBeanOnApi that holds both the vertical and horizontal lists.
     */
    internal fun getBgImageMaterialDefault(): StatefulCallBack<BgForceMaterialElementBeanOnApi> {
        return MultiTypeHttpStatefulCallBack
            .newCallBack<BgForceMaterialElementBeanOnApi>(object :
                TypeReference<BgForceMaterialElementBeanOnApi>() {}.type)
            .atUrl(APIUrls.getUrl("/bg/force/material/list"))
            .withArg(APIParams.basic().target)
            .buildCallerCallBack()
    }



    /**
     * This is a getter, so each read builds a new, unexecuted callback; keep the result if one
     * request must be both executed and observed.
     */
    val phoneShellGiftPermission: StatefulCallBack<PhoneShellGiftRespOnApi> get() {
        return MultiTypeHttpStatefulCallBack
            .newCallBack<PhoneShellGiftRespOnApi>(object :
                TypeReference<PhoneShellGiftRespOnApi>() {}.type)
            .atUrl(APIUrls.getUrl("/shell/gift/query"))
            .withArg(APIParams.basic().target)
            .buildCallerCallBack()
    }

    /**
     * Sends all eight consignee fields of the order bean, and the response type is the same as the
     * gift query's.
     */
    fun applyPhoneShellGift(phoneShellOrderBean: PhoneShellOrderBean):StatefulCallBack<PhoneShellGiftRespOnApi>{
        return MultiTypeHttpStatefulCallBack
            .newCallBack<PhoneShellGiftRespOnApi>(object :
                TypeReference<PhoneShellGiftRespOnApi>() {}.type)
            .atUrl(APIUrls.getUrl("/shell/gift/apply"))
            .withArg(
                APIParams.basic()
                    .putSpec("consignee_album",phoneShellOrderBean.consignee_album)
                    .putSpec("consignee_address",phoneShellOrderBean.consignee_address)
                    .putSpec("consignee_brand",phoneShellOrderBean.consignee_brand)
                    .putSpec("consignee_color",phoneShellOrderBean.consignee_color)
                    .putSpec("consignee_model",phoneShellOrderBean.consignee_model)
                    .putSpec("consignee_name",phoneShellOrderBean.consignee_name)
                    .putSpec("consignee_phone",phoneShellOrderBean.consignee_phone)
                    .putSpec("consignee_price",phoneShellOrderBean.consignee_price)
                    .target
            )
            .buildCallerCallBack()
    }

    /**
     * Sends the same eight consignee fields as applyPhoneShellGift but to the order commit path,
     * and parses the result as PhoneShellOrderRespOnApi.
     */
    fun commitPhoneShellOrder(phoneShellOrderBean: PhoneShellOrderBean):StatefulCallBack<PhoneShellOrderRespOnApi>{
        return MultiTypeHttpStatefulCallBack
            .newCallBack<PhoneShellOrderRespOnApi>(object :
                TypeReference<PhoneShellOrderRespOnApi>() {}.type)
            .atUrl(APIUrls.getUrl("/shell/order/commit"))
            .withArg(
                APIParams.basic()
                    .putSpec("consignee_album",phoneShellOrderBean.consignee_album)
                    .putSpec("consignee_address",phoneShellOrderBean.consignee_address)
                    .putSpec("consignee_brand",phoneShellOrderBean.consignee_brand)
                    .putSpec("consignee_color",phoneShellOrderBean.consignee_color)
                    .putSpec("consignee_model",phoneShellOrderBean.consignee_model)
                    .putSpec("consignee_name",phoneShellOrderBean.consignee_name)
                    .putSpec("consignee_phone",phoneShellOrderBean.consignee_phone)
                    .putSpec("consignee_price",phoneShellOrderBean.consignee_price)
                    .target
            )
            .buildCallerCallBack()
    }
}
