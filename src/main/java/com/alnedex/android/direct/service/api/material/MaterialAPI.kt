/*
 * Assembles HTTP request callbacks for the material, album, skin, bone, audio, font and blessing
 * endpoints. Most methods follow one chain: MultiTypeHttpStatefulCallBack.newCallBack with a
 * fastjson TypeReference naming the response type, then atUrl with a path resolved by
 * APIUrls.getUrl, then withArg with a parameter object started from APIParams.basic() and filled
 * by putSpec, then buildCallerCallBack. Callers attach onSuccess and onFail handlers and call
 * execute on the returned callback, as the two wrapping methods here do with their inner requests.
 * Private helpers hold endpoints that several public methods share. getSkinMaterial and
 * queryBoneListBySkinCat wrap an inner request in a BaseStatefulCallBack that converts the parsed
 * list before passing it on.
 */
package com.alnedex.android.direct.service.api.material

import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.bone.BoneAbilityManifest
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.api.params.compress.APICompressParams
import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
import com.alnedex.android.direct.service.bean.AlbumTypeBeanOnApi
import com.alnedex.android.direct.service.bean.AudioPurposeType
import com.alnedex.android.direct.service.bean.BlessPreInstallWordBeanOnApi
import com.alnedex.android.direct.service.bean.BlessWordBeanOnApi
import com.alnedex.android.direct.service.bean.BoneMaterialElementOnApi
import com.alnedex.android.direct.service.bean.BoneMaterialElementWithUserOnApi
import com.alnedex.android.direct.service.bean.FontMaterialTypeBeanOnApi
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementAudioBeanOnApi
import com.alnedex.android.direct.service.bean.MaterialElementBeanOnApi
import com.alnedex.android.direct.service.bean.MaterialElementListOnApi
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.SkeletonMaterialTypeBeanOnApi
import com.alnedex.android.direct.service.bean.SquareBatchRespOnApi
import com.alnedex.android.direct.service.bean.SquarePageBoneMaterialElementWithUserOnApi
import com.alnedex.android.direct.service.bean.TemplateMaterialElementOnApi
import com.alnedex.android.direct.service.bean.TemplateSceneMaterialElementOnApi
import com.alnedex.android.direct.service.bean.convertSkinMaterialElementOnApiList2
import com.alnedex.android.direct.service.bean.convertSpecBoneMaterialElementOnApi
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.callevex.android.inner.DrawEntryPoint
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Des:  素材相关 api
 */
class MaterialAPI {
    /**
     * Shared members of the class. None of them are read by the request methods below, so those
     * methods depend only on their own arguments.
     */
    companion object {
        /**
         * One slf4j logger, named after MaterialAPI, shared by every instance.
         */
        val logger: Logger = LoggerFactory.getLogger(MaterialAPI::class.java)
        val MODULE_DEBUG = false

        /**
         * MaterialAPI has no fields, so one shared instance can serve every caller. Each method
         * call still builds its own callback, so callers never share request state through this
         * object.
         */
        val INSTANCE: MaterialAPI = MaterialAPI()

        /**
         * Read-only map built with mapOf. It has exactly two keys, "bg" and "role", and each maps
         * to an empty list, so a lookup of either key yields an empty list rather than null.
         */
        val defaultMaterialElement: Map<String, List<MaterialElement>> = mapOf("bg" to emptyList(), "role" to emptyList())
    }

    /**
     * 获取素材搜索热词
     */
    fun materialSearchHotWord() = MultiTypeHttpStatefulCallBack.newCallBack<List<String>>(object : TypeReference<List<String>>() {}.type)
        .atUrl(APIUrls.getUrl("/square/hot/keyword"))
        .withArg(APIParams.basic().target)
        .buildCallerCallBack()

    /**
     * 按关键词搜索素材相册
     */
    fun materialSearchHotWord(keyword: String, pack: String = "", albumType: Int = 0)
        = MultiTypeHttpStatefulCallBack.newCallBack<AlbumRecomRespOnApi>(object : TypeReference<AlbumRecomRespOnApi>() {}.type)
            .atUrl(APIUrls.getUrl("/square/keyword/search"))
            .withArg(APIParams.basic().putSpec("keyword", keyword).putSpec("album_type", albumType)
                .putSpec("pack", pack).target)
            .buildCallerCallBack()

