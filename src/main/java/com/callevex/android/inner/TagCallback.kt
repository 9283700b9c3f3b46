package com.callevex.android.inner

import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.callevex.android.library.router.RouterHolder

/**
 * Taps of the material square. Kind 0 gets a tab index: that tab becomes current and its albums
 * load. Any other kind gets an album, which opens in the album preview.
 */
class TagCallback(private val fragment: MaterialSquareFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        if (kind == 0) {
            val index = arg as Int
            val tabs = TabsStore.tabs
            if (index !in tabs.indices) return
            fragment.tabIndex.intValue = index
            (fragment.eventStateHolder.value as SquareListState).load(tabs[index])
        } else {
            val album = arg as AblumInfoDetail
            RouterHolder.ROUTER.goWithParams(
                fragment.requireActivity(), "/create/three_dimen/album",
                JsonMapUtil.jsonMapOf("album_id" to album.album_id.toInt(), "album_name" to album.name, "type" to album.album_type)
            )
        }
    }
}
