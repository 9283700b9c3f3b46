/*
 * Camera action of a given type, running from start_time to end_time, with string arguments.
 */
package com.alnedex.android.direct.service.bean.template.action

class CameraTransformAction {
    var end_time = 0
    var args: Map<String, String> = mutableMapOf()
    var type: String = ""
    var start_time = 0

}
