/*
 * Runs three screens under Robolectric and checks what each one shows or starts. The lesson
 * fragment's link must route to the inner web page. The Spine upload form must show validation
 * toasts and filter the price. The web activity must load the url given in its route parameter.
 * Results are read from Robolectric shadows: the next started intent, the latest toast and the web
 * view's last loaded url.
 */
package com.alnedex.android.page.main

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.page.main.spine.SpineFileActivity
import com.alnedex.android.page.main.ui.discovery2.lesson.LessonFragment
import com.alnedex.android.page.main.web.WebActivity
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouteHelpUtil
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Main-tab pages: tutorials (job 11), Spine upload (67), a plain web page (100). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainPagesTest {

    /**
     * Empty activity registered as the /inner/web target, so the started intent's class can be
     * compared with it.
     */
    class Page : Activity()

    @Before
    fun setUp() {
        /**
         * Runs before each test, so the holder has the Robolectric application before any screen
         * is built.
         */
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun job11ALessonLinkOpensInTheInnerWebPage() {
        RouterHolder.ROUTER.register("/inner/web", Page::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LessonFragment.newInstance()
        // Checked before attaching: newInstance itself puts HOME_URL into the arguments under
        // home_url.
        assertEquals(LessonFragment.HOME_URL, fragment.requireArguments().getString("home_url"))
        // commitNow attaches the fragment at once, giving it a host activity to start the link
        // from.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.viewUrlAtNewPage("https://h5.app.example/lesson/1.html")

        val started = shadowOf(host).nextStartedActivity
        assertEquals(Page::class.java.name, started.component!!.className)
        // The route's url parameter must carry the lesson link unchanged.
        assertEquals("https://h5.app.example/lesson/1.html", RouteHelpUtil.getRouteMapParam(started)["url"])
    }

    @Test
    fun job67ASkinIsNotUploadedBeforeItsThreeSpineFilesAreChosen() {
        val activity = open(SpineFileActivity::class.java)
        val submit = activity.findViewById<TextView>(R.id.submit_tv)
        // First tap with price and name empty: the toast asks for the price.
        submit.performClick()
        assertEquals(activity.getString(R.string.spine_input_price), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.price_edit_text).setText("6")
        activity.findViewById<EditText>(R.id.name_edit_text).setText("knight")
        Thread.sleep(1100) // the submit button ignores a second tap within a second
        // Price and name are now filled but no Spine file is chosen, so the toast reports the
        // missing file.
        submit.performClick()
        assertEquals(activity.getString(R.string.spine_lost_file), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job67ThePriceTypedForTheSkinKeepsOnlyTheDigitsTheUploadParses() {
        val price = open(SpineFileActivity::class.java).findViewById<EditText>(R.id.price_edit_text)
        // Typing 1, x, 2, period, 5 must drop the x and the period, leaving 125.
        for (key in intArrayOf(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5)) {
            price.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            price.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        assertEquals("125", price.text.toString()) // the upload runs Integer.parseInt on it
    }

    @Test
    fun job100TheWebPageLoadsTheRoutesUrl() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("ROUTE_PARAM", """{"url":"https://h5.app.example/activity.html"}""")
        val activity = start(WebActivity::class.java, intent)
        // The url comes from the JSON in the ROUTE_PARAM extra.
        assertEquals("https://h5.app.example/activity.html", shadowOf(activity.webView).lastLoadedUrl)
    }
}
