/*
 * Tests how BuyMaterialAdapter fills its rows through notifyDataSetChanged. Materials with a price
 * of 0 are dropped, and a VIP row, when one is passed, is added after them with its own view type.
 * A later call replaces the earlier rows instead of adding to them.
 */
package com.brinotia.threedimen.widget.ai3d

import android.app.Activity
import com.alnedex.android.direct.service.bean.VipWayBean
import com.alnedex.android.direct.service.bean.material.ThreeDimenUserBaseInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuyMaterialAdapterTest {

    /**
     * Sets only a title and a price, which are the two fields these tests depend on.
     */
    private fun material(title: String, price: Int) = ThreeDimenUserBaseInfo().apply {
        this.title = title
        this.price = price
    }

    @Test
    fun dropsFreeMaterialsAndAppendsTheVipRowLast() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = BuyMaterialAdapter(activity)
        val vip = VipWayBean().apply { desc = "VIP"; price = 1800 }

        // One free material and two priced ones plus the VIP row give three rows: role, scene,
        // VIP.
        adapter.notifyDataSetChanged(listOf(material("free", 0), material("role", 600), material("scene", 300)), vip)

        assertEquals(3, adapter.itemCount)
        assertEquals(listOf("role", "scene", "VIP"), adapter.dataList.map { it.model.title })
        assertEquals(BuyMaterialAdapter.ITEM_VIEW, adapter.getItemViewType(0))
        // Index 2 is the appended VIP row, the only row with LAST_VIEW.
        assertEquals(BuyMaterialAdapter.LAST_VIEW, adapter.getItemViewType(2))
        // The VIP row's purchase price is its own price.
        assertEquals(1800, adapter.dataList[2].model.pPrice)
    }

    @Test
    fun replacesThePreviousListWithoutAVipRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = BuyMaterialAdapter(activity)
        adapter.notifyDataSetChanged(listOf(material("a", 100), material("b", 200)))

        // Every material in this list is free, so after the earlier a and b rows are replaced the
        // adapter holds no rows at all.
        adapter.notifyDataSetChanged(listOf(material("c", 0)))

        assertEquals(0, adapter.itemCount)
    }
}
