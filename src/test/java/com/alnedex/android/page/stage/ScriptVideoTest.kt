package com.alnedex.android.page.stage

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.mpl.ffmpeg.FFMpegStandIn
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.script.ScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.ai.MyEditorShareActivity
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.stage.common.size.BoardSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The scripted video (job 70): the stage's submit opens the video page, VIP options lead an unpaid user to the VIP page,
 * the free video is made on the libffmpeg stand-in and published. Needs the layout activity_script_create of the lead's build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [FFMpegStandIn::class],
    instrumentedPackages = [FFMpegStandIn.JNI, FFMpegStandIn.FUNC])
class ScriptVideoTest {

    @get:Rule val backend = StandInBackend.rule()

    @Before
    fun setUp() {
        StandInBackend.startApp()
    }

    private fun await(done: () -> Boolean) = StandInBackend.await(30, done = done)

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(host: Activity): T = start(nextStarted(host, 30)!!) as T

    @Test
    fun job70AnUnpaidUserIsSentToVipForNoWatermarkAndTheFreeVideoIsPublished() {
        signIn()

        // a new scene on the stage, then its submit: the stage hands the paragraphs to the video page
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        StageBoardRouteUtil.prepareAndRouteToStageBoard(host, "my scene", BoardSize.SIZE_720P_VERTICAL)
        val stage = open<StageActivity>(host)
        await { stage.componentProvider != null || stage.isFinishing }
        stage.componentProvider!!.provideStageEventHandler().readyToCreateVideo()
        val page = open<ScriptCreateActivity>(stage)

        // "no watermark" is a VIP option: an unpaid user goes to the VIP page
        page.findViewById<View>(R.id.watermarl_ll).performClick()
        page.findViewById<View>(R.id.video_save_tv).performClick()
        assertEquals(VipDetailActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // back to the free options: the video is made (on the libffmpeg stand-in), then cover, script,
        // video and work go to the stand-in server and the share page opens
        page.findViewById<EditText>(R.id.title_et).setText("Lost cat")
        page.findViewById<View>(R.id.watermarl_ll).performClick()
        page.findViewById<View>(R.id.video_save_tv).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.masking_iv).visibility)
        open<MyEditorShareActivity>(page)
        var works: List<DramaInfo>? = null
        APIContext.drama().getDramaList().onSuccess { works = it }.execute()
        await { works != null }
        val work = works!!.single()
        assertEquals("Lost cat", work.title)
        assertEquals(page.playScriptDetail.id, work.drama_id.toLong())
        assertTrue(work.link_url.endsWith(".mp4"))
    }
}
