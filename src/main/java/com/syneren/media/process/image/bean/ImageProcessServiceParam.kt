/*
 * Request parameters for one image-processing job, parsed from JSON by the service, where the
 * JSONField names map snake_case keys onto these properties. The command decides whether the job
 * starts or is cancelled. The action selects the registered task, and the callback fields decide
 * how and under which event the result is posted back.
 */
package com.syneren.media.process.image.bean

import com.alibaba.fastjson.annotation.JSONField

class ImageProcessServiceParam {

    var index = 0

    //图片文件描述
    @JSONField(name = "image_file_desc")
    var imageFileDesc = ""

    //是否保留Alpha信息 1--保留，0--去除Alpha信息
    @JSONField(name = "keep_alpha")
    var keepAlpha: Int = KEEP_ALPHA_NO

    //回调类型：event_service
    @JSONField(name = "call_back_type")
    var callBackType: String = "event_service"

    //回调参数
    @JSONField(name = "call_back_param")
    var callBackParam: MutableMap<String, String> = LinkedHashMap()

    //风格名
    var action: String = ""

    //命令： 开始，取消
    var command: String = "start"

    fun copyFrom(other: ImageProcessServiceParam) {
        imageFileDesc = other.imageFileDesc
        keepAlpha = other.keepAlpha
        callBackType = other.callBackType
        // putAll merges into the existing map rather than replacing it. Keys already here but
        // absent from other survive, and keys present in both take other's value.
        callBackParam.putAll(other.callBackParam)
        action = other.action
        command = other.command
        index = other.index
    }

    companion object {
        const val KEEP_ALPHA_YES = 1
        const val KEEP_ALPHA_NO = 0
    }
}
