package com.alnedex.android.page.stage

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.page.group.PageGroupModule
import com.alnedex.android.page.stage.ui.script.BlessScriptCreateActivity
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

/**
 * Stage editor screens opened through the app's routes: the phone case order's phone picker (job 57).
 * Needs the app's assets (src/main/assets) in the resource apk the tests load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StageEditorTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        // the app's start (MainApplication, LauncherTaskForApplication.onAppCreate) in this order
        com.callevex.android.inner.ServiceRegistry.serializer = com.callevex.android.inner.JsonSerializer()
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        PlayLibraryModule.init(RuntimeEnvironment.getApplication(), "test")
        PageGroupModule.install(RuntimeEnvironment.getApplication())
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun job57ThePhonePickerHandsTheChosenModelBackToTheCaseOrder() {
        // the case order asks for the phone as PhoneShellBuyProxy does: this phone's brand, an unknown model
        val order = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.goWithParamsForResult(order, "/phone/type/select",
            JsonMapUtil.jsonMapOf("brand" to "HUAWEI", "model" to "P40"), BlessScriptCreateActivity.PHONE_TYPE_RESULT)
        val started = shadowOf(order).nextStartedActivityForResult
        assertEquals(BlessScriptCreateActivity.PHONE_TYPE_RESULT, started.requestCode)
        val controller = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val picker = controller.setup().get()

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
