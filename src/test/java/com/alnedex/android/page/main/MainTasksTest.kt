package com.alnedex.android.page.main

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean
import com.alnedex.android.page.main.ui.user.UserFragment
import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity
import com.brinotia.pieces.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.SessionLogRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 5, 25 and 44 on the backend stand-in: the main screen's permission step, taking a work offline from the me
 * tab, and rating the app in the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainTasksTest {

    @get:Rule val backend = StandInBackend.rule()

    /** Whether the "Rate the app" mission of the egg task centre is complete on the stand-in (1). */
    private fun rateMission(): Int {
        var missions: List<NewMissionInfoBean>? = null
        APIContext.missionCenter().missionInfoList().onSuccess { missions = it.mission }.execute()
        await { missions != null }
        return missions!!.first { it.mid == 4L }.complete
    }

    /** The signed-in user's works as the stand-in lists them. */
    private fun myWorks(): List<DramaInfo> {
        var works: List<DramaInfo>? = null
        APIContext.drama().getDramaList().onSuccess { works = it }.execute()
        await { works != null }
        return works!!
    }

    @Test
    fun job05WithNoPermissionToAskTheMainScreenShowsNoHintAndRequestsCarryTheDeviceInfo() {
        // The main screen registers an empty permission list (as the first commit does), so the check passes at once.
        val controller = Robolectric.buildActivity(DirectorMainActivity::class.java).setup()
        val main = controller.get()
        var banners: List<*>? = null
        APIContext.drama().getBannerList(4).onSuccess { banners = it }.execute()  // the same request its start task sends
        await { banners != null }

        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.permission_ok_tv) != null })
        assertEquals(Build.BRAND, APIParams.basic().target["brand"])
        assertFalse(main.isFinishing)
        controller.pause().stop().destroy()  // later tests start without a main page
    }

    @Test
    fun job25APickedWorkOfTheVideosTabIsTakenOfflineByTheDeleteBar() {
        signIn()
        var id: String? = null
        APIContext.drama().publishDramaToService(JSONObject(mapOf<String, Any>("title" to "my work", "link_url" to "http://127.0.0.1/v.mp4")))
            .onSuccess { id = it }.execute()
        await { id != null }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UserFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.selectTab(1)
        await { fragment.collectionNamesState.value.contains(ResourcesUtil.getString(R.string.video) + " 1") }

        fragment.toggleWorkSelection(id!!.toLong())  // a long press on the work
        SessionLogRegistry.Companion.logEvent("EVENT_DELETE_CLICK")  // the delete bar
        await { myWorks().first().status == 3 }

        assertEquals(3, myWorks().single().status)
    }

    @Test
    fun job44CommentingFromTheShareDialogOpensTheStoreAndCompletesTheRateMission() {
        signIn()
        assertEquals(0, rateMission())
        val param = JSONObject(mapOf<String, Any>("video_path" to "", "video_url" to "http://127.0.0.1/v.mp4", "title" to "t", "work_id" to "1"))
        val intent = Intent(RuntimeEnvironment.getApplication(), OldLightWorkShareActivity::class.java).putExtra("ROUTE_PARAM", param.toJSONString())
        val activity = start(OldLightWorkShareActivity::class.java, intent)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.comment_tv).performClick()

        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=" + activity.packageName, market.data.toString())
        await { AppPersistRepository.getInstance().getPref("market_comment_2").isNotEmpty() } // written on the app's background thread
        assertTrue(AppPersistRepository.getInstance().getPref("market_comment_2").isNotEmpty())
        await { rateMission() == 1 }
        assertEquals(1, rateMission())
    }
}
