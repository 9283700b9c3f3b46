/*
 * Shows a four-column grid of bone material elements loaded from a cached API query. Tapping an
 * element first asks which role it belongs to, then posts a choose-material event. The role
 * prompt, built by onRoleSingleChoose, lists the current play script's roles that are not yet in
 * the current paragraph's audio element group, followed by a final new-role entry. Picking that
 * entry, or having no free roles at all, opens an input dialog that suggests random names fetched
 * at load time. Both paths post the same event type, with the element wrapped under the role tab
 * id.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.widget.CheckResult
import com.alnedex.android.basics.ui.widget.CheckValueConfirmListener
import com.alnedex.android.basics.ui.widget.InputDialogBuilder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_ITEM_ROLE
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.operate.ParagraphOperateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

@Deprecated("被choose/role下的fragment取代")
class RoleElementListFragment : BasicsFragment() {

    companion object {
        val logger = LoggerFactory.getLogger(RoleElementListFragment::class.java)
    }

    override var mLayoutId: Int = R.layout.layout_elements_role

    /**
     * Assigned in onViewCreated before the load starts, because the load's success callback calls
     * notifyDataSetChanged on it.
     */
    private lateinit var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<MaterialElement>>
    /**
     * Its id is the tab id put into every TypedMaterialElement this fragment posts.
     */
    private val mTabItem: TabItem = TAB_ITEM_ROLE
    /**
     * Backing list for the adapter; the loader clears and refills it inside a Dispatchers.Main
     * coroutine, so it is only mutated on the main thread.
     */
    protected val mElementList: MutableList<BoneMaterialElement> = mutableListOf()

    /**
     * Every canceller held here is cancelled and the list emptied in onDestroyView.
     */
    private val mEventCancelerList: MutableList<EventCanceler> = mutableListOf()

    /**
     * Suggestions handed to the create-role dialog; a confirmed name is removed from this same
     * list, so it is not suggested again.
     */
    private var roleRandomNames = mutableListOf<String>()

    override fun onViewCreated() {
        mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<MaterialElement>>() {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BasicsTypedViewHolder<MaterialElement> {
                val context: Context = parent.context
                // The view type comes from getItemViewType; activityProvider resolves the activity
                // only when asked, through requireActivity.
                return MaterialElementViewHolderProvider.createViewHolder(viewType, context, activityProvider)
            }

            override fun getItemCount(): Int {
                return mElementList.size
            }

            override fun onBindViewHolder(
                holder: BasicsTypedViewHolder<MaterialElement>,
                position: Int
            ) {
                val element: MaterialElement = mElementList[position]
                holder.drawData(element)
                holder.itemView.setOnClickListener {
                    // The tap does nothing unless the host is a StageActivity and the element is a
                    // BoneMaterialElement.
                    val activity: Activity? = holder.mActivityProvider.get()
                    if (activity is StageActivity && element is BoneMaterialElement) {
                        onRoleSingleChoose(activity, object : OnRoleSingleChooseListener {

                            override fun onRoleChoose(playRoleOnApi: PlayRoleOnApi) {
                                // Existing role: the event JSON carries material_item, the chosen
                                // role's role_id and its name.
                                EventService.postWith(
                                    EventContract.CHOOSE_MATERIAL,
                                    JsonUtil.toJson(
                                        mapOf(
                                            "material_item" to TypedMaterialElement(
                                                mTabItem.id,
                                                element
                                            ),
                                            "role_id" to playRoleOnApi.role_id,
                                            "role_name" to playRoleOnApi.name
                                        )
                                    )
                                )
                            }

                            // New role: role_id is the CREATE_ROLE_ID value and role_name is the
                            // trimmed text typed in the dialog.
                            override fun onRoleCreate(roleName: String) {
                                EventService.postWith(
                                    EventContract.CHOOSE_MATERIAL,
                                    JsonUtil.toJson(
                                        mapOf(
                                            "material_item" to TypedMaterialElement(
                                                mTabItem.id,
                                                element
                                            ),
                                            "role_id" to PlayRoleOnApi.CREATE_ROLE_ID,
                                            "role_name" to roleName
                                        )
                                    )
                                )
                            }
                        })
                    }
                }
            }

            override fun getItemViewType(position: Int): Int {
                // Each row's view type is derived from its element, so mixed element kinds get
                // matching holders.
                return MaterialElementViewHolderProvider.getViewType(mElementList[position])
            }
        }
        val recyclerView: RecyclerView = mRootView.findViewById(R.id.element_recycler_view)
        val layoutManager = GridLayoutManager(mRootView.context, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(
            SimpleItemDecoration(
                16,
                16, 16
            )
        )
        // Runs last, so both callbacks can rely on mAdapter being set.
        loadOnlineRoleAndDataList()
    }

    private fun loadOnlineRoleAndDataList() {
        // Results under the "bone_list" key are copied into mElementList on the main thread; on
        // failure the list keeps its previous contents, which is empty on first load.
        ServiceContext.apiCache().
                query("bone_list", APIContext.bone().queryBoneList(), BoneMaterialElement::class.java).
                onSuccess {list->
            GlobalScope.launch(Dispatchers.Main){
                mElementList.clear()
                mElementList.addAll(list)
                // The service receives mElementList itself and runs before the redraw, so the grid
                // shows the list as it stands after this call returns.
                StageServiceContext.localBoneResourceTestService().onDoneLoadSkeletonList(mElementList)
                mAdapter.notifyDataSetChanged()
            }
        }.onFail { _, _ ->

        }.execute()
        // On failure roleRandomNames stays as it was; on success its contents are replaced.
        APIContext.name().queryRandomRoleNames(1).
                onSuccess {
                    roleRandomNames.clear()
                    roleRandomNames.addAll(it)
                }.
                onFail { _, _ ->  }.
                execute()
    }

    /**
     * A property initializer, so it is already set when onViewCreated builds view holders, even
     * though it is declared later.
     */
    private val activityProvider = object : ComponentProvider<Activity> {
        override fun get(): Activity {
            return requireActivity()
        }
    }

    /**
     * 创建角色弹窗
     */
    private fun onRoleCreateDialog(roleNames: List<String>, roleRandomNames: MutableList<String>, activity: StageActivity, onRoleSingleChooseListener: OnRoleSingleChooseListener) {
        // The dialog validates through checkValue, accepts through confirmValue, and is shown with
        // roleRandomNames as its random-name source.
        InputDialogBuilder(activity).
        setListener(object: CheckValueConfirmListener() {

            override fun confirmValue(text: String): Boolean {
                // Text is trimmed before use, so " Tom " creates the role "Tom" and removes "Tom"
                // from the suggestions.
                onRoleSingleChooseListener.onRoleCreate(text.trim())
                roleRandomNames.remove(text.trim())
                return true
            }

            override fun checkValue(text: String): CheckResult {
                // Only names from roleNames are rejected; these are the free roles listed in the
                // prompt, not every role in the script.
                if (roleNames.contains(text.trim()))
                    return CheckResult(
                        false,
                        ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.role_name_duplicated)
                    )
                return CheckResult(true, "")
            }
        }).
        showWithRandom(
            ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.add_new_role_name),
            ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.role_name_do_not_empty),
            roleRandomNames,
            true,
            true)
    }

    /**
     * 选择角色
     */
    fun onRoleSingleChoose(activity: StageActivity, onRoleSingleChooseListener: OnRoleSingleChooseListener) {
        val stageParagraphManager = activity.getStageParagraphManager()
        // Either value may be null when there is no paragraph manager or no current paragraph.
        val audioElementGroup = stageParagraphManager?.getCurrentParagraph()?.audioElementGroup
        val roleList = stageParagraphManager?.playScriptDetail?.role_list
        val onLineRoleNameList = ArrayList<String>()
        val choices = ArrayList<String>()
        roleList?.forEach { role ->
            if (audioElementGroup!!.isInAudioElementGroup(role.role_id) == false) {
                choices.add(role.name)
                // Kept separately from choices so the create dialog can check for duplicates
                // without the new-role label.
                onLineRoleNameList.add(role.name)
            }
        }
        // The new-role label always goes last, so a size of 1 means every role is already used and
        // the prompt is skipped.
        choices.add(ResourcesUtil.getString(R.string.the_new_role_name))
        if (choices.size == 1) {
            onRoleCreateDialog(onLineRoleNameList, roleRandomNames, activity, onRoleSingleChooseListener)
        } else {
            // Every index but the last is a free role's name; the last index, for example 2 of 3
            // entries, opens the create dialog.
            ParagraphOperateUtil.addSceneRoleClick(activity, choices.toTypedArray()) { which ->
                if (which != choices.size - 1) {
                    val chooseRoleName = choices[which]
                    if (roleList != null) {
                        // The role is looked up by display name; if the lookup returns null, no
                        // event is posted.
                        stageParagraphManager?.playScriptDetail?.getPlayRoleOnApi(
                            chooseRoleName
                        )?.let { playRoleOnApi ->
                            onRoleSingleChooseListener.onRoleChoose(playRoleOnApi)
                        }
                    }
                } else {
                    onRoleCreateDialog(onLineRoleNameList, roleRandomNames, activity, onRoleSingleChooseListener)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Handlers are cancelled before super.onDestroyView so none outlive this view.
        for (eventCanceler in mEventCancelerList) {
            eventCanceler.cancel()
        }
        mEventCancelerList.clear()
        super.onDestroyView()
    }
}
