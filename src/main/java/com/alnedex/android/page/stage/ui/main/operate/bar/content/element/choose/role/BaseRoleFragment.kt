/*
 * Shows role material elements in a four-column grid and turns a tap on one into adding a role to
 * the stage board, opening a bone preview, or opening the login page, depending on the element,
 * price, login and VIP state. Subclasses fill mElementList in loadRoleData and supply the category
 * id and name and the handling of custom tiles. onViewCreated builds the adapter, reads
 * playScriptDetail from the stage component provider, and only then calls loadRoleData. While the
 * fragment is visible it listens for a purchase-success event keyed by its category id. When that
 * event arrives, the user picks an unused script role or creates one, and the bought element is
 * added under that role.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role

import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.OnRoleSingleChooseListener
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.helper.MultiEventInterestClient
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.CheckResult
import com.alnedex.android.basics.ui.widget.CheckValueConfirmListener
import com.alnedex.android.basics.ui.widget.InputDialogBuilder
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.user.SystemUserManifest
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewPurpose
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewRouteUtil
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_ITEM_ROLE
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.util.MagicBrushRouteHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.operate.ParagraphOperateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescRouter
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

/**
 * roleRandomNames is the pool for automatic role names; the create dialog removes each name it
 * confirms from this same list, so the pool shrinks across uses.
 */
