package com.alnedex.android.direct.service

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.version.AppVersion
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.cache.api.LocalTypedCache
import com.alnedex.android.direct.service.service.cache.api.LocalTypedCacheManager
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinAttachmentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.page.ijkplayer.proxy.Action
import com.alnedex.android.page.ijkplayer.proxy.ShareProcessDialogProxy
import com.alnedex.android.page.main.ui.upgrade.AppUpgradeView
import com.alnedex.android.page.main.ui.upgrade.AppUpgradeWorker
import com.alnedex.android.page.user.ui.about.ProtoclActivity
import com.alnedex.android.page.user.ui.about.ProtocolType
import com.brinotia.android.media.video.process.VideoProcessModules
import com.brinotia.android.media.video.process.backstage.VideoProcessService
import com.brinotia.pieces.R
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.select
import com.brinotia.pieces.testing.StandInBackend.useFileUris
import com.brinotia.pieces.testing.StandInBackend.signOut
import com.callevex.android.inner.UnhandledKeyDispatcher
import com.callevex.android.library.router.RouterHolder
import com.syneren.android.page.launcher.ui.LauncherActivity
import com.syneren.pieces.resource.online.render.RenderResourceOnlineWorker
import com.syneren.android.util.LocalFileDesc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Jobs 1 (the splash agreement's links), 4 (update download), 65 (skin upload), 68 (extraction video upload) and
 * 20 (the video share dialog's save, VideoProcessService): progress reaches the screens as (so far, whole), uploads made
 * "in this thread" are done when their caller goes on, and a saved video is found where the share dialogs look for it; a cached list of a renamed class
 * does not stop the start reading the API caches; an unhandled key reaches the listener of the view that takes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreFaultsTest {

    private lateinit var base: String

    @Before
    fun setUp() {
        base = select()
    }

    @Test
    fun job01TheAgreementsUserAgreementLinkOpensTheUserAgreement() {
        RouterHolder.ROUTER.register("/user/protocol", ProtoclActivity::class.java)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bt_splash_agreement_content)
        val text = content.text as Spanned
        val at = text.indexOf("\u7528\u6237\u534f\u8bae") // the link text "user agreement"
        text.getSpans(at, at, ClickableSpan::class.java).single().onClick(content)
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(ProtoclActivity::class.java.name, started.component!!.className)
        assertEquals(ProtocolType.USER_AGREEMENT, ProtoclActivity.protocolType(started.getStringExtra("ROUTE_PARAM")))
    }

    @Test
    fun job04TheUpdateDownloadReportsHowMuchOfTheWholeHasArrived() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val worker = AppUpgradeWorker(activity, object : AppUpgradeView {
            override fun showFindNewVersion(appVersion: AppVersion) {}
            override fun showDownloadProgressChange(nowSize: Long, allSize: Long) {}
            override fun onCallAppInstall() {}
        })
        // a static file of the stand-in larger than one read buffer, so the first report is partial
        val version = AppVersion().apply { version_name = "p" + System.nanoTime(); apk_url = "$base/static/tpl-ai2d.json" }
        val progress = mutableListOf<Pair<Long, Long>>()
        var path: String? = null
        worker.executeDownloadApkFile(version).onProgressChange { now, all -> progress.add(now to all) }
            .onSuccess { path = it }.execute()
        await { path != null }
        val size = File(path!!).length()
        assertTrue(progress.first().first < size)
        assertTrue(progress.all { it.first <= it.second && it.second == size })
    }

    @Test
    fun job65APaintedSkinPartIsOnTheFileHostWhenTheSkinGoesOnline() {
        val saved = useFileUris()
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "head.png").apply { writeBytes(ByteArray(100)) }
        val part = SkinPartDesc().apply {
            attachment = mapOf("head" to SkinAttachmentDesc().apply { resource_type = 1; img_url = Uri.fromFile(png).toString() })
        }
        // the skin editor and the magic pen (66) save a skin only after this returns true
        try {
            assertTrue(RenderResourceOnlineWorker.makeBoneSkinOnline(listOf(part)))
            assertTrue(part.attachment!!.values.single().img_url.startsWith(base))
        } finally {
            FileProviderHolder.fileProvider = saved
        }
    }

    @Test
    fun job68TheExtractionVideoUploadReportsHowMuchIsSent() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(20_000)) }
        val progress = CopyOnWriteArrayList<Pair<Long, Long>>()
        var ended = false
        signOut() // the extraction is then refused after the upload, so no task is left polling
        ServiceContext.boneActionExtraction().upload(LocalFileDesc.create("file://" + video.path, video.path), "clip")
            .onProgressChange { now, all -> progress.add(now to all) }
            .onSuccess { ended = true }.onFail { _, _ -> ended = true }.execute()
        await { ended }
        assertTrue(progress.first().first < video.length())
        assertTrue(progress.all { it.first <= it.second && it.second == video.length() })
    }

    @Test
    fun job20SavingAVideoAgainFromTheShareDialogFindsTheAlbumCopy() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        VideoProcessModules.init(app)
        val results = CopyOnWriteArrayList<String>()
        EventService.register("video_process_service_result", object : EventListener {
            override fun onEvent(name: String, arg: String) { results.add(arg) }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = "$base/static/walk.wav"
        val id = "w" + System.nanoTime()
        // saved once, as the share dialogs ask the service
        RouterHolder.SERVICE_ROUTER.goWithParams(activity, "/video/process", JsonMapUtil.jsonMapOf(
            "action" to "create_video",
            "data" to JsonUtil.toJson(mapOf("video_url" to url, "video_id" to id,
                "water_mask_url" to "file:///android_asset/video_process/water_mask/pieces_logo.png",
                "water_mask_left" to 0, "water_mask_top" to 0))))
        Robolectric.buildService(VideoProcessService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        await(20) { results.isNotEmpty() }
        assertNotNull(results.firstOrNull())
        val saved = File(JsonUtil.parseObject(results[0], Map::class.java)!!["path"].toString())
        assertEquals(VideoProcessModules.isVideoExistInSystemVideoFile(id, url), saved)

        // saving it again from the share dialog finds the album copy: nothing is processed again
        ShareProcessDialogProxy().onClick(activity, Action.SAVE_LOCAL, url, id)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun aCachedListOfARenamedClassDoesNotStopTheOtherCachesLoading() {
        // after an update a cache file names a class the app no longer has; the start reads the caches
        val dir = AppPersistRepository.get().getDir("local_typed_api_cache")
        File(dir, "old_list").writeText("""{"signal":"old_list","class_name":"com.example.Gone","cache_list":[{"id":1}]}""")
        File(dir, "bone_list").writeText(JsonUtil.toJson(LocalTypedCache().apply {
            signal = "bone_list"; class_name = BoneMaterialElement::class.java.name; cache_list.add(BoneMaterialElement(3, "Cat", value = "cat"))
        }))
        val loaded = CopyOnWriteArrayList<String>()
        val crashes = CopyOnWriteArrayList<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            LocalTypedCacheManager().onCreate { loaded.add(it.signal) }
            await { "bone_list" in loaded || crashes.isNotEmpty() }
            assertEquals(listOf<Throwable>(), crashes)
            assertEquals(listOf("bone_list"), loaded)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
            File(dir, "old_list").delete()
            File(dir, "bone_list").delete()
        }
    }

    @Test
    fun anUnhandledKeyReachesTheListenerOfTheViewThatTakesIt() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val child = View(context)
        root.addView(child)
        val heard = mutableListOf<Int>()
        child.setTag(R.id.tag_unhandled_key_listeners, arrayListOf(ViewCompat.OnUnhandledKeyEventListenerCompat { _, event ->
            heard.add(event.keyCode); true
        }))
        val dispatcher = UnhandledKeyDispatcher()
        dispatcher.viewsWithListeners = WeakHashMap<View, Boolean>().apply { put(root, true); put(child, true) }
        val target = dispatcher.findUnhandledKeyTarget(root, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals(child, target)
        assertEquals(listOf(KeyEvent.KEYCODE_ENTER), heard)
    }
}
