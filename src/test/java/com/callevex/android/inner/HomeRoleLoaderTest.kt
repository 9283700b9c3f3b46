package com.callevex.android.inner

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.testing.StandInBackend
import com.jme3.asset.DesktopAssetManager
import com.jme3.export.binary.BinaryExporter
import com.jme3.system.JmeSystem
import com.jme3.texture.plugins.AWTLoader
import com.jme3.scene.Node
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** Job 8: the home tab's 3D hero (HomeRoleLoader): album 433's role from the stand-in, on jME's headless context. */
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
    fun job08TheHomeAlbumsRoleIsShownOnTheHomeSurface() {
        StandInBackend.select()
        // The stand-in serves no model files: the hero's model goes where its download puts it.
        val model = System.getProperty("pieces.backend") + "/static/pier.j3o"
        BinaryExporter.getInstance().save(Node("pier"), File(AppPersistRepository.getInstance2().ensureDir("3dmaterial/role"), Md5Util2.md5(model) + ".j3o"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val surface = Pieces3DSurfaceView(host)
        host.setContentView(surface)
        shadowOf(Looper.getMainLooper()).idle()  // laid out: the renderer is set up at once
        val hero = HomeRoleLoader(host, { surface }, { states.add(it) })

        hero.load()
        // On a device jME's Android asset manager decodes images; the headless stand-in's has no image loader.
        hero.showPieces!!.setAssetManager(DesktopAssetManager(JmeSystem.getPlatformAssetConfigURL()).apply {
            registerLoader(AWTLoader::class.java, "png", "jpg")
        })
        StandInBackend.await(30, Duration.ofMillis(10)) { states.last() != HomeRoleState.Loading }

        assertEquals(HomeRoleState.Ready, states.last())
        assertEquals(HomeRoleLoader.HOME_ROLE_NAME, hero.role!!.roleName)
        hero.release()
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
