/*
 * Hosts bone frame editing: onCreate builds the intent data, event handler, draw data and draw
 * manager, then starts loading. Loading runs in stages: parse the intent, then load bone data,
 * then load the bone action, with each stage starting only from the success callback of the one
 * before. The event handler is told when each stage completes. Child components reach the surface
 * view, event handler and transparent bar through the componentProvider this activity exposes as
 * IFrameEditComponentOwner.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit

import android.os.Bundle
import android.widget.FrameLayout

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.edit.cmpt.IFrameEditComponentOwner
import com.alnedex.android.page.stage.ui.bone.action.edit.cmpt.IFrameEditComponentProvider
import com.alnedex.android.page.stage.ui.bone.action.edit.data.BoneDrawData
import com.alnedex.android.page.stage.ui.bone.action.edit.data.BoneFrameEditIntentData
import com.alnedex.android.page.stage.ui.bone.action.edit.draw.BoardDrawManager
import com.alnedex.android.page.stage.ui.bone.action.edit.event.EventHandler
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneFrameEditActivity : AppCommonActivity(), IFrameEditComponentOwner {

    private lateinit var mIntentData: BoneFrameEditIntentData

    private lateinit var mEventHandler: EventHandler

    private lateinit var mDrawManger: BoardDrawManager

    /**
     * Built from the event handler and intent data, and used by both the draw manager and the
     * loading steps.
     */
    private lateinit var boneDrawData: BoneDrawData

    private lateinit var mCmptProvider: IFrameEditComponentProvider


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bone_frame_edit)

        mIntentData = BoneFrameEditIntentData()

        // The handler must exist before BoneDrawData, which takes it as a constructor argument.
        // onActivityCreate runs before any intent has been parsed.
        mEventHandler = EventHandler(this, mIntentData).also { it.onActivityCreate() }

        boneDrawData = BoneDrawData(mEventHandler, mIntentData)

        mDrawManger = BoardDrawManager(
            findViewById(R.id.board_surface_view),
            boneDrawData
        ).also { it.init() }

        // The anonymous provider reads the fields when called, not when it is created.
        // provideTransparentBar looks up the view again on every call.
        mCmptProvider = object : IFrameEditComponentProvider {

            override fun provideBoardSurfaceView(): BoardSurfaceView {
                return mDrawManger.boardSurfaceView
            }

            override fun provideEventHandler(): EventHandler {
                return mEventHandler
            }

            override fun provideTransparentBar(): FrameLayout {
                return findViewById<FrameLayout>(R.id.transparent_bar)
            }

        }

        // Loading starts last, so every lateinit field is assigned before any callback uses it.
        loadIntent()

    }

    /**
     * On success the handler receives the parsed data before bone loading begins. On failure a
     * toast is shown and the activity finishes.
     */
    private fun loadIntent() {
        mIntentData.parseIntent(intent)
            .onSuccess {
                ThreadUtil.runOnUi {
                    mEventHandler.onIntentLoad(mIntentData)

                    loadBoneData()
                }
            }
            .onFail { code, message ->
                ThreadUtil.runOnUi {
                    ToastActor.tip(this, ResourcesUtil.getString(R.string.data_error_please_retry))
                    finish()
                }
            }
            .execute()
    }


    /**
     * Bone action loading starts only after the bone data succeeds and the draw manager is told
     * its elements are ready. A failure at either stage shows its own toast on the main thread,
     * but the activity stays open.
     */
    internal fun loadBoneData() {

        boneDrawData.loadBoneData()
            .onSuccess {

                mDrawManger.onBoneElementReady()

                boneDrawData.loadBoneAction()
                    .onSuccess {
                        mEventHandler.onBoneActionReady()
                    }
                    .onFail { code, message ->
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastActor.tipDefault(
                                this@BoneFrameEditActivity,
                                ResourcesUtil.getString(R.string.action_load_fail)
                            )
                        }
                    }
                    .execute()

            }
            .onFail { code, message ->
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tipDefault(
                        this@BoneFrameEditActivity,
                        ResourcesUtil.getString(R.string.bone_load_fail)
                    )
                }
            }
            .execute()
    }

    /**
     * super is not called, so the event handler alone decides what a back press does.
     */
    override fun onBackPressed() {
        mEventHandler.onBackPress()
    }

    /**
     * Reading this before onCreate assigns mCmptProvider throws, because the field is lateinit.
     */
    override val componentProvider: IFrameEditComponentProvider
        get() = mCmptProvider

    override fun isDarkStatusBar(): Boolean {
        return true
    }

}
