/*
 * Turns a server AwardDrawBean into the UserGift the UI shows, and collects sign-bone ids from
 * JSON entries. The id collection is a companion function that fills whatever set the caller
 * passes in. The gift conversion only copies and formats fields, so its result depends on nothing
 * but the bean it is given.
 */
package com.alnedex.android.direct.service.service.user.active

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.bean.user.AwardDrawBean
import com.alnedex.android.direct.service.bean.user.active.gift.GiftClickType
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.TextFormatter
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UserActiveService : BaseSingleInstanceService() {
    companion object{
        val logger: Logger = LoggerFactory.getLogger(UserActiveService::class.java)

        // Only entries of type 1 are sign bones
        fun parseAndFillSignBoneId(signBoneIds: LinkedHashSet<Int>, obj: JSONObject) {
            if (obj.getIntValue("type") == 1) {
                signBoneIds.add(obj.getIntValue("id"))
                LogUtils.logValue("parseAndFillSignBoneId id:", obj.getIntValue("id"), logger)
            }
        }
    }
    /**
     * A LinkedHashSet keeps ids in the order they were first added, and stores a repeated id only
     * once.
     */
    private val signBoneIds: LinkedHashSet<Int> = LinkedHashSet()

    /**
     * Builds a new UserGift from the bean's fields on each call and never changes the bean. A null
     * image URL becomes an empty string, and both subtitles pass through TextFormatter.
     */
    fun transAwardBeanToUserGift(bean: AwardDrawBean): UserGift {
        return UserGift().apply {
            title= bean.title

            subTitle= TextFormatter.format(bean.subTitle)

            imageUrl= bean.imgUrl ?: ""

            buttonText= bean.buttonText

            secondTitle= bean.secondTitle

            secondSubTitle = TextFormatter.format(bean.secondSubTitle)

            secondImageUrl= bean.secondImgUrl ?: ""

            secondButtonText= bean.secondButtonText

            clickUrl = bean.award_url

            // The click type follows the second title. Any non-empty secondTitle gives PRAISE, and
            // an empty one gives GET_GIFT.
            clickType = if(secondTitle.isNotEmpty()){
                GiftClickType.PRAISE
            }else{
                GiftClickType.GET_GIFT
            }
            (bean.award_info.firstOrNull() as JSONObject?)?.let {
                val array = JsonUtil.parseObject<List<JSONObject>?>(
                    it.getString("value"),
                    object : TypeReference<List<JSONObject>>(){}.type
                ) as List<*>?
                (array?.firstOrNull() as JSONObject?)?.let { item ->
                    targetWhat = item.getIntValue("cat_id")
                }
            }
        }
    }

    /**
     * Adds nothing to the base start handling.
     */
    override fun onMainViewStart() {
        super.onMainViewStart()

    }
}
