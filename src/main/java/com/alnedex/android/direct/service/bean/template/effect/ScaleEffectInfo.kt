/*
 * Scale effect over a duration across LocateRect regions; time_move_type defaults to "auto".
 */
package com.alnedex.android.direct.service.bean.template.effect

import com.alnedex.android.direct.service.bean.template.util.LocateRect

class ScaleEffectInfo {
    var duration = 0
    var rect_list: MutableList<LocateRect> = mutableListOf()
    var time_move_type="auto"
}
