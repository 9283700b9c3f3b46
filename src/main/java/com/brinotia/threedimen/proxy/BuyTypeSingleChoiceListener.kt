/*
 * Moves the selected flag from the previously chosen buy type to the newly chosen one, then
 * redraws the list through the adapter.
 */
package com.brinotia.threedimen.proxy

import com.alnedex.android.direct.service.bean.BpackTypeResp
import com.callevex.android.inner.SingleChoiceListener
import com.callevex.android.inner.SkinWayBuyAdapter

class BuyTypeSingleChoiceListener(
        private val buyTypeList: List<BpackTypeResp>,
        private val adapter: SkinWayBuyAdapter
) : SingleChoiceListener {

    override fun onSingleChoose(preSelectedIndex: Int, curIndex: Int) {
        // Both indexes must be valid for buyTypeList; if they are equal, the entry ends up
        // selected.
        buyTypeList[preSelectedIndex].selected = false
        buyTypeList[curIndex].selected = true
        adapter.notifyDataSetChanged()
    }
}
