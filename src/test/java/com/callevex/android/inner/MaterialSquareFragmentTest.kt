package com.callevex.android.inner

import android.app.Application
import com.brinotia.pieces.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 13: the material square's first tab follows the "RECOMMENDED" event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class MaterialSquareFragmentTest {

    @Test
    fun recommendedEventRenamesTheFirstTab() {
        val app = RuntimeEnvironment.getApplication()
        val fragment = MaterialSquareFragment()

        fragment.onEvent("RECOMMENDED", "TRUE")
        assertEquals(app.getString(R.string.tab_recommend), fragment.tabTitles.value[0])

        // Anything but "true" (any case) picks the selected title; other events change nothing.
        fragment.onEvent("RECOMMENDED", "yes")
        fragment.onEvent("OTHER", "true")
        assertEquals(app.getString(R.string.tab_selected), fragment.tabTitles.value[0])
        assertEquals(4L, TabsStore.tabs[0].id)
    }

    @Test
    fun tappingATabOutsideTheRowIsIgnored() {
        val fragment = MaterialSquareFragment()
        TagCallback(fragment, 0).invoke(TabsStore.tabs.size)
        assertEquals(0, fragment.tabIndex.intValue)
    }
}
