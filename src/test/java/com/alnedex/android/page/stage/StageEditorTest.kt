package com.alnedex.android.page.stage

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.page.stage.ui.script.BlessScriptCreateActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Stage editor screens opened through the app's routes: the phone case order's phone picker (job 57).
 * Needs the app's assets (src/main/assets) in the resource apk the tests load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StageEditorTest {

    @Before
    fun setUp() {
        StandInBackend.startApp()
    }

    @Test
    fun job57ThePhonePickerHandsTheChosenModelBackToTheCaseOrder() {
        // the case order asks for the phone as PhoneShellBuyProxy does: this phone's brand, an unknown model
        val order = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.goWithParamsForResult(order, "/phone/type/select",
            JsonMapUtil.jsonMapOf("brand" to "HUAWEI", "model" to "P40"), BlessScriptCreateActivity.PHONE_TYPE_RESULT)
        val started = shadowOf(order).nextStartedActivityForResult
        assertEquals(BlessScriptCreateActivity.PHONE_TYPE_RESULT, started.requestCode)
        val picker = start(started.intent)

        // the models of the brand passed in, from assets/phone/phone_model.json
        val models = picker.findViewById<RecyclerView>(R.id.phone_model_rv)
        await { (models.adapter?.itemCount ?: 0) > 0 && models.childCount > 0 }
        val first = models.getChildAt(0).findViewById<TextView>(R.id.phone_model_tv)
        val model = first.text.toString()
        models.getChildAt(0).performClick()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("HUAWEI", shadowOf(picker).resultIntent.getStringExtra("phone_brand"))
        assertEquals(model, shadowOf(picker).resultIntent.getStringExtra("phone_model"))
    }
}
