package com.brinotia.threedimen

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.LoginInfoFactory
import com.callevex.android.inner.MaterialValidityChecker
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import com.brinotia.pieces.R as PiecesR

/** The licence certificate of a bought album on its preview shows the valid period the server holds (job 56). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MaterialValidityTest {

    @get:Rule val backend = StandInBackend.rule()

    @Before
    fun setUp() {
        ServiceRegistry.serializer = JsonSerializer()
    }

    @Test
    fun job56TheCertificateOfABoughtAlbumShowsTheValidPeriodTheServerHolds() {
        val user = signIn(null)
        RouterHolder.ROUTER.register("/create/three_dimen/album", AlbumShowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.goWithParams(launcher, "/create/three_dimen/album", JsonMapUtil.jsonMapOf("album_id" to 503, "type" to 2))
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        val album = start(AlbumShowActivity::class.java, intent)
        var detail: ThreeDimenAlbumDetailInfoResp? = null
        APIContext.material3Dimen().get3DPropAlbumDetail(503).onSuccess { detail = it }.execute()
        await { detail != null }

        // No purchase goes through on the stand-in, so the licence button of a bought album is out of reach: the check
        // runs as AlbumBuyProxy.invokeAccreditDownLoad runs it for one.
        MaterialValidityChecker.checkAlbumValidTime(album,
            LoginInfoFactory.buildRecordInfo(user!!, "", "", System.currentTimeMillis()), detail!!, detail!!.album_type)
        await { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(PiecesR.id.certificate_valid_date_tv) != null } }
        val certificate = ShadowDialog.getShownDialogs().last { it.findViewById<TextView>(PiecesR.id.certificate_valid_date_tv) != null }
        assertEquals("Album: 3D props", certificate.findViewById<TextView>(PiecesR.id.certificate_content_tv).text.toString())
        // No purchase goes through on the stand-in, so it holds no period for this user: start and end 0, shown as dates
        // (not "forever", which an end of -1 would give).
        val day = SimpleDateFormat(album.getString(PiecesR.string.the_date_format)).format(Date(0))
        assertEquals(day + album.getString(PiecesR.string.to) + day,
            certificate.findViewById<TextView>(PiecesR.id.certificate_valid_date_tv).text.toString())
        assertEquals("${user!!.name}(${user!!.id})", certificate.findViewById<TextView>(PiecesR.id.certificate_user_tv).text.toString())
    }
}
