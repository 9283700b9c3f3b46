/*
 * Builds UserUploadBoneMaterialElement objects from API results.
 * convertSpecBoneMaterialElementOnApi creates the element and copies the shared bone fields
 * through convertBaseBoneMaterialElementOnApi. It then converts the required skin and sets the
 * user, either from the API user or from fixed values when there is none. getExample parses a
 * built-in JSON string with fastjson and runs it through the same conversion.
 */
package com.alnedex.android.direct.service.bean.bone.user

import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.bean.BoneMaterialElementWithUserOnApi
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.convertBaseBoneMaterialElementOnApi
import com.alnedex.android.direct.service.bean.convertSkinElementOnApi

class UserUploadBoneMaterialElementUtil {
    companion object {

        fun convertSpecBoneMaterialElementOnApi(apiResult: BoneMaterialElementWithUserOnApi) : UserUploadBoneMaterialElement {
            // The API type value, converted to Int, becomes the element id. The element type is
            // always BONE_DATA, and the url becomes the value.
            val result = UserUploadBoneMaterialElement(
                    apiResult.type.toInt(),apiResult.name, MaterialElementType.BONE_DATA,value= apiResult.url
            )
            convertBaseBoneMaterialElementOnApi(apiResult,result)

            // The skin must be present, because the !! throws NullPointerException when the API
            // result has none.
            result.skin_spec = convertSkinElementOnApi(apiResult.skin!!)

            val userInfo = UserInfo()
            val user = apiResult.user

            // With no API user, fixed id, name and icon fill UserInfo, so result.user is always
            // initialized.
            if(user == null){
                userInfo.id = 10001005
                userInfo.name = "Test"
                userInfo.icon = "http://imgs.cdn.example/data/head/2020-10-10/7c1dd5f82e1d48b0a34dfc1959883c39.png"
            }else{
                userInfo.id = user.uid
                userInfo.name = user.name
                userInfo.icon = user.avatar
            }

            result.user = userInfo

            return result
        }

        fun getExample() : UserUploadBoneMaterialElement {
            val json = "{\n" +
                    "  \"uid\": 10001005,\n" +
                    "  \"motion\": 2,\n" +
                    "  \"compress\": 1,\n" +
                    "  \"name\": \"7.5头身\",\n" +
                    "  \"icon\": \"https://imgs.cdn.example/data/cms/2020-11-23/c1d9f6e62b22497e8d2b991e807b959d.png\",\n" +
                    "  \"skin\": {\n" +
                    "    \"compress\": 1,\n" +
                    "    \"sk_uid\": 10001005,\n" +
                    "    \"name\": \"xiao9\",\n" +
                    "    \"icon\": \"https://imgs.cdn.example/data/cms/2020-10-17/d3beb335a582454a84e04553fbd3e0fd.png\",\n" +
                    "    \"url\": \"https://imgs.cdn.example/data/cms/2020-12-07/7a4ac82c3eda48bba27f91744e573669.json\"\n" +
                    "  },\n" +
                    "  \"src_type\": 2,\n" +
                    "  \"type\": 2027,\n" +
                    "  \"custom_skins\": 1,\n" +
                    "  \"url\": \"https://imgs.cdn.example/data/cms/2020-12-09/acd587ec528b48dd9452c1e47d921c0e.json\",\n" +
                    "  \"colorful\": 2\n" +
                    "}"
            // parseObject maps the JSON keys onto BoneMaterialElementWithUserOnApi before the
            // normal conversion runs. The nested skin object satisfies the !! check.
            return convertSpecBoneMaterialElementOnApi(JSON.parseObject(json,BoneMaterialElementWithUserOnApi::class.java))
        }
    }
}
