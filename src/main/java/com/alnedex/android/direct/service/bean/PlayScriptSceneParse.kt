/*
 * Maps an integer type code to the first PlayScriptScene with that type, else COMMON.
 */
package com.alnedex.android.direct.service.bean

/**
 * 剧本场景标签
 *
 */
class PlayScriptSceneParse{
    companion object{
        fun fromType(type : Int):PlayScriptScene{
             return PlayScriptScene.values().find { it.type ==  type} ?: PlayScriptScene.COMMON
        }
    }
}
