package com.brinotia.threedimen

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.DraftHolder
import com.callevex.android.inner.ExportOptions
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.PageRouter
import com.callevex.android.inner.Router
import com.callevex.android.inner.SceneDraftBuilder
import com.callevex.android.inner.SearchPopupFragment2
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.inner.TitleUtils
import com.callevex.android.library.PlayLibraryModule
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The AI talk's role search (job 77), its published video closing its start page (job 90) and the AI 2D show of a written text, its template switched (job 91), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreeDimenMoreTest {

    @Before
    fun setUp() {
        ServiceRegistry.serializer = JsonSerializer()
        StandInBackend.select()
    }

    private fun await(done: () -> Boolean) = StandInBackend.await(15, java.time.Duration.ofMillis(10), done)

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the view showing [text], or the item holding it that takes the tap. */
    private fun tap(root: View, text: String) {
        var v: View = views(root).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    @Test
    fun job77ARoleFoundBySearchReplacesTheTalksRole() {
        RouterHolder.ROUTER.register("/create/ai/talk/start", ThreeDimenAITalkStartActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRouter.instance.navigate(launcher, "/create/ai/talk/start")
        val talk = start(ThreeDimenAITalkStartActivity::class.java, shadowOf(launcher).nextStartedActivity)
        await { !talk.loading.value }

        // The second role's sheet, then its search button.
        talk.chooseRole(1)
        await { (talk as FragmentActivity).supportFragmentManager.findFragmentByTag("role")?.view != null }
        tap(talk.supportFragmentManager.findFragmentByTag("role")!!.requireView(), "搜索")
        var search: SearchPopupFragment2? = null
        await { search = talk.supportFragmentManager.findFragmentByTag("search_role") as? SearchPopupFragment2; search?.view != null }
        search!!.searchView.input.setText("animal")
        tap(search!!.searchView, "搜索")
        await { views(search!!.searchView.grid).any { it is TextView && it.text.toString() == "Panda" } }

        tap(search!!.searchView.grid, "Panda")
        await { talk.roles[1].name == "Panda" }
        assertEquals("Panda", talk.roles[1].name)
        assertEquals(601L, talk.roles[1].bone_id)
    }

    @Test
    fun job90PublishingTheTalksVideoClosesTheTalkStartPage() {
        StandInBackend.signIn()
        val files = StandInBackend.useFileUris()
        ShadowChoreographer.setPaused(true) // the share page's spinner runs frames only as the clock moves
        RouterHolder.ROUTER.register("/create/ai/talk/start", ThreeDimenAITalkStartActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRouter.instance.navigate(launcher, "/create/ai/talk/start")
        val page = Robolectric.buildActivity(ThreeDimenAITalkStartActivity::class.java, shadowOf(launcher).nextStartedActivity)
        page.get().setTheme(StandInBackend.THEME)
        val talk = page.setup().get()
        try {
            await { !talk.loading.value }
            // The editor opens over it (the talk page stops), then its export hands its video and cover to the light
            // share page, as VideoSaveFragment does.
            page.pause().stop()
            val dir = RuntimeEnvironment.getApplication().cacheDir
            val cover = File(dir, "talk.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
            val video = File(dir, "talk.mp4").apply { writeBytes(ByteArray(256)) }
            LightWorkShareActivity.pendingData = DraftHolder().apply {
                playScriptDetail = PlayScriptDetail().apply { title = "Two pandas" }
                wholeDraftElementRoot = WholeDraftElementRoot()
            }
            LightWorkShareActivity.pendingMedia = Pair(video.path, cover.path)
            val share = StandInBackend.open(LightWorkShareActivity::class.java)
            val tags = share.activityLightWorkShareBinding.tagRv
            await { share.workShareProxy.workSharePresenter.tags.isNotEmpty() }
            tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            tags.layout(0, 0, 1080, tags.measuredHeight)
            tags.getChildAt(0).performClick()
            share.activityLightWorkShareBinding.publishTextView.performClick()

            // Published: the talk's start page under it closes.
            StandInBackend.await(60, java.time.Duration.ofMillis(50)) { talk.isFinishing }
            assertTrue(talk.isFinishing)
        } finally {
            FileProviderHolder.fileProvider = files
            ShadowChoreographer.setPaused(false)
            // The share page's onDestroy removes its gallery copy's row, which Robolectric's media store does not hold.
            runCatching { StandInBackend.closeScreens() }
            if (!talk.isDestroyed) page.destroy()
            StandInBackend.signOut()
        }
    }

    @Test
    fun job91AWrittenTextOpensAsAVoicedTwoDimenPreview() {
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        RouterHolder.ROUTER.register("/create/three_dimen/ai2d", Ai2dShowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the AI write screen's "make a video" sends its title and lines.
        val lines = listOf("I woke up early.", "Then I made tea.")
        val items = TitleUtils.buildItems(12, "Morning", null, lines)
        Router.instance.goWithMapParams(launcher, "/create/three_dimen/ai2d", mapOf("subtitle" to JSON.toJSONString(items)))
        val controller = Robolectric.buildActivity(Ai2dShowActivity::class.java, shadowOf(launcher).nextStartedActivity)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val show = controller.setup().get()

        // The editor is made once the template draft is voiced and laid out.
        val field = Ai2dShowActivity::class.java.getDeclaredField("edit2d").apply { isAccessible = true }
        await { field.get(show) != null || show.isFinishing }
        assertTrue("the preview stays open", !show.isFinishing)
        val edit2d = field.get(show) as Edit2d
        await { edit2d.getDraft3D()?.getPiecesCinematic() != null }

        val subtitles = edit2d.getDraft3D().getCinemaLensList().flatMap { it.getSubTitlesList() }
        // The template's lenses carry the title and the lines, each voiced by the stand-in's speech service.
        assertEquals(listOf("Morning") + lines, subtitles.map { it.getText() })
        assertTrue(subtitles.all { it.getWordVoicePath().startsWith(System.getProperty("pieces.backend")!!) && it.getVoiceTime() > 0f })

        // "Switch template": the sheet lists the server's template of the preview's format (16:9); the one picked is voiced anew.
        show.openTemplateChooser()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = show.supportFragmentManager.findFragmentByTag("template") as com.callevex.android.inner.FragmentAiTagTab
        var grid: androidx.recyclerview.widget.RecyclerView? = null
        await { grid = sheet.childFragmentManager.fragments.firstOrNull()?.view?.findViewById(R.id.element_recycler_view); (grid?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, grid?.adapter?.itemCount)
        grid!!.measure(1000, 1000); grid!!.layout(0, 0, 1000, 1000)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        grid!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val voiced = subtitles.map { it.getWordVoicePath() }
        sheet.requireView().findViewById<View>(R.id.ai_tag_confirm_tv).performClick()
        fun voices() = edit2d.getDraft3D().getCinemaLensList().flatMap { it.getSubTitlesList() }.map { it.getWordVoicePath() }
        // The voice task may still be filling the lenses' lists while they are read.
        await { runCatching { voices().size == 3 && voices().none { it in voiced } }.getOrDefault(false) }
        assertTrue(voices().none { it in voiced })

        // "Save the draft" (advanced edit), confirmed, closes the preview and opens the draft in the 2D editor.
        RouterHolder.ROUTER.register("/create/two_dimen/show", TwoDimenShowActivity::class.java)
        show.findViewById<View>(R.id.ai3d_buy_save_draft_tv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(show.isFinishing)
        controller.pause().stop().destroy()
        val next = shadowOf(show).nextStartedActivity
        assertEquals(TwoDimenShowActivity::class.java.name, next.component!!.className)
        assertTrue(JSON.parseObject(next.getStringExtra("ROUTE_PARAM")).getBooleanValue("use_history"))
    }

    @Test
    fun job91AShortLineStillMakesTheDraftWhenTheTemplatesRolesActLater() {
        // One line voiced for 2 s; the template's version-2 role acts only from 4 s, its other role not at all.
        val builder = SceneDraftBuilder(PlayScriptScene.FAKE_2D_COMMON, RuntimeEnvironment.getApplication())
        builder.subtitleItems.add(ExportOptions().apply { text = "Hi."; url = "voice.mp3"; durationMs = 2000 })
        val lens = CinemaLens(0, 0f, 0f, true).apply { subTitlesList.add(SubTitles("", 0f, 0f)) }
        lens.addRole(Role3D(1, "a", "a.j3o").apply { version = 2; addedAnims = mutableListOf(Anim("wave", 1f, 4f, true)) })
        lens.addRole(Role3D(2, "b", "b.j3o").apply { version = 2 })
        assertTrue(SceneDraftBuilder.rebuildAndEncode(builder, Draft3D().apply { cinemaLensList = mutableListOf(lens) }).isNotEmpty())
        assertEquals(2f, lens.totalTime, 0f)
    }

    @Test
    fun job91ATemplateWithoutLensesLaysOutAnEmptyDraftForTheLines() {
        // A blank template text decodes to no draft, so its lines meet an empty one.
        val builder = SceneDraftBuilder(PlayScriptScene.FAKE_2D_COMMON, RuntimeEnvironment.getApplication())
        builder.subtitleItems.add(ExportOptions().apply { text = "Hi."; url = "voice.mp3"; durationMs = 2000 })
        val draft = SceneDraftBuilder.decodeAndLayoutDraft(builder, "\n")
        assertTrue(draft.cinemaLensList.isEmpty())
        assertTrue(SceneDraftBuilder.rebuildAndEncode(builder, draft).isNotEmpty())
    }
}
