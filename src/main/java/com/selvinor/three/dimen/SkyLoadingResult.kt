/*
 * Loading result holding a type and an ordered map of image entries. Its toString prints only the
 * map's size.
 */
package com.selvinor.three.dimen

class SkyLoadingResult : LoadingResult() {
    var  type: Int  = 1
    var  imageMap: MutableMap<String, String>  = LinkedHashMap()

    override fun toString(): String {
        return "type:" + type.toString() + " imageMap size:" + imageMap.size + " result:" + result + " code:" + code + " reason:" + reason
    }

}
