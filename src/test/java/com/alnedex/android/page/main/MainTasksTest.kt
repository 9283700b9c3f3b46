package com.alnedex.android.page.main

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean
import com.alnedex.android.page.main.ui.HomeBottomBar
import com.alnedex.android.page.main.ui.home.HomeFragment2
import com.alnedex.android.page.main.ui.user.UserFragment
import com.alnedex.android.page.stage.ui.create.ai.start.AICreateStartActivity
import com.alnedex.android.page.stage.ui.create.talk.start.TalkCreateActivity
import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity
import com.brinotia.pieces.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.start
import com.brinotia.pieces.testing.StandInBackend.tap
import com.callevex.android.inner.MaterialSquareFragment
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.time.Duration

/**
 * Jobs 5, 7, 25, 44 and 59 on the backend stand-in: the main screen's permission step and its tabs, taking a work
 * offline from the me tab, rating the app in the store, and the create chooser.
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

    /** The main screen as the app themes it (its dialogs are Material ones). */
    private fun main(): DirectorMainActivity = start(DirectorMainActivity::class.java, null,
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)

    @Test
    fun job07TheBottomBarLiesAtTheFootOfTheMainScreenAndATapThereSwitchesTheTab() {
        val main = main()
        val bar = main.findViewById<View>(R.id.bottom_bar)
        val content = main.findViewById<View>(android.R.id.content)
        val barAt = IntArray(2).also { bar.getLocationInWindow(it) }
        val contentAt = IntArray(2).also { content.getLocationInWindow(it) }
        assertEquals(contentAt[1] + content.height, barAt[1] + bar.height)
        // the middle of its three tabs (an English system has no create tab): the material square
        tap(bar.rootView, barAt[0] + bar.width / 2f, barAt[1] + bar.height / 2f)
        assertEquals(R.id.bottombar_square_iv, HomeBottomBar.lastSelectedId)
        assertTrue(main.supportFragmentManager.fragments.single { it is MaterialSquareFragment }.isVisible)
        HomeBottomBar.lastSelectedId = R.id.bottombar_home_iv // later main screens open on the default tab
    }

    /** A signed-out user's quick double tap on the me tab opened the me page without a login; the bar then lit the me tab. */
    @Test
    fun job07ASignedOutDoubleTapOnTheMeTabKeepsTheShownTab() {
        StandInBackend.signOut()
        val main = main()
        val bar = main.findViewById<HomeBottomBar>(R.id.bottom_bar)
        try {
            bar.selectTab(R.id.bottombar_user_iv)  // as the bar's me tab calls it on a tap
            bar.selectTab(R.id.bottombar_user_iv)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertFalse(main.supportFragmentManager.fragments.single { it is UserFragment }.isVisible)
            assertEquals(R.id.bottombar_home_iv, HomeBottomBar.lastSelectedId)
        } finally {
            HomeBottomBar.lastSelectedId = R.id.bottombar_home_iv // later main screens open on the default tab
        }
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

    /** A new user's taps: each row of the chooser shows its guide video, whose "try" opens the row's flow. */
    @Test
    fun job59EachRowOfTheCreateChooserOpensItsFlow() {
        signIn()
        RouterHolder.ROUTER.register("/create/ai/blessing/start", AICreateStartActivity::class.java)
        RouterHolder.ROUTER.register("/create/ai/talk/start", TalkCreateActivity::class.java)
        val main = main()
        val home = HomeFragment2() // the create page whose button opens the chooser
        main.supportFragmentManager.beginTransaction().add(R.id.main_fragment_container, home).commitNow()
        tap(home.requireView().findViewById(R.id.add_new_btn))
        val chooser = ShadowDialog.getLatestDialog()
        fun tryRow(row: Int): Intent? {
            tap(chooser.findViewById(row))
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.vd_guide_desc_btn))
            return nextStarted(main)
        }
        assertEquals(AICreateStartActivity::class.java.name, tryRow(R.id.bless_scene_ly)?.component?.className)
        assertNotNull(tryRow(R.id.action_extraction_layout)) // the video picker of the action extraction
        assertEquals(TalkCreateActivity::class.java.name, tryRow(R.id.conversation_ly)?.component?.className)

        Thread.sleep(1100) // the create button ignores a second tap within a second
        tap(home.requireView().findViewById(R.id.add_new_btn))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.new_edit_ly))
        // the new work's title and board size
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.start_create_tv))
    }
}
