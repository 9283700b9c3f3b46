/*
 * Builds request callbacks for 3D material endpoints: lists and detail lookups for roles,
 * animations, equipment, floors, props, scenes and skies, plus calls to upload, delete, check
 * permissions and record free use. Every method follows one chain: create a typed callback from a
 * fastjson TypeReference, point it at APIUrls.getUrl(path), attach parameters from
 * APIParams.basic() through putSpec and getTarget(), and return buildCallerCallBack(). The class
 * keeps no instance fields, so calls share no state and can be made in any order. What happens to
 * a callback after it is returned is up to the caller.
 */
package com.alnedex.android.direct.service.api.material

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.alnedex.android.direct.service.bean.ThreeDimenAIMaterialPageOnApi
import com.alnedex.android.direct.service.bean.material.ThreeDimenMaterialPermissionInfoResp

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * No setup is needed before any method is called; every request is built from its arguments alone.
 */
class Material3DAPI {

    /**
     * Companion members are reached through the class name, for example
     * Material3DAPI.INSTANCE.get3DRoleList().
     */
    companion object {
        val MODULE_DEBUG = false
        /**
         * One shared object holds no per-call data, because the class has no fields; the public
         * constructor still allows other instances.
         */
        val INSTANCE = Material3DAPI()
        val logger: Logger = LoggerFactory.getLogger(Material3DAPI::class.java)
    }

