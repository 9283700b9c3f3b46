/*
 * Animation given by a type string, a duration and string-keyed arguments.
 */
package com.alnedex.android.direct.service.bean.template.come

class ComeAnimation {
    var args: Map<String, String> = mutableMapOf()
    var type: String = ""
    var duration = 0
}
