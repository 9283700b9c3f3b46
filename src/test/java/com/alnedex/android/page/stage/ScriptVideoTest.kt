package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.provider.IFileProvider
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.mpl.core.bean.AudioInfo
import com.alnedex.android.mpl.ffmpeg.FFMpegStandIn
import com.alnedex.android.page.stage.mpl.AudioSaveSession
import com.alnedex.android.page.stage.mpl.SceneAudioSaveSession
import com.alnedex.android.page.stage.ui.create.ai.BlessPlayerPageActivity
import com.alnedex.android.page.stage.ui.create.ai.fragment.adapter.BlessVideoPagerAdapter
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.script.BlessScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.ScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.WorkShareActivity
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.stage.common.size.BoardSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * The scripted video (job 70): the stage's submit opens the video page, VIP options lead an unpaid user to the VIP page,
 * the free video is made on the libffmpeg stand-in and published, and its share page opens (job 99); a blessing card
 * edited on the stage is made into its video and published the same way (job 87). Needs the layouts activity_script_create
 * and activity_bless_script_create of the lead's build.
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
        // the upload's end posts the share page 50 ms later
        StandInBackend.await(60, frame = Duration.ofMillis(50)) { shadowOf(page).peekNextStartedActivity() != null }
        val share = open<WorkShareActivity>(page)
        var works: List<DramaInfo>? = null
        APIContext.drama().getDramaList().onSuccess { works = it }.execute()
        await { works != null }
        val work = works!!.single()
        assertEquals("Lost cat", work.title)
        assertEquals(page.playScriptDetail.id, work.drama_id.toLong())
        assertTrue(work.link_url.endsWith(".mp4"))
        // the share page (job 99) shares the video just made and knows its online copy
        assertEquals(page.videoPath, share.videoPath)
        assertEquals(work.link_url, share.videoUrl)
    }

    @Test
    fun job70TheVideoPageOpenedWithoutAStageClosesInsteadOfCrashing() {
        // as when Android brings the page back after the app's process ended: no stage was handed over
        val page = StandInBackend.open(ScriptCreateActivity::class.java)
        assertTrue(page.isFinishing)
    }

    @Test
    fun job87ABlessingCardTakenToTheStageIsMadeIntoAVideoAndPublished() {
        signIn()
        // Robolectric's MediaPlayer knows no file: the voiced lines report a two-second length
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(host, "/create/ai/blessing/start")
        val start = open<Activity>(host)
        val edit = start.findViewById<EditText>(R.id.bless_edit)
        await { !edit.hint.isNullOrEmpty() }
        edit.setText("Happy new year to all of you.")
        start.findViewById<View>(R.id.tv_actionBar_commit).performClick()

        // the card is used: it opens on the stage, whose submit opens the blessing video page
        val player = open<BlessPlayerPageActivity>(start)
        val pager = player.findViewById<ViewPager>(R.id.bless_play_vp)
        await { (pager.adapter as BlessVideoPagerAdapter?)?.getCachedFragmentByPosition(0) != null }
        player.findViewById<View>(R.id.ai_bless_done_tv).performClick()
        val stage = open<StageActivity>(player)
        await { stage.componentProvider != null }
        stage.componentProvider!!.provideStageEventHandler().readyToCreateVideo()
        val page = open<BlessScriptCreateActivity>(stage)

        // the video is made and the work published with its share link, its draft uploaded last
        StandInBackend.await(60, frame = Duration.ofMillis(50)) { page.upload }
        assertTrue(page.isVideoFinish)
        assertTrue(page.workId > 0)
        assertTrue(page.shareUrl.isNotEmpty())
    }

    @Test
    fun job70AWorkAudioStartingPartWayIntoItsFileIsCutToItsOwnLength() {
        val context = RuntimeEnvironment.getApplication()
        val scene = File(context.cacheDir, "scene.mp3").apply { writeText("scene") }
        val music = File(context.cacheDir, "music.mp3").apply { writeText("music") }
        val before = FFMpegStandIn.commands.size
        // the video page's audio: a music plays from 2 s to 5 s of the video, from 1 s into its file
        val audio = AudioSaveSession()
        audio.prepare(context)
        audio.addSceneAudioPath(scene.path)
        audio.addWorkAudioElement(AudioInfo(2000, 5000, music.path, 1000, 1f, true))
        audio.finish()

        val cut = FFMpegStandIn.commands.drop(before).single { "-ss" in it }
        assertEquals("00:00:01.000", cut[cut.indexOf("-ss") + 1])
        assertEquals("00:00:03.000", cut[cut.indexOf("-t") + 1])
    }

    @Test
    fun job70TwoSameNamedVoicesOfAParagraphAreBothMixed() {
        val context = RuntimeEnvironment.getApplication()
        val first = File(context.cacheDir, "a/voice.wav").apply { parentFile!!.mkdirs(); writeText("first") }
        val second = File(context.cacheDir, "b/voice.wav").apply { parentFile!!.mkdirs(); writeText("second") }
        val before = FFMpegStandIn.commands.size
        val scene = SceneAudioSaveSession()
        scene.prepare(context, 0, 10)
        scene.addAudioInfo(AudioInfo(0, 2000, first.path))
        scene.addAudioInfo(AudioInfo(3000, 5000, second.path))
        scene.finish()

        // the mix takes the silence, then each voice compressed to its own mp3
        val mix = FFMpegStandIn.commands.drop(before).last()
        val inputs = mix.zipWithNext().filter { it.first == "-i" }.map { it.second }
        assertEquals(3, inputs.size)
        assertNotEquals(inputs[1], inputs[2])
        assertEquals("first", File(inputs[1]).readText())
    }

    @Test
    fun job99TheSharePagePlaysAVideoGivenAsAFileUriThroughTheAppsFileProvider() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "made.mp4").apply { writeBytes(ByteArray(64)) }
        // the app's file provider hands out content uris; this one names the file it was given
        val saved = FileProviderHolder.fileProvider
        FileProviderHolder.fileProvider = object : IFileProvider {
            override fun getUriForFile(file: File): Uri? = Uri.parse("content://pieces.files/cache/" + file.name)
        }
        try {
            val params = com.alibaba.fastjson.JSONObject(mapOf<String, Any>("video_path" to Uri.fromFile(video).toString(),
                "video_url" to "", "title" to "Lost cat", "work_id" to "44")).toJSONString()
            val share = StandInBackend.open(WorkShareActivity::class.java, params)
            share.findViewById<View>(R.id.play_video_btn).performClick()
            // a viewer is handed the provider's uri, which it may read: a file uri it could not
            val view = shadowOf(share).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(Uri.parse("content://pieces.files/cache/made.mp4"), view.data)
        } finally {
            FileProviderHolder.fileProvider = saved
        }
    }
}