    /**
     * Backs queryBoneListBySkinCat. The default ability is computed again on every call from
     * BoneAbilityManifest.queryBoneAbilityGroupOfCurrentApp(), because Kotlin evaluates default
     * arguments at each call. It is sent as "type", next to the skin category id as "cate_id".
     */
    private fun getBoneMaterialTypeBySkinCateId(cateId :Int, ability :Int = BoneAbilityManifest.queryBoneAbilityGroupOfCurrentApp()) :  BaseStatefulCallBack<List<BoneMaterialElementOnApi>> {
        // A fresh single-element JSON array holding APICompressParams.COMPRESS_TYPE_NONE is built
        // per call and sent as the "compress" parameter. boneSquareList and boneSquarePageList
        // send a different value, 1, in the same slot.
        val compress = JSONArray().apply { add(APICompressParams.COMPRESS_TYPE_NONE) }
        // The anonymous TypeReference subclass keeps the full generic type
        // List<BoneMaterialElementOnApi> at runtime. fastjson can then parse the response into
        // typed elements instead of untyped maps, which a plain class literal would give because
        // of erasure.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<BoneMaterialElementOnApi>>(object : TypeReference<List<BoneMaterialElementOnApi>>() {}.type)
            .atUrl(APIUrls.getUrl("/skin/type/list"))
            .withArg(APIParams.basic()
                .putSpec("type", ability)
                .putSpec("compress", compress)
                .putSpec("cate_id", cateId)
                .target)
            .buildCallerCallBack()
    }

    /**
     * Shared by getBgImageMaterialType, which passes type 3, getPropMaterialType, which passes 4,
     * and getSceneMaterialType, which passes 12 with PlayScriptScene.COMMON. The scene goes out as
     * "entrance_type" through scene.value, and the default scene is COMMON.
     */
    private fun getImageMaterialType(type: Int, scene: PlayScriptScene = PlayScriptScene.COMMON) = MultiTypeHttpStatefulCallBack.newCallBack<List<MaterialElementTypeOnApi>>(object : TypeReference<List<MaterialElementTypeOnApi>>() {}.type)
        .atUrl(APIUrls.getUrl("/image/material/type"))
        .withArg(APIParams.basic().putSpec("type", type).putSpec("entrance_type", scene.value).target)
        .buildCallerCallBack()

    /**
     * Returns the raw server beans for getSkinMaterial, which converts them to MaterialElement
     * before its own callers see them. Only "count" and "type" are sent.
     */
    private fun getSkinMaterialInner(type : Int, count: Int) =  MultiTypeHttpStatefulCallBack.newCallBack<List<MaterialElementBeanOnApi>>(object : TypeReference<List<MaterialElementBeanOnApi>>() {}.type)
        .atUrl(APIUrls.getUrl("/resource/skin/material"))
        .withArg(APIParams.basic().putSpec("count", count).putSpec("type", type).target)
        .buildCallerCallBack()

    /**
     * Registers an uploaded Spine skeleton (its json, icon and texture, already on the file server)
     * as a skin for sale at price coins; answers the new skin's id.
     */
    fun spineUpload(boneUrl: String, iconUrl: String, textureUrl: String, name: String, price: Int) = MultiTypeHttpStatefulCallBack.newCallBack<Long>(object : TypeReference<Long>() {}.type)
        .atUrl(APIUrls.getUrl("/spine/skin/upload"))
        .withArg(APIParams.basic().putSpec("bone_url", boneUrl).putSpec("icon_url", iconUrl).putSpec("texture_url", textureUrl)
            .putSpec("name", name).putSpec("price", price).target)
        .buildCallerCallBack()

    /**
     * Common audio list query behind the aside and BGM getters, which differ only in the
     * AudioPurposeType they pass. Its numeric type.type is what gets sent. The non-More variants
     * route through here with soundId 0, so for example getBGMAudioMaterial(5, 20) sends cate_id
     * 5, count 20 and sound_id 0.
     */
    private fun queryAudioMaterialFromApiMore(catId: Int, type: AudioPurposeType, count: Int, soundId: Long)
             = MultiTypeHttpStatefulCallBack.newCallBack<List<MaterialElementAudioBeanOnApi>>(object : TypeReference<List<MaterialElementAudioBeanOnApi>>() {}.type)
        .atUrl(APIUrls.getUrl("/audio/material/list"))
        .withArg(APIParams.basic().putSpec("cate_id", catId).putSpec("type", type.type).putSpec("count", count).putSpec("sound_id", soundId)
            .target)
        .buildCallerCallBack()

