/*
 * Screen where the user writes a dialogue between roles and submits it for generation. onCreate
 * inflates the binding and runs init, which wires the line editor, the recycler proxy and the
 * role-change event. It then asks the chat-create service for roles, and on success fills
 * simpleRole and shows the first two as avatars. Tapping an avatar marks that role selected and
 * opens the role picker, whose USER_TALK_ROLE event rewrites the selected role. commit packs the
 * lines and roles into a ChatCreateParam, shows a loading dialog while creation runs, and on
 * success opens the player; onDestroy tears the pieces down.
 */
package com.alnedex.android.page.stage.ui.create.talk.start

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.create.chat.SimpleRole
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.ActivityAiTalkStartBinding
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.service.create.chat.param.ChatCreateParam
import com.alnedex.android.page.stage.service.create.chat.param.ChatItem
import com.alnedex.android.page.stage.ui.create.talk.fragment.TalkRoleCategoryFragment
import com.alnedex.android.page.stage.ui.create.talk.player.TalkPlayerPageActivity
import com.alnedex.android.page.stage.ui.create.talk.start.proxy.EditProxy
import com.alnedex.android.page.stage.ui.create.talk.start.proxy.TalkRecycleViewProxy
import com.alnedex.android.page.stage.ui.main.workbench.menu.IEditConfirmClickListener
import com.callevex.android.library.report.ReportAgent
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TalkCreateActivity : AppCommonActivity() {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(TalkCreateActivity::class.java)
    }

    /**
     * Reads the lateinit binding, so it only works once onCreate has inflated it.
     */
    override fun getStatusBarPlaceHolderView(): View {
        return mActivityAiTalkStartBinding.statusBarPlaceHolder
    }

    /**
     * Kept as a field so the recycler proxy, which gets it through a WeakReference, can reach the
     * activity for as long as the activity lives.
     */
    private val activityProvider = object : ComponentProvider<Activity> {
        override fun get(): Activity {
            return this@TalkCreateActivity
        }
    }
    private lateinit var mTalkRecycleViewProxy: TalkRecycleViewProxy
    /**
     * Shared by the line editor, commit and the event handler, which all use a role's index in
     * this list; only indexes 0 and 1 get avatars.
     */
    private var simpleRole: MutableList<SimpleRole> = java.util.ArrayList<SimpleRole>()
    private lateinit var editProxy: EditProxy
    private lateinit var mActivityAiTalkStartBinding: ActivityAiTalkStartBinding
    /**
     * Set on the first showRoleCateFragment call so the picker fragment is added only once.
     */
    private var initRoleCateFragment = false
    /**
     * Holds every canceler returned by EventService.register so removeEvent can unregister them in
     * onDestroy.
     */
    protected val mEventCancelerList: MutableList<EventCanceler> = java.util.ArrayList<EventCanceler>()
    /**
     * Starts at 0 and becomes 1 once the event handler has replaced a selected role; commit turns
     * it into userChangeRole.
     */
    private var roleChange = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityAiTalkStartBinding = ActivityAiTalkStartBinding.inflate(this.layoutInflater)
        setContentView(mActivityAiTalkStartBinding.root)
        // Runs before the role request below, so the recycler proxy and the event listener exist
        // before any callback or click can reach them.
        init()

        mActivityAiTalkStartBinding.talkTopbarBack.setOnClickListener {
            finish()
        }

        mActivityAiTalkStartBinding.talkTopbarNext.setOnClickListener {
            ReportAgent.CLICK_TALK_SUBMIT()
            commit()
        }

        StageServiceContext.chatCreate().chooseRoleByServer(2)
            .onSuccess {
                for (simple in it) {
                    logger.info("chooseRoleByServer " + simple.bone_id + ", " + simple.icon)
                }
                ThreadUtil.runOnUi {
                    // Both branches post their work through ThreadUtil.runOnUi; the result is
                    // appended to simpleRole rather than replacing it.
                    simpleRole.addAll(it)
                    initTopTwoRole()
                }
            }
            .onFail { _, msg ->
                ThreadUtil.runOnUi {
                    ToastActor.tip(
                        this,
                        msg
                    )
                }
            }
            .execute()
    }

    /**
     * Refuses an empty dialogue with a toast before anything reaches the service.
     */
    private fun commit() {
        if (mTalkRecycleViewProxy.getTalkDataList().isEmpty()) {
            ToastActor.tipDefault(this, "请添加对话")
            return
        }
        val chatCreateParam = ChatCreateParam()
        // userChangeRole stays false unless a role was swapped through the picker.
        chatCreateParam.userChangeRole = false
        chatCreateParam.roleList.addAll(simpleRole)
        if (roleChange == 1) {
            chatCreateParam.userChangeRole = true
        }

        // dialog lines are assigned to the roles in turn
        for (i in 0 until mTalkRecycleViewProxy.getTalkDataList().size) {
            chatCreateParam.chatList.add(
                ChatItem(
                    i % chatCreateParam.roleList.size,
                    mTalkRecycleViewProxy.getTalkDataList()[i].text
                )
            )
        }
        // The service receives the param here; startCreate below takes no arguments, so this call
        // must come first.
        StageServiceContext.chatCreate().onUserTalkConfirm(chatCreateParam)

        // The dialog is built lazily and shown before the async start; both callbacks dismiss and
        // drop it, so the next commit builds a fresh one.
        createDialog()
        dialog?.show()
        StageServiceContext.chatCreate().startCreate()
            .onSuccess {
                logger.info(" StageServiceContext.chatCreate().startCreate() onSuccess draft_path:" + it)
                ThreadUtil.runOnUi {
                    dialog?.dismiss()
                    releaseDialog()
                    // The success value, logged as the draft path, is handed to the player screen.
                    TalkPlayerPageActivity.routeToPlayer(this, it)
                }

            }
            .onFail { _, msg ->
                ThreadUtil.runOnUi {
                    dialog?.dismiss()
                    releaseDialog()
                    ToastActor.tip(
                        this,
                        msg
                    )
                }
            }
            .execute()
    }

    private fun init() {
        editProxy = EditProxy(this)
        editProxy.setEitConfirmClickListener(object : IEditConfirmClickListener {
            override fun confirmClick(text: String) {
                // The role index follows the line count, e.g. 3 existing lines with 2 roles gives
                // 3 % 2 = 1, the second role and its icon.
                val i = mTalkRecycleViewProxy.getTalkDataList().size % simpleRole.size
                mTalkRecycleViewProxy.addData(text, i, simpleRole.get(i).icon)
            }
        })
        // Called after the confirm listener is set.
        editProxy.create()

        mActivityAiTalkStartBinding.talkAddLy.setHumanClickListener {
            // Blocks the editor while the role request has not filled simpleRole, which also keeps
            // the modulo in the confirm callback away from zero.
            if (simpleRole.size == 0) {
                ToastActor.tipDefault(ContextHolder.appContext, "无可用的角色列表")
            } else {
                editProxy.showEditText("")
            }
        }
        initRecycle()
        addEvent()
    }

    /**
     * Null means no loading dialog is held; createDialog reuses an existing one instead of
     * building another.
     */
    var dialog: Dialog? = null
    private fun createDialog() {
        if (null == dialog) {
            dialog = LottieDialogUtil.create(this, "lottie/ai-creating.json") as Dialog?
        }
    }

    /**
     * Dismisses and drops the dialog; with no dialog held it does nothing, so onDestroy can call
     * it after the callbacks already have.
     */
    fun releaseDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun initTopTwoRole() {
        // With fewer than two roles, no avatars are loaded and the avatar clicks are never wired,
        // so the role picker cannot be opened.
        if (simpleRole.isEmpty() || simpleRole.size < 2) {
            return
        }
        ImageLoader.loadImage(
            mActivityAiTalkStartBinding.talkUser1,
            simpleRole[0].icon
        )
        ImageLoader.loadImage(
            mActivityAiTalkStartBinding.talkUser2,
            simpleRole[1].icon
        )
        mActivityAiTalkStartBinding.talkUser1Tv.text = "人物1"
        mActivityAiTalkStartBinding.talkUser2Tv.text = "人物2"

        // Exactly one of the first two roles is marked selected; the event handler rewrites
        // whichever role has the flag. Roles beyond index 1 keep their flags.
        mActivityAiTalkStartBinding.talkUser1.setOnClickListener {
            simpleRole[0].selected = true
            simpleRole[1].selected = false
            showRoleCateFragment()
        }

        mActivityAiTalkStartBinding.talkUser2.setOnClickListener {
            simpleRole[0].selected = false
            simpleRole[1].selected = true
            showRoleCateFragment()
        }

    }

    private fun initRecycle() {
        // The recycler's nested scrolling is turned off before the proxy takes it over.
        mActivityAiTalkStartBinding.talkRecycle.isNestedScrollingEnabled = false
        // Both the activity provider and the root view go in as WeakReferences.
        mTalkRecycleViewProxy = TalkRecycleViewProxy(
            WeakReference(activityProvider),
            WeakReference(mActivityAiTalkStartBinding.talkRootview)
        )
        mTalkRecycleViewProxy.onCreate()
    }

    /**
     * Each call begins a transaction, but it is committed only on the first call, which also wires
     * a tap on the layer to hide the picker. Later calls just make the area visible again, reusing
     * the fragment added the first time.
     */
    private fun showRoleCateFragment() {
        val fm: FragmentManager = supportFragmentManager
        val trans = fm.beginTransaction()
        logger.info("showRoleCateFragment trans.isEmpty:" + trans.isEmpty)
        if (!initRoleCateFragment) {
            initRoleCateFragment = true
            mActivityAiTalkStartBinding.talkRolesOutArea.visibility = View.VISIBLE
            mActivityAiTalkStartBinding.talkRolesLayer.setOnClickListener {
                mActivityAiTalkStartBinding.talkRolesOutArea.visibility = View.GONE
            }
            val fragment = TalkRoleCategoryFragment()
            trans.add(R.id.talk_roles_fragment_container, fragment)
            trans.show(fragment)
            trans.commit()
        } else {
            mActivityAiTalkStartBinding.talkRolesOutArea.visibility = View.VISIBLE
        }
    }

    /**
     * The listener parses arg into a SpecBoneMaterialElement. It copies its id, skin id and icon
     * into every selected role, sets roleChange and reloads that role's avatar. It then pushes the
     * new icon to the recycler items of that role index through changeData.
     */
    private fun addEvent() {
        mEventCancelerList.add(
            EventService.register(
                EventContract.USER_TALK_ROLE,
                object : EventListener {
                    override fun onEvent(name: String, arg: String) {
                        logger.info("onEvent name:" + name + " arg:" + arg)
                        try {
                            ReportAgent.CLICK_TALK_CHANGE_ROLE()
                            val specBoneMaterialElement = JsonUtil.parseObject(
                                arg,
                                SpecBoneMaterialElement::class.java
                            )
                            // A null parse result leaves all roles unchanged.
                            if (specBoneMaterialElement != null) {
                                for (i in 0 until simpleRole.size) {
                                    val role = simpleRole[i]
                                    if (role.selected) {
                                        logger.info("role.selected i:" + i)
                                        role.bone_id = specBoneMaterialElement.id.toLong()
                                        role.skin_id = specBoneMaterialElement.skin_spec.id.toLong()
                                        role.icon = specBoneMaterialElement.skin_spec.iconUrl
                                        roleChange = 1
                                        // Index 0 updates the first avatar; any other selected
                                        // index updates the second.
                                        if (i == 0) {
                                            ImageLoader.loadImage(
                                                mActivityAiTalkStartBinding.talkUser1,
                                                role.icon
                                            )
                                        } else {
                                            ImageLoader.loadImage(
                                                mActivityAiTalkStartBinding.talkUser2,
                                                role.icon
                                            )
                                        }
                                        mTalkRecycleViewProxy.changeData(
                                            i,
                                            specBoneMaterialElement.skin_spec.iconUrl
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception during parsing or copying ends in a toast, and a role
                            // updated before the failure keeps its new values.
                            e.printStackTrace()
                            ToastActor.tipDefault(ContextHolder.appContext, "use role error !")
                        }
                    }
                })
        )
    }
    /**
     * Hides the picker area the same way a tap on the roles layer does.
     */
    fun goneRoleFragment(){
        mActivityAiTalkStartBinding.talkRolesOutArea.visibility = View.GONE
    }
    private fun removeEvent() {
        // Cancels from a copy, so the loop runs over a fixed list even if a cancel changes
        // mEventCancelerList.
        val listeners = java.util.ArrayList(mEventCancelerList)
        for (eventCanceler in listeners) {
            eventCanceler.cancel()
        }
        mEventCancelerList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the dialog, unregisters the events and then destroys the recycler proxy created
        // in initRecycle.
        releaseDialog()
        removeEvent()
        mTalkRecycleViewProxy.destroy()
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

}
