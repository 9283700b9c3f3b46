package com.callevex.android.inner

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 8: the home tab's 3D hero (HomeRoleLoader), headless: no GL surface, no network. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class HomeRoleLoaderTest {
    private val states = mutableListOf<HomeRoleState>()
    private val loader = HomeRoleLoader(
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), { null }, { states.add(it) })

    // The home album lists its roles; this one has the home role's name but no model to download.
    private val albumWithoutModel = ThreeDimenAlbumDetailInfoResp().apply {
        prop_list.add(ThreeDimenMaterialInfoResp().apply { id = 7L; name = HomeRoleLoader.HOME_ROLE_NAME })
    }

    @Test
    fun loadWaitsUntilTheSurfaceExists() {
        loader.load()
        assertTrue(states.isEmpty())
        assertFalse(loader.loading)
    }

    @Test
    fun anAlbumWithoutARoleModelReportsFailedAndAllowsAnotherLoad() {
        loader.loading = true
        loader.onAlbumDetail(loader.requestId, albumWithoutModel)
        assertEquals(listOf(HomeRoleState.Failed), states)
        assertFalse(loader.loading)
    }

    @Test
    fun anAnswerArrivingAfterReleaseIsDropped() {
        val request = loader.requestId
        loader.release()
        loader.onAlbumDetail(request, albumWithoutModel)
        assertTrue(states.isEmpty())
    }
}
