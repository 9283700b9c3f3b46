/*
 * Robolectric tests that open screens through the app's router and check what each one lists or
 * starts, with every test running under the rule from StandInBackend. route registers a path,
 * navigates from a blank launcher activity and starts the screen from the intent the launcher
 * recorded. nodes lays out a view tree and gathers its Compose semantics nodes, so a Compose item
 * can be found by its text and clicked. Each test awaits its screen's asynchronous load before
 * asserting, and the talk and scene tests read their results from the ROUTE_PARAM JSON of the next
 * started intent.
 */
package com.brinotia.threedimen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alnedex.android.page.main.ui.material.prop.ThreeDimenProActivity
import com.alnedex.android.page.main.ui.material.scene.ThreeDimenSceneActivity
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.PageRouter
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.inner.ThreeDimenPropFragment
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The 3D material screens and the AI talk: album props (job 79), the AI scene picker (80), a talk to its 3D show (90). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreeDimenScreensTest {

    @get:Rule val backend = StandInBackend.rule()

    @Before
    fun setUp() {
        // Set before every test, ahead of any screen being opened.
        ServiceRegistry.serializer = JsonSerializer()
    }

    /** Goes to [path] from a blank page as the app's screens do, and opens the screen it starts. */
    private fun <T : Activity> route(cls: Class<T>, path: String, param: String?): T {
        // Registers cls under path before navigate is called, so the route exists when the
        // launcher follows it.
        RouterHolder.ROUTER.register(path, cls)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With a null param the two-argument navigate is used; otherwise the param text is passed
        // on, for example "2" in the prop test.
        if (param == null) PageRouter.instance.navigate(launcher, path) else PageRouter.instance.navigate(launcher, path, param)
        // Robolectric's shadow records the started intent instead of launching it, and
        // nextStartedActivity takes that recorded intent.
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        return start(cls, intent)
    }

    @Test
    fun job79ThePropPageListsTheAlbumMaterialsOfItsType() {
        // The material sheet's "more" button opens the page with the album type as text ("2").
        val page = route(ThreeDimenProActivity::class.java, "/create/three_dimen/album/prop", "2")
        // single() fails the test if the page holds no ThreeDimenPropFragment or more than one.
        val fragment = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ThreeDimenPropFragment>().single()
        // The items arrive asynchronously, so the test polls until the list is filled before
        // reading names or visibilities.
        await { fragment.mProxy.items.isNotEmpty() }
        assertEquals(listOf("Lamp", "Chair"), fragment.mProxy.items.map { it.name })
        assertEquals(View.GONE, fragment.mProxy.binding.progressBar.visibility)
        assertEquals(View.GONE, fragment.mProxy.binding.contentLayout.visibility)
    }

    /** The Compose nodes under [root], laid out on a phone-sized screen. */
    private fun nodes(root: View): List<SemanticsNode> {
        // Measuring and laying out at 1080 by 1920 first gives the Compose content a size, so its
        // items are composed before the semantics tree is read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // Flattens a node and all of its descendants, parent first.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // Every view is visited, and each ViewRootForTest adds its unmerged tree, so a text node
        // and its clickable ancestor stay separate nodes.
        fun walk(v: View): List<SemanticsNode> = (if (v is ViewRootForTest) all(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(root)
    }

    @Test
    fun job80TheAiScenePickerListsItsScenesAndOpensOneAsASceneAlbum() {
        StandInBackend.letComposeRecompose()
        // Registered so that tapping a scene can open AlbumShowActivity.
        RouterHolder.ROUTER.register("/create/three_dimen/album", AlbumShowActivity::class.java)
        val page = route(ThreeDimenSceneActivity::class.java, "/create/three_dimen/ai/material", null)
        assertEquals("3D场景", page.findViewById<TextView>(R.id.title_tv).text.toString())
        val progress = page.findViewById<View>(R.id.prop_pb)
        // The progress bar going GONE is the sign that the scene list has loaded.
        await { progress.visibility == View.GONE }
        assertEquals(View.GONE, progress.visibility)
        // The server's AI scene; tapped, its album opens to preview scenes (album type 4).
        var scene: SemanticsNode? = null
        // The tree is walked again on each poll because Compose adds the scene item only after its
        // data arrives.
        await { scene = nodes(page.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Living room" } == true }; scene != null }
        // The matched text node need not carry the click itself, so its parents are searched for
        // the first one with OnClick; first() throws if there is none.
        generateSequence(scene) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        val album = nextStarted(page)
        assertEquals(4, JSON.parseObject(album!!.getStringExtra("ROUTE_PARAM")).getIntValue("type"))
    }

    @Test
    fun job90ATwoRoleTalkOpensThe3dShowWithItsLines() {
        // Signs in before the talk page opens.
        signIn(null)
        RouterHolder.ROUTER.register("/create/three_dimen/ai3d", Ai3dshowActivity::class.java)
        val talk = route(ThreeDimenAITalkStartActivity::class.java, "/create/ai/talk/start", null)
        // Waits for loading to end; the two roles checked next come from that load.
        await { !talk.loading.value }
        assertEquals(2, talk.roles.size)

        // The user writes one line for each role and taps generate.
        talk.addTalkLine(0, "Hello")
        talk.addTalkLine(1, "Hi there")
        // Generating should start Ai3dshowActivity, and the intent recorded for it is read next.
        talk.handleGenerate()
        val started = nextStarted(talk)
        assertNotNull("the 3D show is started", started)
        assertEquals(Ai3dshowActivity::class.java.name, started!!.component!!.className)
        val param = JSON.parseObject(started!!.getStringExtra("ROUTE_PARAM"))
        // Each subtitle entry's "text" keeps the order in which the lines were added, role 0
        // first.
        assertEquals(listOf("Hello", "Hi there"), JSON.parseArray(param.getString("subtitle")).map { (it as Map<*, *>)["text"] })
        // roleIdList carries the bone_id of each role, in the same order as talk.roles.
        assertEquals(talk.roles.map { it.bone_id }, JSON.parseArray(param.getString("roleIdList"), Long::class.java))
        assertTrue(JSON.parseObject(param.getString("render")).getJSONArray("cinema_len").isNotEmpty())
    }
}
