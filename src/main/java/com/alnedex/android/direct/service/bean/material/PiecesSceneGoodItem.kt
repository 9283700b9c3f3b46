/*
 * Describes one scene item's skeleton, skin and animation URLs and its root position; both maps
 * start as empty LinkedHashMaps, which keep insertion order.
 */
package com.alnedex.android.direct.service.bean.material

import com.alnedex.android.direct.service.bean.common.PointF

class PiecesSceneGoodItem {
    var name: String = ""
    var item_id: String = ""
    var skeleton_url: String = ""
    var skin_url_map: Map<String, String> = LinkedHashMap()

    var animation_url_map: Map<String, String> = LinkedHashMap()
    var item_root_position: PointF = PointF()
}
