/*
 * Holds a scene's list of items and its list of named item sets, both empty by default.
 */
package com.alnedex.android.direct.service.bean.material

class PiecesSceneValueContent() {
    var item_list: MutableList<PiecesSceneGoodItem> = mutableListOf()
    var scene_list: MutableList<PiecesSceneGoodSetItem> = mutableListOf()
}
