/*
 * Drives three stage screens in Robolectric and checks what they show or start. The role square
 * page is opened and its category list is laid out. The publish form is reached through the same
 * intent its static entry method fires, then submitted twice, first without and then with a
 * description. The board preview is started from a default frame element and its time label is
 * read. Route targets are swapped for the empty Page activity, so a started screen is checked only
 * by class name and extras.
 */
package com.alnedex.android.page.stage

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.ui.publish.PublishInfoActivity
import com.alnedex.android.page.stage.ui.preview.StageBoardPreviewActivity
import com.alnedex.android.page.stage.ui.role.square.RoleSquareActivity
import com.alnedex.android.play.stage.core.element.util.FrameElementCreateUtil
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.open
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

/** Stage pages: the role square's category tabs (job 16), the publish form (job 69) and the board preview (job 62). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StageScreensTest {

    /**
     * Empty route target: "/create/video" is mapped to it so the form's next screen can be
     * identified by class name without running that screen.
     */
    class Page : Activity()

    @Before
    fun setUp() {
        /**
         * Runs before every test in this class, ahead of any page being opened.
         */
        StandInBackend.select()
    }

    @Test
    fun job16TheRoleSquareShowsTheServersCategoriesAndTheTwoFixedOnes() {
        val activity = open(RoleSquareActivity::class.java)
        val tabs = activity.findViewById<RecyclerView>(com.brinotia.pieces.R.id.square_cate_info_rv)
        // The ?: 0 keeps the condition false, instead of throwing, while the list has no adapter
        // yet. More than two items means at least one server category arrived besides the two
        // fixed tabs.
        await { (tabs.adapter?.itemCount ?: 0) > 2 }
        assertTrue(tabs.adapter!!.itemCount > 2)
        // the categories are shown as tabs
        tabs.measure(1000, 200); tabs.layout(0, 0, 1000, 200)
        // A RecyclerView creates child views only during layout, so without the measure and layout
        // above childCount would stay 0.
        assertTrue(tabs.childCount > 0)
        // The page hosts at least one fragment as well as the tab list.
        assertTrue(activity.supportFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun job69ThePublishFormNeedsATitleAndDescriptionThenGoesOnToCreateTheVideo() {
        // Registered before submit so the form's route resolves to Page.
        RouterHolder.ROUTER.register("/create/video", Page::class.java)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The id 7 and the title travel to the form: the title fills title_et and the id comes
        // back as drama_id.
        PublishInfoActivity.goPublishPage(from, PlayScriptDetail().apply { id = 7; title = "Lost cat" })
        // Opens the form with the exact intent goPublishPage fired from the plain source activity,
        // under a Material theme.
        val activity = start(PublishInfoActivity::class.java, shadowOf(from).nextStartedActivity,
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertEquals("Lost cat", activity.findViewById<EditText>(R.id.title_et).text.toString())

        // First submit with an empty description must start nothing.
        activity.findViewById<TextView>(R.id.pb_topbar_submit).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        activity.findViewById<EditText>(R.id.desc_et).setText("Two kids look for a cat")
        Thread.sleep(1100) // the submit button ignores a second tap within a second
        activity.findViewById<TextView>(R.id.pb_topbar_submit).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Page::class.java.name, started.component!!.className)
        // ROUTE_PARAM holds the route parameters as a JSON string, parsed here with fastjson.
        val params = JSON.parseObject(started.getStringExtra("ROUTE_PARAM"))
        assertEquals(7L, params.getLongValue("drama_id"))
        assertEquals("Two kids look for a cat", params.getString("desc"))
        // The form finishes itself once it has handed over to the next screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun job62ThePreviewOpensWithTheStagesDuration() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Duration 45000 shows as 00:45, which is 45 seconds, so the value is in milliseconds.
        val stage = FrameElementCreateUtil.createDefaultFrameElement(720f, 1280f, 45000)
        StageBoardPreviewActivity.preview(from, listOf(stage))
        val activity = start(StageBoardPreviewActivity::class.java, shadowOf(from).nextStartedActivity)
        // The label reads start-end as mm:ss, from 00:00 to the stage's end.
        assertEquals("00:00-00:45", activity.findViewById<TextView>(R.id.play_time_tv).text.toString())
    }
}