    /**
     * The isCount flag is sent as an integer, 1 when true and -1 when false, not as a boolean. The
     * only shown caller, getImageMaterialMore, always passes false, so that path always sends
     * is_count = -1.
     */
    private fun queryImageMaterialListFromAPI(count: Int, catId: Int = 0, type: Int,
                                              isCount: Boolean = false, upack: String = "") = MultiTypeHttpStatefulCallBack.newCallBack<MaterialElementListOnApi>(object : TypeReference<MaterialElementListOnApi>() {}.type)
                 .atUrl(APIUrls.getUrl("/image/material/list"))
                     .withArg(APIParams.basic().putSpec("cate_id", catId).putSpec("is_count", if (isCount) 1 else -1).putSpec("count", count)
                     .putSpec("upack", upack).putSpec("type", type)
                     .target)
                     .buildCallerCallBack()

    /**
     * Unlike getBoneMaterialTypeBySkinCateId, this helper takes the compress array from its caller
     * rather than building one. The "type" parameter falls back to the current app's bone ability
     * group, evaluated afresh at each call.
     */
    private fun querySkeletonMaterialFromApi(compress: JSONArray,
                                             type: Int = BoneAbilityManifest.queryBoneAbilityGroupOfCurrentApp())
                = MultiTypeHttpStatefulCallBack.newCallBack<List<SkeletonMaterialTypeBeanOnApi>>(object : TypeReference<List<SkeletonMaterialTypeBeanOnApi>>() {}.type)
                    .atUrl(APIUrls.getUrl("/skeleton/type/list"))
                    .withArg(APIParams.basic().putSpec("type", type).putSpec("compress", compress)
                    .target)
                    .buildCallerCallBack()

    /**
     * Sends filter_2d as a boolean, true by default, together with pack, which defaults to an
     * empty string. The response parses into AlbumRecomRespOnApi, the same type used by the
     * keyword search and label list.
     */
    fun albumMaterialRecom(pack: String = "", filter2D: Boolean = true) = MultiTypeHttpStatefulCallBack.newCallBack<AlbumRecomRespOnApi>(object : TypeReference<AlbumRecomRespOnApi>() {}.type)
                    .atUrl(APIUrls.getUrl("/album/material/recom"))
                .withArg(APIParams.basic().putSpec("pack", pack).putSpec("filter_2d", filter2D)
                .target)
                .buildCallerCallBack()

    /**
     * Same response type and filter_2d default as albumMaterialRecom, but it queries by label at
     * /square/label/list.
     */
    fun albumMaterialWithLabel(label: String, pack: String = "", filter2D: Boolean = true)
            = MultiTypeHttpStatefulCallBack.newCallBack<AlbumRecomRespOnApi>(object : TypeReference<AlbumRecomRespOnApi>() {}.type)
                    .atUrl(APIUrls.getUrl("/square/label/list"))
                .withArg(APIParams.basic().putSpec("label", label).putSpec("filter_2d", filter2D)
                .putSpec("pack", pack)
                .target)
                .buildCallerCallBack()

    /**
     * With no arguments it sends type 3, has_single false and an empty pack.
     */
    fun albumOwnType(pack: String = "", type: Int = 3, hasSingle: Boolean = false)
            = MultiTypeHttpStatefulCallBack.newCallBack<AlbumRecomRespOnApi>(object : TypeReference<AlbumRecomRespOnApi>() {}.type)
                .atUrl(APIUrls.getUrl("/own/album/list"))
                .withArg(APIParams.basic().putSpec("type", type).putSpec("has_single", hasSingle)
                .putSpec("pack", pack)
                .target)
                .buildCallerCallBack()

