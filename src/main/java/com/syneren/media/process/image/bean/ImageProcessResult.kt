/*
 * Builds the result object that tasks serialize into callback events: a status name, a message,
 * the output file path and the action. The helpers mark a result as successful by setting both
 * name and message to "success". The overload that takes a result changes that object and returns
 * it rather than making a new one.
 */
package com.syneren.media.process.image.bean

import com.alibaba.fastjson.annotation.JSONField

class ImageProcessResult {
    var name: String = ""
    var message: String = ""

    @JSONField(name = "image_file_desc")
    var imageFileDesc: String = ""
    var action: String = ""
}

fun createSuccessImageProcessResult(filePath: String, action: String) = ImageProcessResult().apply {
    name = "success"
    message = "success"
    imageFileDesc = filePath
    this.action = action
}

fun createSuccessImageProcessResult(result: ImageProcessResult, filePath: String, action: String) = result.apply {
        name = "success"
        message = "success"
        imageFileDesc = filePath
        this.action = action
    }

/**
 * Without the JvmName, this extension would compile to the same static JVM signature as the
 * three-parameter function above, and the two would clash.
 */
@JvmName("createSuccessImageProcessResultOn")
fun ImageProcessResult.createSuccessImageProcessResult(filePath: String, action: String) =
    createSuccessImageProcessResult(this, filePath, action)
