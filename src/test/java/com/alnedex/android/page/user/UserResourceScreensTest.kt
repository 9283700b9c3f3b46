package com.alnedex.android.page.user

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.widget.SpecViewTabLayout
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.user.user.action.UserActionActivity
import com.alnedex.android.page.user.user.skin.UserSkinActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.signIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 35 and 36: the signed-in user's own skeleton actions and skins, one tab per skeleton, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserResourceScreensTest {

    @get:Rule val backend = StandInBackend.rule()

    /** The first tab's title and the number of rows its page lists (less the load-more footer). */
    private fun firstTab(activity: FragmentActivity): Pair<String, Int> {
        val tabs = activity.findViewById<SpecViewTabLayout>(R.id.content_tab_layout)
        await { tabs.tabCount > 0 }
        val rows = { (activity.supportFragmentManager.fragments.firstOrNull()?.view as? RecyclerView)?.adapter?.itemCount ?: 0 }
        await { rows() > 0 }
        return tabs.getTabAt(0)!!.text.toString() to rows() - 1
    }

    @Test
    fun job35AnUploadedActionIsListedUnderItsSkeleton() {
        signIn()
        var id: Any? = null
        APIContext.boneAnimation().uploadBoneAnimeDataWithType("wave", "http://127.0.0.1/wave.json", 0, 1, 0).onSuccess { id = it }.execute()
        await { id != null }
        assertEquals("Person" to 1, firstTab(open(UserActionActivity::class.java)))
    }

    @Test
    fun job36AnUploadedSkinIsListedUnderItsSkeleton() {
        signIn()
        var id: Long? = null
        APIContext.boneSkin().uploadBoneSkinDataWithType("tabby", "http://127.0.0.1/tabby.zip", "", 0, 2).onSuccess { id = it }.execute()
        await { id != null }
        assertEquals("Cat" to 1, firstTab(open(UserSkinActivity::class.java)))
    }
}