    // 素材删除
    fun delete3DDiy(
        id: Long,
        type: Int = 1
    ): StatefulCallBack<DeleteDiyMaterialResp> {
        // The anonymous TypeReference subclass keeps the full generic response type at runtime, so
        // the callback can parse the reply into it; the same pattern below lets List<...>
        // responses keep their element type instead of losing it to erasure. Here type defaults to
        // 1 and is sent with the id.
        return MultiTypeHttpStatefulCallBack.newCallBack<DeleteDiyMaterialResp>(
            object : TypeReference<DeleteDiyMaterialResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/custom/3d/delete"))
            .withArg(APIParams.basic().putSpec("type", type).putSpec("id", id).getTarget())
            .buildCallerCallBack()
    }

    // diy素材列表
    fun diy3DList(
        pack: String = "", type: Int = 1
    ): StatefulCallBack<DiyMaterialListResp> {
        // Both keys are always added through putSpec, even when callers rely on the defaults (type
        // 1 and an empty pack).
        return MultiTypeHttpStatefulCallBack.newCallBack<DiyMaterialListResp>(
            object : TypeReference<DiyMaterialListResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/diy/3d/list"))
            .withArg(APIParams.basic().putSpec("type", type).putSpec("pack", pack).getTarget())
            .buildCallerCallBack()
    }

    //动画和人物的关系列表
    fun get3DAnimeList(
        skId: Long, count: Int = 10, bodyType: Int = 1
    ): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        // Wire names differ from the Kotlin names: skId goes out as "3d_role_id" and bodyType as
        // "body_type". count defaults to 10, so get3DAnimeList(5L) sends role 5, count 10 and body
        // type 1.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/anime/list"))
            .withArg(
                APIParams.basic().putSpec("3d_role_id", skId).putSpec("count", count)
                    .putSpec("body_type", bodyType).getTarget()
            )
            .buildCallerCallBack()
    }

    //动画分类列表
    fun get3DAnimeListWithType(
        skId: Long, catId: Int, bodyType: Int = 1
    ): StatefulCallBack<List<AnimTypeListResp>> {
        // Uses the same role and body-type keys as get3DAnimeList, but sends a required "cat_id"
        // where that call sends a count, and parses the reply as a list of AnimTypeListResp.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<AnimTypeListResp>>(
            object : TypeReference<List<AnimTypeListResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/anime/category/list"))
            .withArg(
                APIParams.basic().putSpec("3d_role_id", skId).putSpec("cat_id", catId)
                    .putSpec("body_type", bodyType).getTarget()
            )

            .buildCallerCallBack()
    }

    //动画类型列表
    fun get3DAnimeTypeList(
        skId: Long, bodyType: Int = 1
    ): StatefulCallBack<List<AnimTypeResp>> {
        // Sends only the role id and body type; the reply parses into AnimTypeResp items, a
        // different type from the category list above.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<AnimTypeResp>>(
            object : TypeReference<List<AnimTypeResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/anime/type/list"))
            .withArg(
                APIParams.basic().putSpec("3d_role_id", skId).putSpec("body_type", bodyType)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    //3d装备列表
    fun get3DEquipList(
        devicePos: Int, count: Int = 20
    ): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        // devicePos has no default and goes out as "device_pos"; count defaults to 20 here, while
        // the other count-based lists default to 10.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/equip/list"))
            .withArg(
                APIParams.basic().putSpec("device_pos", devicePos).putSpec("count", count)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * This is a count-only list call. get3DRoleList, get3DRoleListWithAI and get3DSkyList have the
     * same shape, with only the path changing.
     */
    fun get3DFloorList(
        count: Int = 10
    ): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/floor/list"))
            .withArg(APIParams.basic().putSpec("count", count).getTarget())
            .buildCallerCallBack()
    }

    // 根据 id 和 type_name 查询单个素材详细信息
    fun get3DMaterialDetail(
        id: Long, typeName: String
    ): StatefulCallBack<ThreeDimenMaterialInfoResp> {
        // Neither argument has a default, so every detail request carries both "id" and
        // "type_name"; the reply is a single ThreeDimenMaterialInfoResp, not a list.
        return MultiTypeHttpStatefulCallBack.newCallBack<ThreeDimenMaterialInfoResp>(
            object : TypeReference<ThreeDimenMaterialInfoResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/material/detail"))
            .withArg(APIParams.basic().putSpec("id", id).putSpec("type_name", typeName).getTarget())
            .buildCallerCallBack()
    }


    /**
     * isAi is put as a Boolean under "is_ai"; style and upack default to empty strings but are
     * still added as keys next to "album_type".
     */
    fun get3DMaterialStylePage(
        albumType: Int, style: String = "", isAi: Boolean = false, upack : String = ""
    ): StatefulCallBack<StyleThreeDimenMaterialInfoResp> {
        return MultiTypeHttpStatefulCallBack.newCallBack<StyleThreeDimenMaterialInfoResp>(
            object : TypeReference<StyleThreeDimenMaterialInfoResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/album/style/page/list"))
            .withArg(
                APIParams.basic().putSpec("album_type", albumType).putSpec("style", style)
                    .putSpec("is_ai", isAi).putSpec("upack", upack).getTarget()
            )
            .buildCallerCallBack()
    }

    // 3D背景素材列表
    fun get3DPropAlbumCanvas(
        albumType: Int = 2
    ): StatefulCallBack<List<AblumInfoDetail>> {
        // albumType defaults to 2 here, while get3DMaterialStylePage requires it; the reply parses
        // into AblumInfoDetail items from the bean package.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<AblumInfoDetail>>(
            object : TypeReference<List<AblumInfoDetail>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/prop/album/canvas"))
            .withArg(APIParams.basic().putSpec("album_type", albumType).getTarget())
            .buildCallerCallBack()
    }

    /**
     * needNoBuy defaults to true and isAi to false. Both go out as Booleans under "need_no_buy"
     * and "is_ai", next to "album_id".
     */
    fun get3DPropAlbumDetail(
        albumId: Int, needNoBuy: Boolean = true, isAi: Boolean = false
    ): StatefulCallBack<ThreeDimenAlbumDetailInfoResp> {
        return MultiTypeHttpStatefulCallBack.newCallBack<ThreeDimenAlbumDetailInfoResp>(
            object : TypeReference<ThreeDimenAlbumDetailInfoResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/prop/album/detail"))
            .withArg(
                APIParams.basic().putSpec("album_id", albumId).putSpec("need_no_buy", needNoBuy)
                    .putSpec("is_ai", isAi).getTarget()
            ).buildCallerCallBack()
    }

    fun get3DPropList(
        count: Int = 10, target: Int = 1
    ): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        // target defaults to 1 and is sent next to count, so get3DPropList() sends count 10 and
        // target 1.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/prop/list"))
            .withArg(APIParams.basic().putSpec("count", count).putSpec("target", target).getTarget())
            .buildCallerCallBack()
    }

    fun get3DRoleList(
        count: Int = 10
    ): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/role/list"))
            .withArg(APIParams.basic().putSpec("count", count).getTarget())
            .buildCallerCallBack()
    }
    /**
     * Takes the same parameters and response type as get3DRoleList; only the path differs, with
     * "/ai/" inserted, so the two lists come from separate endpoints.
     */
    fun get3DRoleListWithAI(
        count: Int = 10
    ): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/ai/role/list"))
            .withArg(APIParams.basic().putSpec("count", count).getTarget())
            .buildCallerCallBack()
    }

    fun get3DSceneList(
        sceneType: SceneType, count: Int = 10
    ): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        // The request sends the result of sceneType.type as "type", not the enum itself.
        // Changing what getType returns changes the request.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/scene/list"))
            .withArg(
                APIParams.basic().putSpec("type", sceneType.type).putSpec("count", count)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * Mirrors get3DSceneList, including sending sceneType.type under "type", but targets the AI
     * scene path.
     */
    fun get3DSceneListWithAI(
        sceneType: SceneType, count: Int = 10
    ): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/ai/scene/list"))
            .withArg(
                APIParams.basic().putSpec("type", sceneType.type).putSpec("count", count)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * Takes no arguments and adds nothing to APIParams.basic(), so the request carries only those
     * basic parameters.
     */
    fun get3DSceneListWithDefault(): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/force/scene/list"))
            .withArg(APIParams.basic().getTarget())
            .buildCallerCallBack()
    }

    /**
     * This is a count-only sky list, and count defaults to 10.
     */
    fun get3DSkyList(
        count: Int = 10
    ): StatefulCallBack<List<ThreeDimenMaterialInfoResp>> {
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ThreeDimenMaterialInfoResp>>(
            object : TypeReference<List<ThreeDimenMaterialInfoResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/sky/list"))
            .withArg(APIParams.basic().putSpec("count", count).getTarget())
            .buildCallerCallBack()
    }

    // 3D页获取自定义素材类型图片
    fun getCustomMaterialImg(
        type: Int,
        pack: String = ""
    ): StatefulCallBack<CustomMapImgResp> {
        // type is required here, while several other methods default it to 1; pack defaults to an
        // empty string and is always added.
        return MultiTypeHttpStatefulCallBack.newCallBack<CustomMapImgResp>(
            object : TypeReference<CustomMapImgResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/custom/3d/material/type"))
            .withArg(APIParams.basic().putSpec("type", type).putSpec("pack", pack).getTarget())
            .buildCallerCallBack()
    }

    /**
     * correspond_id keeps its snake_case Kotlin name and is sent under the same key. The trailing
     * comma after pack is valid Kotlin syntax.
     */
    fun getCustomPandaExpression(
        correspond_id : Long, pack: String = "",
    ): StatefulCallBack<CustomPandaExpressionMapImgResp> {
        return MultiTypeHttpStatefulCallBack.newCallBack<CustomPandaExpressionMapImgResp>(
            object : TypeReference<CustomPandaExpressionMapImgResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/3d/role/list/panda/expression"))
            .withArg(APIParams.basic().putSpec("correspond_id", correspond_id).putSpec("pack", pack).getTarget())
            .buildCallerCallBack()
    }

    fun materialFreeRecord(
        type: Int = 1
    ): StatefulCallBack<Any> {
        // TypeReference<Any> leaves the reply untyped, so callers must inspect the result
        // themselves. This chain and materialPermissionPack are the only two that call longTime()
        // before buildCallerCallBack().
        return MultiTypeHttpStatefulCallBack.newCallBack<Any>(
            object : TypeReference<Any>() {}.type
        )
            .atUrl(APIUrls.getUrl("/get/3d/use/free"))
            .withArg(APIParams.basic().putSpec("type", type).getTarget())
            .longTime()
            .buildCallerCallBack()
    }

    fun materialPageWith3DAI(
        type: Int = 2, orderType: Int = 0, mode: Int = 0,
        style: String = "", count: Int = 10, upack : String = ""
    ): StatefulCallBack<ThreeDimenAIMaterialPageOnApi> {
        // Sends six keys. With all defaults, the request carries type 2, order_type 0, mode 0 and
        // count 10, and sets style and upack to empty strings.
        return MultiTypeHttpStatefulCallBack.newCallBack<ThreeDimenAIMaterialPageOnApi>(
            object : TypeReference<ThreeDimenAIMaterialPageOnApi>() {}.type
        )
            .atUrl(APIUrls.getUrl("/get/material/3d/ai"))
            .withArg(
                APIParams.basic().putSpec("type", type).putSpec("order_type", orderType)
                    .putSpec("mode", mode).putSpec("style", style)
                    .putSpec("upack", upack).putSpec("count", count)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * pack has no default, so each permission request names one pack; the reply parses into
     * ThreeDimenMaterialPermissionInfoResp.
     */
    fun materialPermissionPack(pack: String): StatefulCallBack<ThreeDimenMaterialPermissionInfoResp> {
        return MultiTypeHttpStatefulCallBack.newCallBack<ThreeDimenMaterialPermissionInfoResp>(
            object : TypeReference<ThreeDimenMaterialPermissionInfoResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/get/3d/permission/pack"))
            .withArg(APIParams.basic().putSpec("pack", pack).getTarget())
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * resDesc is a fastjson JSONObject put as is under "res_desc", while rDesc is a plain String
     * under "r_desc". useLocalPath goes out as "use_local", and sex and age default to 1 and 2.
     */
    fun uploadCustom3dMaterial(
        name: String,
        icon: String,
        j3oUrl: String,
        resDesc: JSONObject,
        rDesc: String,
        type: Int = 1,
        // 是否使用本地地址
        useLocalPath: Boolean = false,
        sex: Int = 1,
        age: Int = 2
    ): StatefulCallBack<UploadCustom3DMaterialResp> {
        return MultiTypeHttpStatefulCallBack.newCallBack<UploadCustom3DMaterialResp>(
            object : TypeReference<UploadCustom3DMaterialResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/custom/3d/upload"))
            .withArg(
                APIParams.basic().putSpec("type", type)
                    .putSpec("name", name)
                    .putSpec("icon", icon)
                    .putSpec("j3o_url", j3oUrl)
                    .putSpec("res_desc", resDesc)
                    .putSpec("type", type)
                    .putSpec("use_local", useLocalPath)
                    .putSpec("r_desc", rDesc)
                    .putSpec("sex", sex)
                    .putSpec("age", age)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * This is the only method built on DefaultHttpStatefulCallBack.newCallBack() with no
     * TypeReference, and its result is typed as StatefulCallBack<String>. posInfo is a String put
     * as is under "pos_info", next to "id" and "type_name".
     */
    fun uploadScenePosInfo(id: Long, posInfo: String, typeName: String): StatefulCallBack<String> {
        return DefaultHttpStatefulCallBack.newCallBack()
            .atUrl(APIUrls.getUrl("/3d/edit/pos"))
            .withArg(
                APIParams.basic().putSpec("id", id).putSpec("pos_info", posInfo).putSpec("type_name", typeName).getTarget()
            )
            .buildCallerCallBack()
    }

}