abstract class BaseRoleFragment(val roleRandomNames: ArrayList<String>)
    : BaseStageFragment(), EventListener {
    companion object {
        /**
         * The logger lives in the companion object, so it is shared by every instance and
         * subclass.
         */
        private var logger: Logger = LoggerFactory.getLogger(BaseRoleFragment::class.java)
    }


    /**
     * This is assigned in onViewCreated, and onEvent calls notifyDataSetChanged on it, so that
     * path depends on the view having been created first.
     */
    protected lateinit var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<MaterialElement>>
    /**
     * Read from the paragraph manager in onViewCreated and stays null if no stage provider exists;
     * addRoleCount is called only when a new role is created, not when an existing role is chosen.
     */
    protected var playScriptDetail: PlayScriptDetail? = null

    override var mLayoutId: Int = R.layout.layout_elements_role
    private val mTabItem: TabItem = TAB_ITEM_ROLE
    /**
     * The adapter indexes this list directly by position; subclasses fill it in loadRoleData, and
     * onDestroy clears it.
     */
    protected val mElementList: MutableList<MaterialElement> = mutableListOf()
    /**
     * The client holds the fragment only through a WeakReference; subscriptions are switched on
     * and off in onVisibilityChanged.
     */
    private var eventInterestClient = MultiEventInterestClient(WeakReference(this))

    /**
     * requireActivity runs only when a holder calls get(), so a call made after the fragment is
     * detached throws.
     */
    val activityProvider = object : ComponentProvider<Activity> {
        override fun get(): Activity {
            return requireActivity()
        }
    }

    override fun onViewCreated() {
        mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<MaterialElement>>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<MaterialElement> {
                // The viewType comes from getItemViewType, so the provider decides the holder
                // class for each element.
                return MaterialElementViewHolderProvider.createViewHolder(
                    viewType,
                    parent.context,
                    activityProvider
                )
            }

            override fun getItemCount(): Int {
                return mElementList.size
            }

            override fun onBindViewHolder(
                holder: BasicsTypedViewHolder<MaterialElement>,
                position: Int
            ) {
                val element = mElementList[position]

                holder.drawData(element)

                // The listener is set again on every bind, so a recycled holder always acts on the
                // element it currently shows.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        logger.info("Element OnClickListener element.custom" + element.custom);
                        // Custom tiles go to the subclass. Otherwise, only a
                        // SpecBoneMaterialElement inside a StageActivity is acted on. A system
                        // user with issue_type 1 gets a preview. Other users get a direct add if
                        // the price is 0 or less. A logged-in valid VIP also gets a direct add. A
                        // logged-in non-VIP gets a preview, and a logged-out user is sent to
                        // login. Example: price 5, logged in, not VIP leads to the preview with
                        // purpose CHOOSE.
                        if (element.custom) {
                            customElementClick()
                        } else {
                            logger.info("Element info {} ", JsonUtil.toJson(element));
                            if (element is SpecBoneMaterialElement){
                                var stageActivity = requireActivity() as? StageActivity
                                if (stageActivity !=null){
                                    // This check comes before the price check, so for a system
                                    // user an issue_type 1 element opens the preview whatever its
                                    // price.
                                    if (SystemUserManifest.isSystemUserForNow() && (element as  SpecBoneMaterialElement).issue_type == 1){
                                        logger.info("Element info {} ", JsonUtil.toJson(element));
                                        routToPreview(
                                            stageActivity,
                                            element as SpecBoneMaterialElement,
                                            loadCateId(),BoneFramePreviewPurpose.CHOOSE);
                                    }else {
                                        ReportAgent.CLICK_USER_CLICK_CHOOSE_ROLE(element.skin_spec.id.toString(), element.skin_spec.name, UserService.get().isValidVip)
                                        // A price of zero or below counts as free and skips every
                                        // login and VIP check.
                                        if ((element as  SpecBoneMaterialElement).price <=0){
                                            ReportAgent.CLICK_USER_CLICK_ROLE_NO_VIP()
                                            doAddRoleToBoard(stageActivity, element as  SpecBoneMaterialElement)
                                        }else{
                                            ReportAgent.CLICK_USER_CLICK_ROLE_VIP()
                                            if (UserService.get().isLogin){
                                                ReportAgent.CLICK_VIP_MATERIAL(stageActivity)
                                                if (UserService.get().isValidVip){

                                                    doAddRoleToBoard(stageActivity, element as  SpecBoneMaterialElement)
                                                }else{
                                                    routToPreview(
                                                        stageActivity,
                                                        element as SpecBoneMaterialElement,
                                                        loadCateId(),BoneFramePreviewPurpose.CHOOSE);
                                                }
                                            }else{
                                                // Nothing is added on this branch; only the login
                                                // route is opened.
                                                RouterHolder.ROUTER.go(this@BaseRoleFragment.requireActivity(), "/user/login")
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                })
            }

            override fun getItemViewType(position: Int): Int {
                return MaterialElementViewHolderProvider.getViewType(mElementList[position])
            }

            override fun onViewAttachedToWindow(holder: BasicsTypedViewHolder<MaterialElement>) {
                super.onViewAttachedToWindow(holder)
                // holder.layoutPosition picks the element, and preloading spec bone data here
                // starts the load while the tile is on screen, before any tap.
                val element = mElementList[holder.layoutPosition]
                if (element is SpecBoneMaterialElement) {
                    StageServiceContext.boneDataPreLoader().preloadSpecBone(element)
                }
            }

            // Copies id, name, value, skin_spec, owner_uid and price into a BONE_DATA upload
            // element and routes to the preview with loadCateId() and purpose CHOOSE.
            fun routToPreview(activity: Activity,element: SpecBoneMaterialElement,from:Int=0,purpose:BoneFramePreviewPurpose){
                var uploadElement=  UserUploadBoneMaterialElement(
                    element.id,
                    element.name,
                    MaterialElementType.BONE_DATA,
                    element.value
                )
                uploadElement.skin_spec = element.skin_spec
                uploadElement.owner_uid = element.owner_uid
                uploadElement.price = element.price
                BoneFramePreviewRouteUtil.routeToPreview(activity,uploadElement,loadCateId(), BoneFramePreviewPurpose.CHOOSE);
            }

            // An element with a skin_model takes the magic path: it gets a random name, is added
            // with CREATE_ROLE_ID, and may then open the brush page. Without a skin_model the
            // element is added as a plain role through onRoleJustCreateRandom. In both paths
            // nothing happens when the stage provider is null.
            fun doAddRoleToBoard(stageActivity: StageActivity,element: SpecBoneMaterialElement){
                if (element.skin_model!=null){
                    onMagicRoleCreate(stageActivity) { name ->
                        requireStageComponentProviderOrNull()?.apply {
                            provideStageEventHandler().onAddMagicHuoChaiRenElement(
                                PlayRoleOnApi.CREATE_ROLE_ID,
                                name,
                                element
                            ) {
                                // The callback receives the added item, and the brush page opens
                                // only when that item has a model skin content description.
                                val desc = it.queryModelSkinContentDesc()
                                if (desc != null) {
                                    val boneDesc = it.queryBoneDesc()
                                    val router: SkinContentDescRouter =
                                        SkinContentDescCreator.toRouter(desc)
                                    MagicBrushRouteHelper.routeToBrushPage(
                                        boneDesc,
                                        router,
                                        this@BaseRoleFragment.requireActivity()
                                    )
                                }
                            }
                            playScriptDetail?.addRoleCount()
                        }
                    }
                }else{
                    // onRoleJustCreateRandom only ever calls onRoleCreate, so onRoleChoose can
                    // stay empty here.
                    onRoleJustCreateRandom(object : OnRoleSingleChooseListener {
                        override fun onRoleChoose(playRoleOnApi: PlayRoleOnApi) {

                        }

                        override fun onRoleCreate(roleName: String) {
                            requireStageComponentProviderOrNull()?.apply {
                                logger.info("Element doAddRoleToBoard cate_id:" + loadCateId() +"loadCateName(): " + loadCateName())
                                ReportAgent.CLICK_USER_CLICK_ROLE_CATE_TO_BOARD(loadCateId().toString(),loadCateName(),UserService.get().isValidVip)
                                provideStageEventHandler().onAddHuoChaiRenElement(PlayRoleOnApi.CREATE_ROLE_ID,roleName,element)

                                playScriptDetail?.addRoleCount()
                            }
                        }
                    })
                }
            }


        }

        // Four columns with 16-unit spacing; the same RecyclerView id is looked up for each of the
        // three settings.
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).layoutManager =
            GridLayoutManager(mRootView.context, 4)
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).adapter = mAdapter
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view)
            .addItemDecoration(SimpleItemDecoration(16, 16, 16))

        // With no provider, playScriptDetail stays null and role counts are not updated later.
        requireStageComponentProviderOrNull()?.apply {
            playScriptDetail = provideParagraphManager().playScriptDetail
        }

        // Called last, after the adapter is attached, so whatever the subclass puts into
        // mElementList reaches a grid that is already wired.
        loadRoleData()
    }

    abstract fun loadRoleData()

    /**
     * The category id is part of the purchase event name, is passed to the bone preview route, and
     * goes into the reports.
     */
    abstract fun loadCateId():Int
    abstract fun loadCateName():String
    /**
     * Called when a tapped element has custom set to true, in place of any add or preview flow.
     */
    abstract fun customElementClick()

    abstract fun baseRoleFragment(): BaseRoleFragment


    /**
     * Visible means subscribing to BONE_BUY_SUCCESS with the category id appended; for example, id
     * 7 gives BONE_BUY_SUCCESS followed by "7". Hidden means cancelling every subscription, so a
     * hidden fragment does not react to purchases.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("visibility: " + visibility)
        if (isFragmentVisible(visibility)) {
            logger.info("register event: {}", EventContract.BONE_BUY_SUCCESS+loadCateId().toString())
            eventInterestClient?.interestOnSingle(EventContract.BONE_BUY_SUCCESS+loadCateId().toString())
        } else {
            logger.info("unregister event: {}", EventContract.BONE_BUY_SUCCESS+loadCateId().toString())
            eventInterestClient.cancelAll();
        }
    }

    /**
     * Cancelling here also covers a fragment destroyed while still subscribed.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventInterestClient.cancelAll()
        mElementList.clear()
    }

    /**
     * Passes a random name from roleRandomNames straight to thenAction, or an empty name when the
     * pool is empty; the name stays in the pool.
     */
    internal fun onMagicRoleCreate(
        activity: StageActivity,
        thenAction: (String) -> Unit
    ): Unit {
        thenAction.invoke(if (roleRandomNames.isEmpty()) "" else roleRandomNames.random())
    }

    /**
     * Same name choice as onMagicRoleCreate, delivered through the listener's onRoleCreate without
     * showing any dialog.
     */
    internal fun onRoleJustCreateRandom(onRoleSingleChooseListener: OnRoleSingleChooseListener) {
        val roleName = if (roleRandomNames.isEmpty()) "" else roleRandomNames.random()
        onRoleSingleChooseListener.onRoleCreate(roleName)
    }

    /**
     * 弹出角色选择：可选择当前段落未使用的剧本角色，或新建角色
     */
    fun onRoleSingleChoose(
        activity: StageActivity,
        onRoleSingleChooseListener: OnRoleSingleChooseListener
    ) {
        // 当前段落角色
        val paragraphManager = activity.getStageParagraphManager()
        val audioElementGroup = paragraphManager?.getCurrentParagraph()?.audioElementGroup

        // 当前剧本角色
        val roleList: List<PlayRoleOnApi>? =
            paragraphManager?.playScriptDetail?.role_list

        // candidateRoleNames holds script roles not yet used in the current paragraph and is used
        // to reject duplicates in the create dialog. allRoleNames holds the same names plus a
        // trailing new-role label.
        val candidateRoleNames: MutableList<String> = mutableListOf()

        val allRoleNames: MutableList<String> = mutableListOf()
        // A role counts as available when its role_id is not in the current paragraph's audio
        // element group. Example: roles A and B with A already in the group give allRoleNames [B,
        // new role].
        roleList?.forEach {
            if (!audioElementGroup!!.isInAudioElementGroup(it.role_id)) {
                allRoleNames.add(it.name)
                candidateRoleNames.add(it.name)
            }
        }
        // The label is appended last, so index allRoleNames.size - 1 always means "create a new
        // role".
        allRoleNames.add(
            ResourcesUtil.getString(
                R.string.the_new_role_name
            )
        )
        if (allRoleNames.size == 1 /* 无可用角色，则直接创建角色 */ ) {
            onRoleCreateDialog(candidateRoleNames, roleRandomNames, activity, onRoleSingleChooseListener)
        } else /* 含有可用角色，弹出提示 */ {
            ParagraphOperateUtil.addSceneRoleClick(
                activity,
                allRoleNames.toTypedArray()
            ) { item ->
                if (item != allRoleNames.size - 1 /* 不是单击最后一项，当前为选择角色 */) {
                    val roleName = allRoleNames[item]
                    roleList?.let { roles ->
                        paragraphManager?.playScriptDetail?.let {
                            // The picked name is resolved back to a role through playScriptDetail;
                            // if no role matches, no listener method is called.
                            it.getPlayRoleOnApi(roleName)?.let { role ->
                                onRoleSingleChooseListener.onRoleChoose(
                                    role
                                )
                            }
                        }
                    }
                } else {
                    onRoleCreateDialog(
                        candidateRoleNames,
                        roleRandomNames,
                        activity,
                        onRoleSingleChooseListener
                    )
                }
            }
        }

    }

    /**
     * The dialog rejects trimmed names already in roleNames. On confirm it also checks the
     * paragraph manager for any role with that name. A clash there shows a toast and returns
     * false, and a missing manager also returns false. On success it creates the role and removes
     * the name from the random pool.
     */
    private fun onRoleCreateDialog(
        roleNames: List<String>,
        roleRandomNames: MutableList<String>,
        activity: StageActivity,
        onRoleSingleChooseListener: OnRoleSingleChooseListener
    ) {
        InputDialogBuilder(activity)
            .setListener(object : CheckValueConfirmListener() {

                override fun checkValue(text: String): CheckResult {
                    return if (roleNames.contains(text.trim())) {
                        CheckResult(
                            false,
                            ResourcesUtil.getString(
                                com.syneren.pieces.basics.resource.R.string.role_name_duplicated
                            )
                        )
                    } else {
                        CheckResult(true, "")
                    }
                }

                override fun confirmValue(text: String): Boolean {
                    activity.getStageParagraphManager()?.let {
                        if (it.findRoleByName(text.trim()) == null) {
                            onRoleSingleChooseListener.onRoleCreate(text.trim())
                            roleRandomNames.remove(text.trim())
                            return true
                        } else {
                            ToastActor.tipCenter(
                                activity,
                                ResourcesUtil.getString(
                                    com.syneren.pieces.basics.resource.R.string.role_name_same
                                )
                            )
                        }
                    }
                    return false
                }

            })
            .showWithRandom(
                ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.add_new_role_name),
                ResourcesUtil.getString(
                    com.syneren.pieces.basics.resource.R.string.role_name_do_not_empty
                ),
                roleRandomNames
            )
    }

    /**
     * arg is parsed as the id of the bought element, and the work runs on the main dispatcher.
     * Only a SpecBoneMaterialElement in the current list triggers the role picker. buy_count is
     * raised and the grid refreshed right after the picker opens, before the user picks anything.
     */
    override fun onEvent(name: String, arg: String) {
        logger.info("name " + name + ", arg " + arg)
        GlobalScope.launch(Dispatchers.Main) {
            val buySuccessElementId = Integer.parseInt(arg)
            val element = mElementList.firstOrNull { it.id == buySuccessElementId }
            if (element != null) {
                try {
                    if (element is SpecBoneMaterialElement) {
                        var stageActivity = requireActivity()
                        if (stageActivity is StageActivity) {
                            onRoleSingleChoose(stageActivity, object : OnRoleSingleChooseListener {
                                override fun onRoleChoose(playRoleOnApi: PlayRoleOnApi) {
                                    requireStageComponentProviderOrNull()?.apply {
                                        provideStageEventHandler().onAddHuoChaiRenElement(
                                            playRoleOnApi.role_id,
                                            playRoleOnApi.name,
                                            element
                                        )
                                    }
                                }

                                override fun onRoleCreate(roleName: String) {
                                    requireStageComponentProviderOrNull()?.apply {
                                        provideStageEventHandler().onAddHuoChaiRenElement(
                                            PlayRoleOnApi.CREATE_ROLE_ID,
                                            roleName,
                                            element
                                        )
                                        // The role count rises only when a new role is created;
                                        // choosing an existing script role leaves it unchanged.
                                        playScriptDetail?.addRoleCount()
                                    }
                                }

                            })
                            element.buy_count = element.buy_count + 1;
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception from the picker or the refresh is printed and otherwise
                    // dropped.
                    e.printStackTrace()
                }
            }
        }

    }
}
