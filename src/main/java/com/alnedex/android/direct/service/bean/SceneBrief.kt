/*
 * Carries only a scene name, which defaults to an empty string.
 */
package com.alnedex.android.direct.service.bean

class SceneBrief {
    var name: String = ""
}
