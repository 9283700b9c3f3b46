/*
 * Shows a grid of material elements for one tab and turns a tap on an element into a
 * CHOOSE_MATERIAL event. newInstance parses the tab from JSON. onViewCreated then builds an
 * adapter over mElementList and fills that list: the "upload" tab gets only locally installed
 * special elements, and every other tab gets those followed by the results of a material query.
 * Tapping an image-like element first opens a single-choice dialog of roles not yet used in the
 * current paragraph, and the chosen role goes into the event payload. Listeners registered for the
 * "bg" tab are kept as cancelers and cancelled in onDestroyView.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.element

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.material.contract.action.MaterialSpecialElementUtil
import com.alnedex.android.page.stage.material.contract.action.RoleMaterialActionSpecialId
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.ui.main.StageActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ElementListFragment : BasicsFragment(),ComponentProvider<Activity> {

    companion object{
        val logger: Logger = LoggerFactory.getLogger(ElementListFragment::class.java)
        @JvmStatic
        fun newInstance(tabItemJson:String):ElementListFragment = run {
            val tabItem = JsonUtil.parseObject(tabItemJson,TabItem::class.java)!!
            ElementListFragment().also{
                it.mTabItem = tabItem
            }
        }
    }

    override var mLayoutId: Int = R.layout.layout_elements
    internal lateinit var mTabItem:TabItem
    /**
     * Backing list for the adapter: item count, view types and bound data all read from it by
     * position.
     */
    internal val mElementList:MutableList<MaterialElement> = ArrayList()
    /**
     * Special elements installed for this tab's id; they are copied to the head of mElementList
     * whenever it is rebuilt.
     */
    internal val mCustomElementList:MutableList<MaterialElement> = ArrayList()
    internal lateinit var mAdapter:RecyclerView.Adapter<BasicsTypedViewHolder<MaterialElement>>
    private val mEventCancelerList:MutableList<EventCanceler> = ArrayList()

    override fun onViewCreated() {
        // Cleared first so that recreating the view does not install the special elements a second
        // time.
        mCustomElementList.clear()
        MaterialSpecialElementUtil.installSpecialElement(mCustomElementList,mTabItem.id)
        mAdapter = object :RecyclerView.Adapter<BasicsTypedViewHolder<MaterialElement>>(){
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BasicsTypedViewHolder<MaterialElement> {

                // The fragment passes itself as the ComponentProvider<Activity>, so holders can
                // reach the host activity through get().
                return MaterialElementViewHolderProvider.createViewHolder(viewType,parent.context,this@ElementListFragment)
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
                holder.itemView.setOnClickListener{
                    val activity = holder.mActivityProvider.get()
                    // Clicks do nothing unless the provided activity is a StageActivity, since
                    // both branches rely on its stage state.
                    if(activity is StageActivity){
                       // image-like materials need a role assigned before being posted
                       if( element.getType() === MaterialElementType.GIF || element.type === MaterialElementType.IMAGE ||
                           element.id == RoleMaterialActionSpecialId.CHOOSE_IMAGE || element.id == RoleMaterialActionSpecialId.HUO_CHAI_REN
                       ){
                           onRoleSingleChoose(activity,object :OnRoleSingleChooseListener{
                               override fun onRoleChoose(playRoleOnApi: PlayRoleOnApi) {
                                    // The payload carries the element wrapped with the tab id,
                                    // plus the chosen role's id and name.
                                    EventService.Companion.postWith(EventContract.CHOOSE_MATERIAL, JsonUtil.toJson(mapOf("material_item" to TypedMaterialElement(mTabItem.id,element), "role_id" to  playRoleOnApi.role_id,"role_name" to playRoleOnApi.name)))
                               }
                           })
                       }else{
                           // Other elements are posted straight away with only the wrapped
                           // material and no role fields.
                           EventService.Companion.postWith(EventContract.CHOOSE_MATERIAL, JsonUtil.toJson(mapOf("material_item" to TypedMaterialElement(mTabItem.id,element))))
                       }
                    }
                }
            }

            override fun getItemViewType(position: Int): Int {
                // The view type is derived from the element, so onCreateViewHolder builds a holder
                // matching the element at each position.
                return  MaterialElementViewHolderProvider.getViewType(mElementList[position])
            }
        }
        var recyclerView = mRootView.findViewById<RecyclerView>(R.id.element_recycler_view)
        // Lays the elements out as a four-column grid.
        recyclerView.layoutManager = GridLayoutManager(mRootView.context,4)
        recyclerView = mRootView.findViewById<RecyclerView>(R.id.element_recycler_view)
        recyclerView.adapter = mAdapter

        if(mTabItem.id == "upload"){

            // The list is filled only when it is empty, so if the same fragment instance recreates
            // its view, the existing contents are kept.
            if(mElementList.isEmpty()){
                mElementList.addAll(mCustomElementList)
            }
            mAdapter.notifyDataSetChanged()
        }else{
            if(mTabItem.id == "bg"){
                // The canceler is stored so that onDestroyView can unregister this listener.
                mEventCancelerList.add(EventService.Companion.register(EventContract.CHANGE_BOARD_IMAGE_BG,object :EventListener{
                    override fun onEvent(name: String, arg: String) {
                        val jsonObject = JSON.parseObject(arg)
                        val fileUri = jsonObject.getString("fileUri")
                        val filePath = jsonObject.getString("filePath")
                        // The background image is added only when both the URI and the path are
                        // non-empty.
                        if(fileUri.isNotEmpty() && filePath.isNotEmpty()){
                            val activity = activity
                            if(activity != null){
                                if(activity is StageActivity){
                                    activity.getWorkBench()?.addBackgroundImageElement(fileUri,filePath)
                                }
                            }
                        }

                    }
                }))
            }

            // Runs for every tab except "upload", including "bg", which gets its listener as well
            // as query results.
            APIContext.material().queryMaterial(mTabItem.id)
                .onSuccess {
                    // Moves to the main dispatcher because the adapter and its list must be
                    // changed on the UI thread.
                    GlobalScope.launch(Dispatchers.Main){
                        // The list is rebuilt on each result: custom elements go at the head and
                        // API results follow them.
                        mElementList.clear()
                        mElementList.addAll(mCustomElementList)

                        mElementList.addAll(it)
                        mAdapter.notifyDataSetChanged()
                    }
                }.execute()
        }
    }


    fun onRoleSingleChoose(activity: StageActivity,onRoleSingleChooseListener:OnRoleSingleChooseListener){
        // Starts at 0 to match the pre-checked item 0 given to setSingleChoiceItems, so confirming
        // without tapping picks the first listed role.
        var yourChoice: Int  = 0
        val stageParagraphManager = activity.getStageParagraphManager()
        val audioElementGroup = stageParagraphManager?.getCurrentParagraph()?.audioElementGroup
        val roleList = stageParagraphManager?.playScriptDetail?.role_list
        val rawItems:MutableList<String?> = ArrayList()
        roleList?.forEach {
            // Roles already in the current paragraph's audio element group are left out of the
            // choice list.
            val isInAudioElementGroup = audioElementGroup?.isInAudioElementGroup(it.role_id)!!
            if(isInAudioElementGroup == false)
                rawItems.add(it.name)
        }
        // When every role is already used, a toast reports that all roles are assigned and no
        // dialog opens.
        if(rawItems.isEmpty()){
            ToastActor.tip(activity as Context,"所有角色已分配完毕")
            return
        }
        val items:Array<String?> = rawItems.toTypedArray()
        val builder = AlertDialog.Builder(activity as Context)
        builder.setTitle("请为所选素材配置角色")
        builder.setSingleChoiceItems(items,0,
            DialogInterface.OnClickListener { dialog, which ->
                yourChoice = which
            })
        builder.setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
            if(yourChoice != -1){
                // The dialog holds only names, so the role object is recovered by name below. If
                // getPlayRoleOnApi returns null, the listener is not called.
                val roleName: String = items[yourChoice]!!
                ToastActor.tip(activity as Context,"你选择了: ${roleName}角色")
                if(roleList != null){
                    val role = stageParagraphManager?.playScriptDetail?.getPlayRoleOnApi(roleName)
                    if(role != null)
                        onRoleSingleChooseListener.onRoleChoose(role)
                }
            }

        })
        builder.show()
    }

    override fun onDestroyView() {
        // Cancelling the registered listeners keeps the "bg" listener from acting after the view
        // is gone. The list is then cleared so the next onViewCreated starts empty.
        mEventCancelerList.forEach{
            it.cancel()
        }
        mEventCancelerList.clear()
        super.onDestroyView()
    }

    override fun get(): Activity {
        // requireActivity throws if the fragment is not attached, so holders should call get()
        // only while it is.
        return requireActivity()

    }
}