    /**
     * audio_url and upack are the only nullable parameters and go through putSpecNullDeni instead
     * of putSpec. upack has no default and follows the defaulted audio_url, so a positional call
     * must also give audio_url; to rely on its default, pass upack by name. longTime() is applied
     * to the builder after withArg and before buildCallerCallBack.
     */
    fun blessBrTemplateMaterial(fromType: Int, textId: Long, text: String,
                                audio_url : String? = null, upack: String?)
            = MultiTypeHttpStatefulCallBack.newCallBack<TemplateMaterialElementOnApi>(object : TypeReference<TemplateMaterialElementOnApi>() {}.type)
                 .atUrl(APIUrls.getUrl("/get/bless/br/template"))
                .withArg(APIParams.basic().putSpec("from_type", fromType).putSpec("text_id", textId).putSpec("text", text)
                .putSpecNullDeni("audio_url", audio_url)
                .putSpecNullDeni("upack", upack)
                    .target).longTime()
                    .buildCallerCallBack()

    /**
     * Takes the same arguments and applies the same longTime() step as blessBrTemplateMaterial. It
     * differs only in its endpoint and in parsing into TemplateSceneMaterialElementOnApi.
     */
    fun blessBrTemplateMaterialWithScene(fromType: Int, textId: Long, text: String,
                                         audio_url : String? = null, upack: String?)
            = MultiTypeHttpStatefulCallBack.newCallBack<TemplateSceneMaterialElementOnApi>(object : TypeReference<TemplateSceneMaterialElementOnApi>() {}.type)
                .atUrl(APIUrls.getUrl("/get/scene/br/template"))
                .withArg(APIParams.basic().putSpec("from_type", fromType).putSpec("text_id", textId).putSpec("text", text)
                .putSpecNullDeni("audio_url", audio_url)
                .putSpecNullDeni("upack", upack)
                .target).longTime()
                .buildCallerCallBack()

    /**
     * Sends the scene's value under the key "scene", not "entrance_type" as the type queries do.
     * The scene defaults to PlayScriptScene.BLESS.
     */
    fun blessTemplateMaterial(upack: String = "", scene: PlayScriptScene = PlayScriptScene.BLESS)
            = MultiTypeHttpStatefulCallBack.newCallBack<TemplateMaterialElementOnApi>(object : TypeReference<TemplateMaterialElementOnApi>() {}.type)
                .atUrl(APIUrls.getUrl("/get/bless/template"))
                .withArg(APIParams.basic().putSpec("scene", scene.value)
                .putSpec("upack", upack)
                .target)
                .buildCallerCallBack()

    /**
     * With no argument it sends text_id 0.
     */
    fun blessTextTemplateMaterial(textId: Long = 0L) = MultiTypeHttpStatefulCallBack.newCallBack<BlessWordBeanOnApi>(object : TypeReference<BlessWordBeanOnApi>() {}.type)
                    .atUrl(APIUrls.getUrl("/get/bless/text/template"))
                    .withArg(APIParams.basic().putSpec("text_id", textId)
                    .target)
                    .buildCallerCallBack()

    /**
     * The page size and price are fixed in the body at count 4 and price 0, so callers can set
     * only upack and the bone ability type. The type defaults to the current app's ability group.
     */
    fun boneSquareList(upack: String = "", type: Int = BoneAbilityManifest.queryBoneAbilityGroupOfCurrentApp()) : BaseStatefulCallBack<List<BoneMaterialElementWithUserOnApi>> {
        // Built fresh per call. It holds the single value 1, not the COMPRESS_TYPE_NONE constant
        // used by getBoneMaterialTypeBySkinCateId.
        val compress = JSONArray().apply {
            add(1)
        }
        // Parameters are put in the order compress, upack, type, count, price. The response parses
        // into List<BoneMaterialElementWithUserOnApi>.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<BoneMaterialElementWithUserOnApi>>(object : TypeReference<List<BoneMaterialElementWithUserOnApi>>() {}.type)
            .atUrl(APIUrls.getUrl("/bone/square/list"))
            .withArg(APIParams.basic()
            .putSpec("compress", compress)
            .putSpec("upack", upack)
            .putSpec("type", type)
            .putSpec("count", 4)
            .putSpec("price", 0)
            .target)
            .buildCallerCallBack()
    }

