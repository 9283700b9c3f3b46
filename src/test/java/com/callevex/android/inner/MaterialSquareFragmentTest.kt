/*
 * Checks how MaterialSquareFragment reacts to the "RECOMMENDED" event. A direct onEvent call
 * renames the first entry of tabTitles. A subscription held in SessionLogRegistry has to follow
 * the fragment's view. TagCallback drops a tap index outside TabsStore.tabs. The first and last
 * cases use an unattached fragment, so only the middle one goes through lifecycle callbacks via a
 * FragmentActivity's fragment manager.
 */
package com.callevex.android.inner

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.brinotia.pieces.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    /** The square hears "RECOMMENDED" while its view stands: once for a view made again, not at all once it is gone. */
    @Test
    fun job13TheSquareHearsTheRecommendedEventOnlyWhileItsViewStands() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fm = host.get().supportFragmentManager
        val square = MaterialSquareFragment()
        fm.beginTransaction().add(android.R.id.content, square).commitNow()
        // Detach then attach destroys the view and builds a new one, so a count of exactly 1
        // requires the first view's subscription to end with that view.
        fm.beginTransaction().detach(square).commitNow()
        fm.beginTransaction().attach(square).commitNow()
        // The registry's entry for the name is cast to a list, and === counts only the entries
        // that are this very fragment.
        assertEquals(1, (SessionLogRegistry.sessions["RECOMMENDED"] as List<*>?).orEmpty().count { it === square })

        // The "false" post, made while the view stands, sets the selected title; the "true" post
        // after removal must leave that title unchanged.
        SessionLogRegistry.post("RECOMMENDED", "false")
        fm.beginTransaction().remove(square).commitNow()
        SessionLogRegistry.post("RECOMMENDED", "true")
        assertEquals(app.getString(R.string.tab_selected), square.tabTitles.value[0])
        host.destroy()
    }

    @Test
    fun tappingATabOutsideTheRowIsIgnored() {
        val fragment = MaterialSquareFragment()
        // TabsStore.tabs.size is one past the last valid index, so tabIndex stays at 0.
        TagCallback(fragment, 0).invoke(TabsStore.tabs.size)
        assertEquals(0, fragment.tabIndex.intValue)
    }
}
