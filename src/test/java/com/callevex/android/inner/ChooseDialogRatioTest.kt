/*
 * Tests SizeRatioClickListener on a real inflated binding and ItemAdapter. A click writes the
 * mode's ratio into the shared width and height IntRefs. When the orientation changes, it refills
 * the shown list in place with the other orientation's backgrounds and selects the first one. A
 * change that keeps the orientation leaves the list and its selection alone. Both clicks share the
 * refs, the lists and the adapter, so the second click starts from the state the first one left.
 */
package com.callevex.android.inner

import android.app.Activity
import com.alnedex.android.page.main.main.bottom.dialog.CatLayoutManager
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChooseDialogRatioTest {

    @Test
    fun turningTheCanvasSwapsTheBackgroundList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = BottomDialogChooseBinding.inflate(activity.layoutInflater)
        val vertical = arrayListOf(SelectableItem2("v1", "V1"), SelectableItem2("v2", "V2"))
        val horizontal = arrayListOf(SelectableItem2("h1", "H1"))
        // shown is a copy of vertical, so the listener can refill shown while vertical keeps its
        // own items.
        val shown = ArrayList<SelectableItem2>(vertical)
        val layoutManager = CatLayoutManager(activity)
        val adapter = ItemAdapter(activity, "2d", shown, layoutManager, binding)
        binding.backgroundSceneSelectRv.layoutManager = layoutManager
        binding.backgroundSceneSelectRv.adapter = adapter
        // The test starts with the second vertical item selected, at index 1.
        vertical[1].selected = true
        adapter.selectedIndex = 1
        // The dialog starts at 3:4, as ChooseDialogHelper.showChooseDialog does.
        val width = Ref.IntRef().apply { element = 3 }
        val height = Ref.IntRef().apply { element = 4 }
        // Each click builds a new listener over the same shared state. Both calls pass the 16:9
        // view, yet mode 1 gives 16:9 and mode 3 gives 4:3, so the mode argument picks the ratio.
        fun click(mode: Int) = SizeRatioClickListener(width, height, binding, activity, "2d", vertical, adapter,
            shown, horizontal, layoutManager, mode).onClick(binding.vCreateVg169)

        // Vertical to 16:9: the horizontal backgrounds replace the list, the first one selected.
        click(1)
        assertEquals(16, width.element)
        assertEquals(9, height.element)
        assertEquals(listOf("h1"), shown.map { it.id })
        assertEquals(0, adapter.selectedIndex)
        assertTrue(shown[0].selected)
        // The old selection is cleared on the vertical item itself.
        assertFalse(vertical[1].selected)

        // 16:9 to 4:3 stays horizontal, so the list and its selection are kept.
        shown[0].selected = false
        // shown[0] was deselected by hand just before this click, so the false result below shows
        // the listener did not reselect anything.
        click(3)
        assertEquals(4, width.element)
        assertEquals(listOf("h1"), shown.map { it.id })
        assertFalse(shown[0].selected)
    }
}