    /**
     * Paged counterpart of boneSquareList. It sends the same compress, upack and type, but no
     * count or price, and parses into one SquarePageBoneMaterialElementWithUserOnApi object
     * instead of a list.
     */
    fun boneSquarePageList(upack: String = "", type: Int = BoneAbilityManifest.queryBoneAbilityGroupOfCurrentApp()) : BaseStatefulCallBack<SquarePageBoneMaterialElementWithUserOnApi> {
        val compress = JSONArray().apply {
            add(1)
        }
        return MultiTypeHttpStatefulCallBack.newCallBack<SquarePageBoneMaterialElementWithUserOnApi>(object : TypeReference<SquarePageBoneMaterialElementWithUserOnApi>() {}.type)
            .atUrl(APIUrls.getUrl("/bone/square/page/list"))
            .withArg(APIParams.basic()
            .putSpec("compress", compress)
            .putSpec("upack", upack)
            .putSpec("type", type)
            .target)
            .buildCallerCallBack()
    }

    /**
     * 获取旁白分类资源
     */
    fun getAsideAudioMaterial(catId: Int, count: Int) = getAsideAudioMaterialMore(catId, count, 0)


    /**
     * 获取旁白分类资源
     */
    fun getAsideAudioMaterialMore(catId: Int, count: Int, soundId: Long) = queryAudioMaterialFromApiMore(catId, AudioPurposeType.ASIDE, count, soundId)


    /**
     * 获取音频文件分类
     */
    fun getAudioMaterialType(type: Int, scene: PlayScriptScene) = MultiTypeHttpStatefulCallBack.newCallBack<List<MaterialElementTypeOnApi>>(object : TypeReference<List<MaterialElementTypeOnApi>>() {}.type)
         .atUrl(APIUrls.getUrl("/audio/material/type"))
             .withArg(APIParams.basic().putSpec("type", type).putSpec("entrance_type", scene.value)
             .target)
             .buildCallerCallBack()

    /**
     * 获取配乐分类资源
     */
    fun getBGMAudioMaterial(catId: Int, count: Int) = getBGMAudioMaterialMore(catId, count, 0)

    /**
     * 获取配乐分类资源
     */
    fun getBGMAudioMaterialMore(catId: Int, count: Int, soundId: Long) = queryAudioMaterialFromApiMore(catId, AudioPurposeType.BGM, count, soundId)

    /**
     * 背景图文件分类
     */
    fun getBgImageMaterialType(scene: PlayScriptScene) = getImageMaterialType(3, scene)

    /**
     * 获取资源中心图片
     */
    fun getImageMaterial(count: Int, catId: Int = 0, type: Int = 4) = getImageMaterialMore(count, catId, type, "")

    /**
     * Always passes isCount = false, so these requests carry is_count = -1. getImageMaterial
     * delegates here with an empty upack and, by default, catId 0 and type 4.
     */
    fun getImageMaterialMore(count: Int, catId: Int, type: Int, upack: String = "") = queryImageMaterialListFromAPI(count, catId, type, false, upack)

    /**
     * 道具图文件分类
     */
    fun getPropMaterialType(scene: PlayScriptScene) = getImageMaterialType(4, scene)



    /**
     * 场景图文件分类
     */
    fun getSceneMaterialType() = getImageMaterialType(12, PlayScriptScene.COMMON)


    /**
     * 皮肤素材
     */
    fun getSkinMaterial(type : Int,  count: Int) : BaseStatefulCallBack<List<MaterialElement>> =  object:BaseStatefulCallBack<List<MaterialElement>>() {
        // The inner request is created and started only when the caller executes this wrapper, not
        // when getSkinMaterial is called. Each execute builds and runs a new inner callback.
        override fun execute() {
            // The inner onSuccess receives the parsed List<MaterialElementBeanOnApi>, and onFail
            // receives the server's code and message.
            getSkinMaterialInner(type, count).onSuccess {
                // The bean list is converted with convertSkinMaterialElementOnApiList2 before
                // being handed on through invokeSuccess. On failure, the code and message are
                // passed through unchanged via invokeFail.
                invokeSuccess(it.convertSkinMaterialElementOnApiList2())
            }.onFail{code, msg -> invokeFail(code, msg)}.execute()
        }
    }

