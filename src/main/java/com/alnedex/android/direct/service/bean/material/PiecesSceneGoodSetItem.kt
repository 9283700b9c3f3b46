/*
 * A named set of item id and attachment pairs; the list starts empty.
 */
package com.alnedex.android.direct.service.bean.material

class PiecesSceneGoodSetItem(){
    var name: String = ""
    var item_list: MutableList<PiecesSceneGoodItemUseValue> = mutableListOf()
}
