package com.alnedex.android.style.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.ui.publish.PublishInfoActivity
import com.alnedex.android.style.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.start
import com.lcw.library.imagepicker.ImagePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Jobs 71 and 69 under the app's MainApplication: a cover picked on the publish form is shown for cropping, and its crop goes on as the work's cover. */
@RunWith(RobolectricTestRunner::class)
// An own sandbox for MainApplication: its onTerminate, which Robolectric calls after each test, shuts an executor other tests share.
@Config(instrumentedPackages = ["com.callevex.android.every.director.deeplink"])
// the start command's graphics, under which the picked file is decoded for real
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoverCropTest {

    @get:Rule val backend = StandInBackend.rule()

    private val theme = com.brinotia.pieces.R.style.AppTheme // the manifest's

    @Before
    fun setUp() {
        // androidx's FileProvider keeps the folders of the first test that used it; the crop is shared from this test's folders
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** The publish form, with [file] picked as its cover; the crop page it opens, and how. */
    private fun pickCover(file: File): Triple<PublishInfoActivity, Intent, Activity> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PublishInfoActivity.goPublishPage(from, PlayScriptDetail().apply { id = 7; title = "Lost cat" })
        val form = start(shadowOf(from).nextStartedActivity, theme) as PublishInfoActivity
        form.findViewById<View>(com.alnedex.android.page.stage.R.id.cover_ly).performClick()
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, arrayListOf(file.absolutePath)))
        val clipStart = shadowOf(form).nextStartedActivityForResult.intent
        return Triple(form, clipStart, start(clipStart, theme))
    }

    @Test
    fun job71ThePickedCoverIsCroppedAndGoesOnAsTheWorksCover() {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "cover.png")
        ImageIO.write(BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png", picture)
        val (form, clipStart, clip) = pickCover(picture)
        await { clip.findViewById<View>(R.id.loading_ly).visibility == View.GONE }
        val shown = (clip.findViewById<View>(R.id.clipViewLayout) as android.view.ViewGroup).getChildAt(0) as ImageView
        assertNotNull("the crop page shows no picture", shown.drawable)

        clip.findViewById<View>(R.id.cp_topbar_next).performClick()
        await { clip.isFinishing }
        shadowOf(form).receiveResult(clipStart, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)
        assertNotNull(form.findViewById<ImageView>(com.alnedex.android.page.stage.R.id.cover_iv).drawable)
        form.findViewById<EditText>(com.alnedex.android.page.stage.R.id.desc_et).setText("Two kids look for a cat")
        form.findViewById<View>(com.alnedex.android.page.stage.R.id.pb_topbar_submit).performClick()
        val cover = JSON.parseObject(shadowOf(form).nextStartedActivity.getStringExtra("ROUTE_PARAM")).getString("drama_cover_url")
        // the video page uploads a content:// cover as the work's cover
        assertTrue(cover, cover.startsWith("content://") && cover.contains("user_clip"))
    }

    @Test
    fun aPickedPictureThatIsGoneLeavesTheCropPageOnNextWithoutACrop() {
        val (_, _, clip) = pickCover(File(RuntimeEnvironment.getApplication().cacheDir, "deleted.png"))
        clip.findViewById<View>(R.id.cp_topbar_next).performClick()
        assertTrue(clip.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clip).resultCode)
        assertNull(shadowOf(clip).resultIntent)
    }
}
