/*
 * Promotion bean with name, slogan, text lines, role and scene briefs, empty by default.
 */
package com.alnedex.android.direct.service.bean

import java.util.ArrayList

class PromotionScript {
    var name: String = ""
    var slogan: String = ""

    var content: List<String> = ArrayList()
    var roles: List<RoleBrief> = ArrayList()
    var scenes: List<SceneBrief> = ArrayList()
}
