/*
 * Checks how the style page reads its ROUTE_PARAM JSON. With an img_uri it decodes the picture
 * behind that uri, then hides its progress bar and holds both a bitmap and a cover. With an empty
 * object it keeps style type 0 and has neither. Each test runs under a plain Application, so the
 * app context that the page reads its style names through is set by hand before every test.
 */
package com.alnedex.android.style.ui

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.style.R
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.start
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StylePageActivityTest {

    @Before
    fun appContext() {
        // MainApplication sets it at start; the style names are read through it
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
    }


    @Test
    fun aLocalPictureIsLoadedAndShownForStyling() {
        val uri = Uri.parse("content://style.test/picture.png")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The theme is set and the picture's stream registered before setup, so both are in place
        // when setup creates the activity and its load begins.
        val activity = Robolectric.buildActivity(StylePageActivity::class.java,
            Intent().putExtra("ROUTE_PARAM", "{\"img_uri\":\"$uri\",\"style_type\":1}")).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            shadowOf(it.get().contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        }.setup().get()
        assertEquals(1, activity.styleType)

        // the picture is decoded off the main thread, then shown and the progress bar hidden
        val progress = activity.findViewById<ProgressBar>(R.id.st_pb)
        await(5) { progress.visibility != View.VISIBLE }
        // Hidden here means INVISIBLE rather than GONE, so the bar still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, progress.visibility)
        assertNotNull(activity.bitmap)
        assertNotNull(activity.getCover())
    }

    @Test
    fun withoutAPictureThereIsNothingToSave() {
        val activity = start(StylePageActivity::class.java, Intent().putExtra("ROUTE_PARAM", "{}"), androidx.appcompat.R.style.Theme_AppCompat)
        // With no style_type in the JSON the type stays 0, and with no img_uri there is no picture
        // to decode.
        assertEquals(0, activity.styleType)
        assertNull(activity.bitmap)
        assertNull(activity.getCover())
    }
}
