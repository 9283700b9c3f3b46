/*
 * Builds typed HTTP callbacks for the 3D DIY endpoints. Each method runs the same chain:
 * newCallBack fixes the type the response is parsed into, atUrl sets a relative path resolved by
 * APIUrls.getUrl, withArg attaches parameters started from APIParams.basic() with putSpec adding
 * named values, and buildCallerCallBack produces what the method returns. The anonymous
 * TypeReference subclasses keep generic types such as List<DiyBodyThreeDimenMaterialInfo>
 * available at runtime for fastjson. Default arguments fill in omitted values, so
 * get3DDiyMaterialList(5, name) puts replace 1, pageIndex 0, pageSize 0 and an empty pack. The
 * upload-permission and motion-progress calls send only the basic parameters, while
 * apply3DVideoMotionCapture adds video_url and name.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import org.slf4j.LoggerFactory

/**
 * Instances hold no fields, so one instance can serve every caller, as INSTANCE does.
 */
class Diy3DAPI {

    companion object {
        /**
         * Shared instance created when Diy3DAPI is first initialized; the constructor stays
         * public, so other instances can still be made.
         */
        val INSTANCE = Diy3DAPI()
        /**
         * Logger keyed to this class; it is declared var, so it can be replaced at runtime.
         */
        var logger = LoggerFactory.getLogger(Diy3DAPI::class.java)
    }

    /**
     * 获取所有3d专辑列表
     */
    fun get3DAlbugineaList(
        type: Int = 0
    )= MultiTypeHttpStatefulCallBack
        .newCallBack<List<DiyAlbugThreeDimenMaterialInfo>>(object :
        TypeReference<List<DiyAlbugThreeDimenMaterialInfo>>() {}.type)
        .atUrl(APIUrls.getUrl("/3d/diy/albug/list"))
        .withArg(
            APIParams.basic()
                .putSpec("type", type)
                .target
        )
        .buildCallerCallBack()


    /**
     * 获取3d 全部身体部位
     *
     * albug_id
     * body_name
     */
    fun get3DAlbugBodyList(
        albugId: Long,
        bodyName: String
    )= MultiTypeHttpStatefulCallBack
        .newCallBack<List<DiyBodyThreeDimenMaterialInfo>>(object :
        TypeReference<List<DiyBodyThreeDimenMaterialInfo>>() {}.type)
        .atUrl(APIUrls.getUrl("/3d/diy/albug/body/list"))
        .withArg(
            APIParams.basic()
                .putSpec("albug_id", albugId)
                .putSpec("body_name", bodyName)
                .target
        )
        .buildCallerCallBack()


    /**
     * 获取 身体部位 素材列表 DIY
     */
    fun get3DDiyMaterialList(
        id: Long,
        bodyName: String,
        replace: Int = 1,
        pageIndex: Int = 0,
        pageSize: Int = 0,
        pack: String = ""
    ) = MultiTypeHttpStatefulCallBack
        .newCallBack<CustomMapImgPageResp>(object :
        TypeReference<CustomMapImgPageResp>() {}.type)
        .atUrl(APIUrls.getUrl("/3d/diy/albug/material/list"))
        .withArg(
            APIParams.basic()
                .putSpec("id", id)
                .putSpec("pack", pack)
                .putSpec("replace", replace)
                .putSpec("body_name", bodyName)
                .putSpec("pageIndex", pageIndex)
                .putSpec("pageSize", pageSize)
                .target
        )
        .buildCallerCallBack()

    /**
     * 判断是否可以上传素材
     */
    fun diyUploadPermission() = MultiTypeHttpStatefulCallBack
        .newCallBack<DiyUploadPermissionResp>(object :
        TypeReference<DiyUploadPermissionResp>() {}.type)
        .atUrl(APIUrls.getUrl("/custom/3d/upload/permission"))
        .withArg(APIParams.basic().target)
        .buildCallerCallBack()

    /**
     * 获取视频捕捉进度
     *
     * [VideoMotionCaptureProgressResp]
     */
    fun videoMotionCaptureProgress() = MultiTypeHttpStatefulCallBack
        .newCallBack<List<VideoMotionCaptureProgressResp>>(object :
        TypeReference<List<VideoMotionCaptureProgressResp>>() {}.type)
        .atUrl(APIUrls.getUrl("/3d/diy/video/motion/progress"))
        .withArg(APIParams.basic().target)
        .buildCallerCallBack()

    /**
     * 申请3D视频捕捉
     */
    fun apply3DVideoMotionCapture(videoUrl: String, name: String) = MultiTypeHttpStatefulCallBack
        .newCallBack<VideoMotionCaptureApplyResp>(object :
        TypeReference<VideoMotionCaptureApplyResp>() {}.type)
        .atUrl(APIUrls.getUrl("/3d/diy/video/motion/apply"))
        .withArg(
            APIParams.basic()
                .putSpec("video_url", videoUrl)
                .putSpec("name", name)
                .target
        )
        .buildCallerCallBack()
}
