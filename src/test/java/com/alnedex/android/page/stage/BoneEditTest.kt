package com.alnedex.android.page.stage

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.provider.IFileProvider
import com.alnedex.android.basics.ui.swipe.SwipeLayout
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.ActionResource
import com.alnedex.android.page.stage.ui.bone.action.edit.BoneFrameEditActivity
import com.alnedex.android.page.stage.ui.bone.action.edit.cmpt.IFrameEditComponentOwner
import com.alnedex.android.page.user.user.action.UserActionActivity
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnovik.piecesbone.entity.IkConstraint
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        StandInBackend.select()
        StandInBackend.startApp()
        saved = StandInBackend.useFileUris()
    }

    private lateinit var saved: IFileProvider

    @After
    fun signOut() {
        StandInBackend.signOut()
        FileProviderHolder.fileProvider = saved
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
        val list = open(UserActionActivity::class.java)
        val rows = { list.supportFragmentManager.fragments.firstOrNull()?.view as? RecyclerView }
        await { (rows()?.adapter?.itemCount ?: 0) > 1 }
        rows()!!.measure(1080, 1920); rows()!!.layout(0, 0, 1080, 1920)
        rows()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.swipelayout).surfaceView.performClick()
        val intent = nextStarted(list)
        assertEquals(BoneFrameEditActivity::class.java.name, intent!!.component!!.className)
        val editor = start(BoneFrameEditActivity::class.java, intent)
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

    @Test
    fun job63AnActionsIkKeysAreKeptWhenItIsOpenedForEditing() {
        signIn()
        var id: Any? = null
        APIContext.boneAnimation().uploadBoneAnimeDataWithType("jump", System.getProperty("pieces.backend") + "/static/act-jump.json", 1, 2, 1)
            .onSuccess { id = it }.execute()
        await { id != null }
        val list = open(UserActionActivity::class.java)
        val rows = { list.supportFragmentManager.fragments.firstOrNull()?.view as? RecyclerView }
        await { (rows()?.adapter?.itemCount ?: 0) > 1 }
        rows()!!.measure(1080, 1920); rows()!!.layout(0, 0, 1080, 1920)
        rows()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.swipelayout).surfaceView.performClick()
        val editor: IFrameEditComponentOwner = start(BoneFrameEditActivity::class.java, nextStarted(list)!!)
        val cat = { editor.componentProvider.provideBoardSurfaceView().actionController().getSelectElement() as? HuoChaiRenElement }
        await { cat()?.requestHelper()?.getEditActionManger()?.queryEditBoneAnimationAction() != null }
        // the Cat given a leg IK, and an action that keys it bent at 0 and straight at 1, opened for editing
        val helper = cat()!!.requestHelper()
        helper.querySkeleton().ikConstraints.add(IkConstraint("legF2", listOf("legF1"), true, "legIk", 1f))
        val kick = BoneAnimationActionCreator().setInfo(9, "kick", "")
            .setAnimationData("""{"name":"kick","d":1,"bones":{"legF1":{"r":{"l":[{"t":0,"a":0},{"t":1,"a":-30}]}}},"ik":{"legIk":{"l":[{"t":0,"bend":true},{"t":1,"bend":false}]}}}""")
            .buildAndInstall(helper.querySkeleton())
        assertTrue(helper.animationController().prepareEditAnimationByData(kick))
        val ik = helper.getEditActionManger().queryEditBoneAnimationAction()!!.animation.animationData.ikConstraintTimelines["legIk"]!!
        assertEquals(listOf(true, false), ik.ikTimelineDataList.map { it.isBend })
    }
}
