/*
 * Checks the signed-in user's own skeleton actions and skins, which are grouped into one tab per
 * skeleton. The upload tests call the API directly, then open the list page and read the first
 * tab's title and row count through firstTab. The replace test builds a skin from a queried
 * skeleton and opens the skin editor through the router. It saves the skin as new, reopens it from
 * "my skins", and saves it again over itself with the replace button. Finally it checks that
 * reopening still delivers the same skin URL. The file provider is swapped for file URIs during
 * that test and put back in finally.
 */
package com.alnedex.android.page.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.ui.swipe.SwipeLayout
import com.alnedex.android.basics.ui.widget.SpecViewTabLayout
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.page.user.user.action.UserActionActivity
import com.alnedex.android.page.user.user.skin.UserSkinActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 35 and 36 (with 65, the skin editor): the signed-in user's own skeleton actions and skins, one tab per skeleton, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserResourceScreensTest {

    @get:Rule val backend = StandInBackend.rule()

    /** The first tab's title and the number of rows its page lists (less the load-more footer). */
    private fun firstTab(activity: FragmentActivity): Pair<String, Int> {
        val tabs = activity.findViewById<SpecViewTabLayout>(R.id.content_tab_layout)
        // Waits until at least one skeleton tab exists.
        await { tabs.tabCount > 0 }
        // Reads the item count of the RecyclerView that is the first fragment's root view; this is
        // 0 while there is no fragment or adapter yet.
        val rows = { (activity.supportFragmentManager.fragments.firstOrNull()?.view as? RecyclerView)?.adapter?.itemCount ?: 0 }
        await { rows() > 0 }
        // Subtracts one for the load-more footer; for example, an item count of 2 means one listed
        // row.
        return tabs.getTabAt(0)!!.text.toString() to rows() - 1
    }

    @Test
    fun job35AnUploadedActionIsListedUnderItsSkeleton() {
        signIn()
        var id: Any? = null
        // The upload must land under a skeleton whose tab is titled "Person" and holds exactly one
        // row.
        APIContext.boneAnimation().uploadBoneAnimeDataWithType("wave", "http://127.0.0.1/wave.json", 0, 1, 0).onSuccess { id = it }.execute()
        await { id != null }
        assertEquals("Person" to 1, firstTab(open(UserActionActivity::class.java)))
    }

    @Test
    fun job36AnUploadedSkinIsListedUnderItsSkeleton() {
        signIn()
        var id: Long? = null
        // The skin upload is expected to be listed alone under the "Cat" tab.
        APIContext.boneSkin().uploadBoneSkinDataWithType("tabby", "http://127.0.0.1/tabby.zip", "", 0, 2).onSuccess { id = it }.execute()
        await { id != null }
        assertEquals("Cat" to 1, firstTab(open(UserSkinActivity::class.java)))
    }

    private fun skinData(editor: Intent) =
        JSON.parseObject(editor.getStringExtra("ROUTE_PARAM")).getJSONObject("skin_content_router").getString("url")

    /** The skin editor opened on [intent] saves its skin: [button] of the name dialog (a new skin, or "replace" when editing one of mine). */
    private fun saveInEditor(intent: Intent, button: Int) {
        // Waits until the editor's skin pager has pages, then taps done, which opens the name
        // dialog.
        val editor = start(intent)
        await { (editor.findViewById<ViewPager>(R.id.skin_list_view_pager).adapter?.count ?: 0) > 0 }
        editor.findViewById<View>(R.id.done_tv).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_text).setText("my skin")
        // Both lookups go to the latest dialog, which is the name dialog opened by done_tv.
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        // Passes 20 to await, giving the save and the finish more time than the plain calls
        // elsewhere.
        await(20) { editor.isFinishing }
    }

    @Test
    fun job36AReplacedSkinReopensWithItsSkinData() {
        StandInBackend.startApp()
        signIn()
        // useFileUris returns the previous file provider, and the finally block restores it even
        // when an assert fails.
        val saved = StandInBackend.useFileUris()
        try {
            var roles: List<SpecBoneMaterialElement>? = null
            APIContext.material().queryBoneListBySkinCat(21).onSuccess { roles = it }.execute()
            await { roles != null }
            var content: SkinContentDesc? = null
            // The skin content is built from the first skeleton's skin_spec and is needed before
            // the editor can be routed to.
            BoneSkinCreateUtil.createSkinContentByMaterial(roles!!.first().skin_spec).onSuccess { content = it }.execute()
            await { content != null }
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The two params are bone_desc and skin_content_router; skinData later reads the url
            // inside skin_content_router.
            RouterHolder.ROUTER.goWithParams(from, "/stage/skin/make", JsonMapUtil.jsonMapOf(
                "bone_desc" to BoneDescUtil.createByMaterial(roles!!.first()), "skin_content_router" to SkinContentDescCreator.toRouter(content!!)))
            // confirm_tv saves the skin as a new one.
            saveInEditor(shadowOf(from).nextStartedActivity, R.id.confirm_tv)
            // my skins: tapping the skin opens it in the editor, where it is saved over itself
            val mine = open(UserSkinActivity::class.java)
            // Used here only to wait until the list of skins has loaded.
            firstTab(mine)
            val rows = mine.supportFragmentManager.fragments.first().view as RecyclerView
            // Lays the list out, taps the surface view of row 0's SwipeLayout, and returns the
            // intent the page started; it can run more than once.
            val openFirst = {
                rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
                rows.layout(0, 0, 720, 1280)
                rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.swipelayout).surfaceView.performClick()
                nextStarted(mine)
            }
            val opened = openFirst()!!
            // confirm_right_tv saves the reopened skin over itself.
            saveInEditor(opened, R.id.confirm_right_tv)
            // opened again, the replaced skin still comes with its skin data (the replace sent its new cover)
            assertEquals(skinData(opened), skinData(openFirst()!!))
        } finally {
            FileProviderHolder.fileProvider = saved
        }
    }
}
