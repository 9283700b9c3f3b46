package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.bone.action.extraction.TaskItem
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewPurpose
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewRouteUtil
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.publish.PublishInfoActivity
import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity
import com.alnedex.android.page.stage.ui.video.create.CreateVideoActivity
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAttributeValues
import com.alnedex.android.basics.ui.util.ColorPickUtil
import com.alnedex.android.basics.ui.widget.HorizontalColorPickView
import com.alnedex.android.style.ui.ClipImageActivity
import com.brinotia.pieces.testing.StandInBackend
import com.callevex.android.inner.RectangleColorView
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.alnedex.android.play.stage.core.draw.common.element.text.PaintBlur
import com.alnedex.android.play.stage.core.draw.common.element.text.WordArtAttr
import com.alnedex.android.play.stage.core.draw.common.element.text.WordArtBlurMaskAttr
import com.alnedex.android.play.stage.draw.util.text.TextDrawUtil
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.syneren.android.util.LocalFileDesc
import com.brinotia.pieces.testing.StandInBackend.await
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.stage.common.size.BoardSize
import com.lcw.library.imagepicker.ImagePicker
import com.syneren.android.media.share.SystemShareAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Faults found in the stage jobs' deeper steps: the text style panel and its colours, and the colour dialog (job 60), the skeleton preview's lists (job 64),
 * a failed and a finished action extraction on the stage and the auto-added action it replaces (job 68), the publish form's cover crop (job 69), the older light-video share
 * screen's saved copy (job 98). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StageFaultsTest {

    private val theme = com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar

    @Before
    fun setUp() {
        StandInBackend.select()
        StandInBackend.startApp()
    }

    @After
    fun signOut() = StandInBackend.signOut()

    @Test
    fun job69ThePickedCoverIsCroppedAndGoesOnAsTheWorksCover() {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "cover.png")
        ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture)
        RouterHolder.ROUTER.register("/create/video", CreateVideoActivity::class.java)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PublishInfoActivity.goPublishPage(from, PlayScriptDetail().apply { id = 7; title = "Lost cat" })
        val page = StandInBackend.start(shadowOf(from).nextStartedActivity, theme)

        // the cover row opens the picker; the picked file goes to the crop page
        page.findViewById<View>(R.id.cover_ly).performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, arrayListOf(picture.absolutePath)))
        val clipStart = shadowOf(page).nextStartedActivityForResult
        assertEquals(ClipImageActivity::class.java.name, clipStart.intent.component!!.className)
        val clip = StandInBackend.start(clipStart.intent, theme)
        await { clip.isFinishing || clip.findViewById<View>(R.id.loading_ly).visibility == View.GONE }
        assertTrue("the crop page has no picture", !clip.isFinishing)

        // the crop comes back to the form, and the form hands it on as the work's cover
        clip.findViewById<View>(R.id.cp_topbar_next).performClick()
        await { clip.isFinishing }
        shadowOf(page).receiveResult(clipStart.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)
        page.findViewById<EditText>(R.id.desc_et).setText("Two kids look for a cat")
        Thread.sleep(1100) // the submit button ignores a second tap within a second
        page.findViewById<TextView>(R.id.pb_topbar_submit).performClick()
        val params = JSON.parseObject(shadowOf(page).nextStartedActivity.getStringExtra("ROUTE_PARAM"))
        assertTrue(params.getString("drama_cover_url"), params.getString("drama_cover_url").endsWith(".png"))
        assertTrue(params.getString("drama_cover_url"), params.getString("drama_cover_url").contains("user_clip"))
    }

    @Test
    fun job64TheSkeletonPreviewShowsItsSkinsAndActionsAsRows() {
        var roles: List<SpecBoneMaterialElement>? = null
        APIContext.material().queryBoneListBySkinCat(21).onSuccess { roles = it }.execute()
        await { roles != null }
        val role = roles!!.first()
        val element = UserUploadBoneMaterialElement(role.id, role.name, MaterialElementType.BONE_DATA, role.value)
        element.skin_spec = role.skin_spec
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BoneFramePreviewRouteUtil.routeToPreview(from, element, 0, BoneFramePreviewPurpose.PREVIEW)
        val preview = StandInBackend.start(shadowOf(from).nextStartedActivity)
        val skins = preview.findViewById<RecyclerView>(R.id.skin_recycler_view)
        val actions = preview.findViewById<RecyclerView>(R.id.action_recycler_view)
        await { (actions.adapter?.itemCount ?: 0) > 0 && (skins.adapter?.itemCount ?: 0) > 0 }
        for (list in listOf(skins, actions)) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 300)
            assertTrue(list.childCount > 0)
        }
    }

    /** A new scene on the stage, opened by its route as the create dialog's "start" does. */
    private fun openNewScene(): StageActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        StageBoardRouteUtil.prepareAndRouteToStageBoard(host, "my scene", BoardSize.SIZE_720P_VERTICAL)
        var started: Intent? = null
        await { started = shadowOf(host).nextStartedActivity; started != null }
        val stage = StandInBackend.start(started!!) as StageActivity
        await { stage.componentProvider != null || stage.isFinishing }
        return stage
    }

    private fun shown(root: View, id: Int): List<View> = when {
        !root.isShown -> emptyList()
        root.id == id -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { shown(root.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun job60TheTextStylePanelShowsItsStylesAsRowsAndAPickedColourColoursTheText() {
        val stage = openNewScene()
        // the user adds a text, types it and confirms: the text's style panel opens
        stage.findViewById<View>(R.id.composer_buttons_show_hide_button).performClick()
        stage.findViewById<View>(R.id.text_menu_ib).performClick()
        await { stage.findViewById<View>(R.id.edit_layout).visibility == View.VISIBLE }
        stage.findViewById<EditText>(R.id.edit_input_et).setText("hello")
        stage.findViewById<View>(R.id.edit_position_iv).performClick()
        val styles = { shown(stage.window.decorView, R.id.text_style_rv).firstOrNull() as RecyclerView? }
        await(20, Duration.ofMillis(50)) { (styles()?.adapter?.itemCount ?: 0) > 0 }
        val list = styles()!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        assertTrue(list.childCount > 0)
        // the panel's colour row (its first row): a swatch colours the text in the colour it shows, and is marked
        val swatch = list.getChildAt(0).findViewById<ViewGroup>(R.id.color_container).getChildAt(1) as RectangleColorView
        swatch.performClick()
        val text = stage.componentProvider!!.provideBoardSurfaceView().actionController().getSelectElement() as TextElement
        // a word-art text takes it on its top layer
        assertEquals("#FE0300", text.queryWordArtAttr().lastOrNull()?.color ?: text.textColor)
        assertEquals(Color.parseColor("#FE0300"), swatch.fillPaint.color)
        assertTrue(swatch.hasBorder)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job60AWordArtLayersOuterGlowIsDrawnApartFromANormalOne() {
        // the same text drawn as the stage draws it, with a word-art layer that glows normal, then outer
        val drawn = listOf(PaintBlur.NORMAL, PaintBlur.OUTER).map { type ->
            val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
            val layer = WordArtAttr().apply { blurMaskAttr = WordArtBlurMaskAttr().apply { blurType = type; radius = 12f } }
            TextDrawUtil.drawMultiLineText("Hi", Canvas(bitmap), 20f, 20f, 260f, 160f, 100f, 1f, 1f, 0.2f,
                TextPaint().apply { textSize = 100f }, Paint(), TextDrawUtil.DIRECT_LEFT_TOP, listOf(layer), 1f)
            bitmap
        }
        assertFalse(drawn[0].sameAs(drawn[1]))
    }

    @Test
    fun job60TheBackgroundColourDialogLightensThePickedColourByEachCirclesWhite() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var picked: Int? = null
        // as the stage opens it for a colour background
        ColorPickUtil.showPickColorDialog(host, "background", Color.WHITE) { picked = it }
        val dialog = ShadowDialog.getLatestDialog()
        // the user taps the red swatch; the first circle (white at alpha 0x1A over it) is chosen, then OK
        dialog.findViewById<HorizontalColorPickView>(R.id.bottom_colors_pick).colorContainer.getChildAt(5).performClick()
        dialog.findViewById<View>(R.id.colors_ok).performClick()
        // #D43026 lightened by 26/255 of white
        assertEquals(Color.rgb(216, 69, 60), picked)
    }

    @Test
    fun job68AFailedExtractionShowsItsReasonOnTheStage() {
        StandInBackend.signIn()
        val stage = openNewScene()
        // a task left from an earlier start is followed again; the server knows no such task, so it fails
        ServiceContext.boneActionExtraction().acceptOldTask(TaskItem().apply { task_id = "987654"; create_time = System.currentTimeMillis() })
        val tip = stage.queryGlobalView()
        await(20, Duration.ofMillis(200)) { tip.findViewById<View>(R.id.fail_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, tip.findViewById<View>(R.id.fail_layout).visibility)
        assertTrue(tip.findViewById<TextView>(R.id.fail_tip_text_view).text.isNotEmpty())
        // the failed tip offers "try again", not the finished tip's "view"
        assertTrue(tip.findViewById<View>(R.id.try_again_text_view).isShown)
        assertFalse(tip.findViewById<View>(R.id.goto_view_text_view).isShown)
    }

    @Test
    fun job68AFinishedExtractionPutsItsRoleOnTheStage() {
        StandInBackend.signIn()
        val stage = openNewScene()
        // a Cat's "action from video": the video goes up and its capture is followed until the server has it
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "dance.mp4").apply { writeBytes(ByteArray(2_000)) }
        ServiceContext.boneActionExtraction().upload(LocalFileDesc.create("file://" + video.path, video.path), "dance", 2).execute()
        val tip = stage.queryGlobalView()
        await(30, Duration.ofMillis(500)) { tip.findViewById<View>(R.id.finished_layout).visibility == View.VISIBLE }
        // the tip's "view" puts the Cat on the scene, selected, and gives it the captured action
        tip.findViewById<View>(R.id.goto_view_text_view).performClick()
        val board = stage.componentProvider!!.provideBoardSurfaceView()
        val cat = { board.actionController().getSelectElement() as? HuoChaiRenElement }
        await(20) { cat()?.queryAnimationActionList()?.any { it.name == "dance" } == true }
        assertEquals(2L, cat()!!.queryBoneDesc().id)
        assertTrue(cat()!!.queryAnimationActionList().any { it.name == "dance" })
    }

    @Test
    fun job68ARolesAutoAddedActionIsBuiltMarkedAsAutoAdded() {
        // a role's default action, built as the stage builds it when the role is put on the scene; an extracted action
        // later replaces the role's actions so marked
        val walk = BoneAnimationMaterialElement(7, "walk", MaterialElementType.BONE_ANIMATION, "walk")
        val action = BoneAnimationCreateUtil.bindToForAutoAdd(walk, BoneAnimationActionCreator(), "").build()
        assertEquals(BoneAnimationAttributeValues.ADD_TYPE_AUTO, action.add_type)
    }

    @Test
    fun job98TheOlderShareScreenSavesTheVideoToTheCameraFolder() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "work.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val params = com.alibaba.fastjson.JSONObject(mapOf<String, Any>("album_path" to "", "video_path" to video.absolutePath,
            "video_url" to "", "title" to "Lost cat", "work_id" to "42")).toJSONString()
        val share = StandInBackend.open(OldLightWorkShareActivity::class.java, params)
        await(5, Duration.ofMillis(100)) { share.findViewById<View>(R.id.save_success_label).visibility == View.VISIBLE }
        // the saved label tells the user the video is in the album: the camera folder holds its copy
        val copy = SystemShareAgent.getSystemShareFile("42", share.videoUrl, "mp4")
        assertTrue(copy.exists())
        assertEquals(64L, copy.length())
    }

    @Test
    fun job98AVideoThatCannotBeCopiedLeavesNoEmptyCopyInTheCameraFolder() {
        val gone = File(RuntimeEnvironment.getApplication().cacheDir, "gone.mp4")
        val params = com.alibaba.fastjson.JSONObject(mapOf<String, Any>("album_path" to "", "video_path" to gone.absolutePath,
            "video_url" to "", "title" to "Lost cat", "work_id" to "43")).toJSONString()
        val share = StandInBackend.open(OldLightWorkShareActivity::class.java, params)
        await(5, Duration.ofMillis(100)) { share.findViewById<View>(R.id.save_success_label).visibility == View.VISIBLE }
        // nothing was copied: the camera folder holds no empty file that a later save would take for the saved video
        assertFalse(SystemShareAgent.contains("43", share.videoUrl, "mp4"))
    }
}
