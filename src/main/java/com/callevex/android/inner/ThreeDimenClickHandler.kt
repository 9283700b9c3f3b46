/*
 * Serves as one callback with three behaviours, chosen by the index fixed at construction: index 0
 * stores a Boolean in the owner's primaryFlag, index 1 opens the album page for an album detail,
 * and any other index stores a Boolean in secondaryFlag.
 */
package com.callevex.android.inner

import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.bean.AblumInfoDetail

class ThreeDimenClickHandler(@JvmField val owner: ThreeDimenViewModel, @JvmField val index: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (index) {
            0 -> {
                owner.primaryFlag.value = p0 as Boolean
            }

            1 -> {
                val albumInfo = p0 as AblumInfoDetail
                // An album of type 1 opens nothing. Any other album is routed with its id
                // converted to Int before it goes into the parameter map.
                if (albumInfo.album_type != 1) {
                    RouterCompanion.router.goWithParams(
                        owner.requireActivity(), "/create/three_dimen/album", JsonMapUtil.jsonMapOf(
                            "album_id" to albumInfo.album_id.toInt(),
                            "album_name" to albumInfo.name,
                            "mode" to albumInfo.mode,
                            "buy_count" to albumInfo.buy_count,
                            "type" to albumInfo.album_type
                        )
                    )
                }
            }

            else -> {
                owner.secondaryFlag.value = p0 as Boolean
            }
        }
    }
}
