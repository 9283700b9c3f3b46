/*
 * Builds and parses nine-patch background parameter strings such as
 * direct=left_top;margin=10.0,10.0,10.0,10.0; callers split the string with getValuePairs, then
 * read margins with fillMarginValue and the scale direction with getDirect.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

object NinePatchParam {

    const val DIRECT_LEFT_TOP = "left_top"
    const val DIRECT_RIGHT_TOP = "right_top"
    const val DIRECT_LEFT_BOTTOM = "left_bottom"
    const val DIRECT_RIGHT_BOTTOM = "right_bottom"

    const val MARGIN_LABEL = "margin"
    const val DIRECT_LABEL = "direct"

    fun build(direct: String, left:Float, top:Float, right: Float, bottom: Float):String {
        // Example: build("right_top", 1f, 2f, 3f, 4f) gives
        // direct=right_top;margin=1.0,2.0,3.0,4.0.
        return "$DIRECT_LABEL=$direct;$MARGIN_LABEL=$left,$top,$right,$bottom"
    }

    fun getValuePairs(param: String):List<String> {
        return param.split(";")
    }

    fun fillMarginValue(marginArray:FloatArray, params:List<String>) {
        //约定，位置优先是支持 margin=10.2,10.2,10.2,10.2的这种设置方式, 在没有key=value的时候形如 "10.2,10.2,10.2,10.2"，解析第一个设置即可
        //如果是key=value,需要找到 margin的key,然后拆解
        for (pair in params) {
            // An entry without = counts as a bare margin list; only the first such entry or the
            // first margin= entry is used, and then the loop stops.
            if (!pair.contains("=")) {
                //没有找到 = 号，只是单纯的margin数组的设置方式 10.2,10.2,10.2,10.2
                pair.split(",").forEachIndexed { index, s ->
                    val value = s.toFloatOrNull()?:return@forEachIndexed
                    // Unparsable items are skipped and leave that slot unchanged, so "1,x,3,4"
                    // sets slots 0, 2 and 3.
                    marginArray[index] = value
                }
                break
            } else {
                //检测是否是margin的key
                if (pair.startsWith(MARGIN_LABEL)) {
                    val items = pair.split("=")
                    // A margin key with no value after = ends the search without touching the
                    // array.
                    val marginValue = items.getOrNull(1) ?: break
                    marginValue.split(",").forEachIndexed { index, s ->
                        val value = s.toFloatOrNull()?:return@forEachIndexed
                        marginArray[index] = value
                    }
                    break
                }
            }
        }
    }

    fun getDirect(params:List<String>):String {
        for (pair in params) {
            if (pair.startsWith(DIRECT_LABEL)) {
                val items = pair.split("=")
                items.getOrNull(1)?.let { return it }
            }
        }
        // Falls back to left_top when no direct entry carries a value.
        return DIRECT_LEFT_TOP
    }

}
