/*
 * Pairs an item id with an attachment string, both empty by default.
 */
package com.alnedex.android.direct.service.bean.material

class PiecesSceneGoodItemUseValue(){
        var id: String = ""
        var attachment: String = ""
    }
