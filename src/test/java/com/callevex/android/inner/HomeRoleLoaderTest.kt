/*
 * Tests HomeRoleLoader inside the running main screen and on its own. The first test opens
 * DirectorMainActivity on the home tab. It polls the HomeTabFragment's views for a
 * Pieces3DSurfaceView until the current Role3D has a spatial, then checks the role's name. The
 * other tests drive a loader built on a bare FragmentActivity: load reports nothing, an album
 * whose role has only an id and a name reports Failed, and an answer with a request id taken
 * before release is dropped.
 */
package com.callevex.android.inner

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.page.main.DirectorMainActivity
import com.alnedex.android.page.main.ui.HomeBottomBar
import com.brinotia.pieces.R
import com.brinotia.pieces.template.player.three.dimen.ui.player.ShowPieces3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.testing.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 8: the home tab's 3D hero (HomeRoleLoader): album 433's role from the stand-in, on jME's headless context. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class HomeRoleLoaderTest {
    /**
     * Records every reported state in order, so the tests compare against the whole list.
     */
    private val states = mutableListOf<HomeRoleState>()
    /**
     * JUnit creates a new instance for each test, so each test gets its own activity, loader and
     * states. The second argument always yields null.
     */
    private val loader = HomeRoleLoader(
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), { null }, { states.add(it) })

    // The home album lists its roles; this one has the home role's name but no model to download.
    private val albumWithoutModel = ThreeDimenAlbumDetailInfoResp().apply {
        prop_list.add(ThreeDimenMaterialInfoResp().apply { id = 7L; name = HomeRoleLoader.HOME_ROLE_NAME })
    }

    @Test
    fun job08TheHomeTabShowsAlbum433sRoleModel() {
        StandInBackend.select()
        StandInBackend.startApp()
        StandInBackend.letComposeRecompose()
        // This is set before the screen opens, so the bottom bar starts on the home tab.
        HomeBottomBar.lastSelectedId = R.id.bottombar_home_iv  // the main screen opens on the home tab
        val main = StandInBackend.open(DirectorMainActivity::class.java)
        // single() fails unless exactly one HomeTabFragment is attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeTabFragment>().single()
        var surface: Pieces3DSurfaceView? = null
        StandInBackend.await(30, Duration.ofMillis(10)) {
            // The surface is found once and then kept. Each later poll checks only for a Role3D
            // with a spatial, and the as? casts count any other state as not ready.
            surface = surface ?: findSurface(home.requireView())
            ((surface?.legacyApplication as? ShowPieces3D)?.currentModel as? Role3D)?.spatial != null
        }

        // The hero's model is the stand-in's pier.j3o, with the prop joints the role code reads.
        val hero = (surface!!.legacyApplication as ShowPieces3D).currentModel as Role3D
        assertEquals(HomeRoleLoader.HOME_ROLE_NAME, hero.roleName)
        assertNotNull(hero.spatial)
        StandInBackend.closeScreens()
    }

    /**
     * Depth-first search; the first Pieces3DSurfaceView found is returned, and null if there is
     * none.
     */
    private fun findSurface(view: View): Pieces3DSurfaceView? = when (view) {
        is Pieces3DSurfaceView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findSurface(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun loadWaitsUntilTheSurfaceExists() {
        loader.load()
        assertTrue(states.isEmpty())
        // load neither reported a state nor marked itself as loading.
        assertFalse(loader.loading)
    }

    @Test
    fun anAlbumWithoutARoleModelReportsFailedAndAllowsAnotherLoad() {
        // Loading is set by hand, as if a request were in flight, so the false result below shows
        // that onAlbumDetail cleared it.
        loader.loading = true
        // The current requestId is passed, so the answer counts as current.
        loader.onAlbumDetail(loader.requestId, albumWithoutModel)
        assertEquals(listOf(HomeRoleState.Failed), states)
        assertFalse(loader.loading)
    }

    @Test
    fun anAnswerArrivingAfterReleaseIsDropped() {
        // The id is captured before release; the empty states list below shows that after release
        // an answer with this id is dropped.
        val request = loader.requestId
        loader.release()
        loader.onAlbumDetail(request, albumWithoutModel)
        assertTrue(states.isEmpty())
    }
}
