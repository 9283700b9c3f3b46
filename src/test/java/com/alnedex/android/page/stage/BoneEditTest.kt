package com.alnedex.android.page.stage

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.provider.IFileProvider
import com.alnedex.android.basics.ui.swipe.SwipeLayout
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.ActionResource
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.group.PageGroupModule
import com.alnedex.android.page.stage.ui.bone.action.edit.BoneFrameEditActivity
import com.alnedex.android.page.user.user.action.UserActionActivity
import com.callevex.android.library.PlayLibraryModule
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 63: a user's bone action opened from their action list, edited in the frame editor and saved as a new action
 * on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BoneEditTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
        // the app's start (MainApplication, LauncherTaskForApplication.onAppCreate) in this order
        com.callevex.android.inner.ServiceRegistry.serializer = com.callevex.android.inner.JsonSerializer()
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        PlayLibraryModule.init(RuntimeEnvironment.getApplication(), "test")
        PageGroupModule.install(RuntimeEnvironment.getApplication())
        // The app's start hands over its file provider; here plain file uris stand in for it.
        saved = FileProviderHolder.fileProvider
        FileProviderHolder.fileProvider = object : IFileProvider {
            override fun getUriForFile(file: File): Uri? = Uri.fromFile(file)
        }
    }

    private lateinit var saved: IFileProvider

    @After
    fun signOut() {
        UserService.instance().setCurrentUser(LoginUserInfo())
        FileProviderHolder.fileProvider = saved
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun signIn() {
        var user: LoginUserInfo? = null
        APIContext.login().wechatLogin(JSONObject(mapOf<String, Any>("openid" to "test-" + System.nanoTime(), "nickname" to "tester")))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)
    }

    /** The user's actions (res_type 1) of the Cat skeleton (type 2), as the action list's page asks for them. */
    private fun catActions(): ActionResource {
        var list: ActionResource? = null
        APIContext.resourceAPI().userResourceBySkeleton(1, 2).onSuccess { list = it }.execute()
        await { list != null }
        return list!!
    }

    @Test
    fun job63AnActionEditedFromTheUsersListIsSavedAsANewAction() {
        signIn()
        // an action the user saved earlier for the Cat skeleton, its data the stand-in's jump action
        var id: Any? = null
        APIContext.boneAnimation().uploadBoneAnimeDataWithType("jump", System.getProperty("pieces.backend") + "/static/act-jump.json", 1, 2, 1)
            .onSuccess { id = it }.execute()
        await { id != null }
        // the action list: tapping the row opens the frame editor by its route
        val list = Robolectric.buildActivity(UserActionActivity::class.java, Intent(RuntimeEnvironment.getApplication(), UserActionActivity::class.java))
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        val rows = { list.supportFragmentManager.fragments.firstOrNull()?.view as? RecyclerView }
        await { (rows()?.adapter?.itemCount ?: 0) > 1 }
        rows()!!.measure(1080, 1920); rows()!!.layout(0, 0, 1080, 1920)
        rows()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.swipelayout).surfaceView.performClick()
        var intent: Intent? = null
        await { shadowOf(list).nextStartedActivity?.also { intent = it } != null }
        assertEquals(BoneFrameEditActivity::class.java.name, intent!!.component!!.className)
        val editor = Robolectric.buildActivity(BoneFrameEditActivity::class.java, intent)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        // the action's frames fill the frame bar: its data frames and the "add" placeholder
        val frames = editor.findViewById<RecyclerView>(R.id.bone_frame_recycler_view)
        await { (frames?.adapter?.itemCount ?: 0) > 1 }
        assertTrue((frames?.adapter?.itemCount ?: 0) > 1)
        // save: the name dialog offers a new action or overwriting; the user names it and takes "new action"
        editor.findViewById<View>(R.id.save_action_frame_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_text).setText("jump twice")
        dialog.findViewById<View>(R.id.confirm_left_tv).performClick()
        await { editor.isFinishing }
        assertTrue(editor.isFinishing)
        // the new action is listed beside the first under the skeleton it was made for
        assertEquals(listOf("jump", "jump twice"), catActions().list.map { it.name }.sorted())
    }
}