    /**
     * 皮肤文件分类
     */
    fun getSkinMaterialType(scene: PlayScriptScene) = MultiTypeHttpStatefulCallBack.newCallBack<List<MaterialElementTypeOnApi>>(object : TypeReference<List<MaterialElementTypeOnApi>>() {}.type)
                .atUrl(APIUrls.getUrl("/skin/cat/type"))
                .withArg(APIParams.basic().putSpec("type", 6).putSpec("entrance_type", scene.value)
                .target)
                .buildCallerCallBack()

    /**
     * Same endpoint and type 6 as getSkinMaterialType, with the extra parameter all = true as the
     * only difference in the request.
     */
    fun getSkinMaterialTypeAll(scene: PlayScriptScene) = MultiTypeHttpStatefulCallBack.newCallBack<List<MaterialElementTypeOnApi>>(object : TypeReference<List<MaterialElementTypeOnApi>>() {}.type)
            .atUrl(APIUrls.getUrl("/skin/cat/type"))
            .withArg(APIParams.basic().putSpec("type", 6).putSpec("entrance_type", scene.value).putSpec("all", true)
            .target)
            .buildCallerCallBack()

    /**
     * 获取资源中心素材相关数据
     */
    fun materialSquareBatch(scenario: Int = 2) = MultiTypeHttpStatefulCallBack
        .newCallBack<SquareBatchRespOnApi>(object : TypeReference<SquareBatchRespOnApi>() {}.type)
        .atUrl(APIUrls.getUrl("/square/new/batch"))
        .withArg(APIParams.basic().putSpec("scenario", scenario)
        .target)
        .buildCallerCallBack()

    /**
     * 以皮肤分类 cateId 作为请求参数查询骨骼素材列表
     */
    fun queryBoneListBySkinCat(cateId : Int) : BaseStatefulCallBack<List<SpecBoneMaterialElement>> {
        // The wrapper hides the raw List<BoneMaterialElementOnApi> from callers and gives them
        // SpecBoneMaterialElement values instead. The request uses the default bone ability group
        // for the current app.
        return object : BaseStatefulCallBack<List<SpecBoneMaterialElement>>() {
            /**
             * The inner request starts only when this wrapper's execute runs, and each run issues
             * a new request.
             */
            override fun execute() {
                // Success and failure are delivered differently. Converted results go through
                // invokeSuccessThisThread, while failures go through invokeFailOnUiThread, unlike
                // getSkinMaterial, which uses invokeSuccess and invokeFail. Each element is
                // converted with convertSpecBoneMaterialElementOnApi(true), so an empty server
                // list yields an empty result list.
                getBoneMaterialTypeBySkinCateId(cateId).onSuccess { elementList ->
                    invokeSuccessThisThread(elementList.map { it.convertSpecBoneMaterialElementOnApi(true) })
                }.onFail { code, message ->  invokeFailOnUiThread(code, message)}.execute()
            }
        }
    }

    /**
     * 获取字体-艺术字
     */
    fun queryFontArtList(upack: String) = queryFontList(2)

    /**
     * 获取字体-气泡字
     */
    fun queryFontBubbleList(upack: String) = queryFontList(3)

    /**
     * 获取字体
     */
    fun queryFontList(type :Int = 1) : BaseStatefulCallBack<List<FontMaterialTypeBeanOnApi>> {
        // The count is fixed at 10, so only the type varies. The default is 1, queryFontArtList
        // passes 2 and queryFontBubbleList passes 3, and neither of those forwards its upack
        // argument into the request.
        return MultiTypeHttpStatefulCallBack
            .newCallBack<List<FontMaterialTypeBeanOnApi>>(object : TypeReference<List<FontMaterialTypeBeanOnApi>>() {}.type)
            .atUrl(APIUrls.getUrl("/get/font/list"))
            .withArg(APIParams.basic()
            .putSpec("type", type)
            .putSpec("count", 10)
            .target)
            .buildCallerCallBack()
    }

    /**
     * 获取预制祝福语
     */
    fun queryPreinstallBlessWordList(type: Int = 1) = MultiTypeHttpStatefulCallBack.newCallBack<BlessPreInstallWordBeanOnApi>(object : TypeReference<BlessPreInstallWordBeanOnApi>() {}.type)
        .atUrl(APIUrls.getUrl("/gateway/blessing/text/list"))
        .withArg(APIParams.basic()
        .putSpec("upack", "")
        .putSpec("type", type)
        .putSpec("count", 10)
        .target)
        .buildCallerCallBack()

