package com.brinotia.threedimen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.LoginInfoFactory
import com.callevex.android.inner.MaterialValidityChecker
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        ServiceRegistry.serializer = JsonSerializer()
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
    }

    @After
    fun signOut() {
        UserService.instance().setCurrentUser(LoginUserInfo())
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun job56TheCertificateOfABoughtAlbumShowsTheValidPeriodTheServerHolds() {
        var user: LoginUserInfo? = null
        APIContext.login().wechatLogin(com.alibaba.fastjson.JSONObject(mapOf<String, Any>("openid" to "valid-" + System.nanoTime())))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)
        RouterHolder.ROUTER.register("/create/three_dimen/album", AlbumShowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.goWithParams(launcher, "/create/three_dimen/album", JsonMapUtil.jsonMapOf("album_id" to 503, "type" to 2))
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        val controller = Robolectric.buildActivity(AlbumShowActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val album = controller.setup().get()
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