    /**
     * 新皮肤相册接口，获取相册的详情列表
     * @param album_id 相册id
     */
    fun skinAlbumDetailInfo(album_id : Long, action: Int = 0) = MultiTypeHttpStatefulCallBack.newCallBack<AblumInfoDetail>(object : TypeReference<AblumInfoDetail>() {}.type)
        .atUrl(APIUrls.getUrl("/get/skin/album/detail"))
        .withArg(APIParams.basic()
        .putSpec("album_id", album_id)
        .putSpec("action", action)
        .target)
        .buildCallerCallBack()

    /**
     * 新皮肤相册接口，用户领取相册
     */
    @DrawEntryPoint
    fun skinAlbumDrawWithVip(pack: String) = MultiTypeHttpStatefulCallBack.newCallBack<Any>(object : TypeReference<Any>() {}.type)
        .atUrl(APIUrls.getUrl("/user/draw/album"))
        .withArg(APIParams.basic()
        .putSpec("pack", pack)
        .target)
        .buildCallerCallBack()


    /**
     * 获取皮肤相册类型
     *
     * @param albumType
     */
    fun skinAlbumType(albumType : Int  = 1) = MultiTypeHttpStatefulCallBack
        .newCallBack<AlbumTypeBeanOnApi>(object : TypeReference<AlbumTypeBeanOnApi>() {}.type)
        .atUrl(APIUrls.getUrl("/get/skin/album/type"))
        .withArg(APIParams.basic()
        .putSpec("album_type", albumType)
        .target)
        .buildCallerCallBack()

    /**
     * 分页获取 相册 或者 艺术照
     */
    fun skinAlbumTypePage(albumType : Int  = 1,
                          era : Int = 0,
                          headBody : Int = 0,
                          mode : Int = 0,
                          count : Int = 10,
                          upack: String = ""
    ) = MultiTypeHttpStatefulCallBack
        .newCallBack<AlbumTypeBeanOnApi>(object : TypeReference<AlbumTypeBeanOnApi>() {}.type)
        .atUrl(APIUrls.getUrl("/get/skin/album/type/page"))
        .withArg(APIParams.basic()
        .putSpec("album_type", albumType)
        .putSpec("era", era)
        .putSpec("mode", mode)
        .putSpec("head_body", headBody)
        .putSpec("upack", upack)
        .putSpec("count", count)
        .target)
        .buildCallerCallBack()

    /**
     * 分页获取 3D 相册的分类标签 和相册
     */
    fun skinAlbumTypePageWith3D(albumType : Int  = 2,
                          orderType : Int = 0,
                          mode : Int = 0,
                          style: String = "",
                          count : Int = 10,
                          upack: String = ""
    ) = MultiTypeHttpStatefulCallBack
        .newCallBack<AlbumTypeBeanOnApi>(object : TypeReference<AlbumTypeBeanOnApi>() {}.type)
        .atUrl(APIUrls.getUrl("/get/skin/album/type/page"))
        .withArg(APIParams.basic()
        .putSpec("album_type", albumType)
        .putSpec("order_type", orderType)
        .putSpec("mode", mode)
        .putSpec("style", style)
        .putSpec("upack", upack)
        .putSpec("count", count)
        .target)
        .buildCallerCallBack()


    /**
     * 新皮肤相册接口，获取画布相册类型
     */
    fun skinCanvasAlbumType() = MultiTypeHttpStatefulCallBack
        .newCallBack<List<AblumInfoDetail>>(object : TypeReference<List<AblumInfoDetail>>() {}.type)
        .atUrl(APIUrls.getUrl("/get/skin/canvas/album/type"))
        .withArg(APIParams.basic().target)
        .buildCallerCallBack()

    /**
     * 新皮肤相册接口，获取全部画布相册类型
     */
    fun skinCanvasAllAlbumType() = MultiTypeHttpStatefulCallBack
        .newCallBack<List<AblumInfoDetail>>(object : TypeReference<List<AblumInfoDetail>>() {}.type)
        .atUrl(APIUrls.getUrl("/get/skin/canvas/album/type"))
        .withArg(APIParams.basic().putSpec("type", 1)
        .target)
        .buildCallerCallBack()
}
