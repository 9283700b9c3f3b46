/*
 * Shows the choices for one skin part in a four-column grid and routes each tap to the
 * SkinEventHandler together with the part id. The grid's single backing list is rebuilt from two
 * sources: fixed action entries added in onActivityCreate and part descriptions fetched from
 * StageServiceContext, with the actions always first. bindType must run before onActivityCreate,
 * because the latter reads the flags bindType sets and starts the fetch with its bone and part
 * ids. Color picks arrive through onClick and are forwarded as parsed ints.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make.pager.part.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.TextColorClickListener
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.service.bone.skin.part.BoneSkinPartType
import com.alnedex.android.page.stage.ui.bone.skin.make.SkinEventHandler
import com.alnedex.android.page.stage.ui.bone.skin.make.material.CHOOSE_HEAD_IMG
import com.alnedex.android.page.stage.ui.bone.skin.make.material.CLEAR_PLACE
import com.alnedex.android.page.stage.ui.bone.skin.make.viewholder.MaterialElementViewHolderAny
import com.alnedex.android.page.stage.ui.bone.skin.make.viewholder.SkinPartViewHolder
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.callevex.android.library.report.ReportAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SkinListProxy(
    internal val recyclerView: RecyclerView,
    internal val skinEventHandler: SkinEventHandler
     ) :
    TextColorClickListener {

    companion object {
        var VIEW_TYPE_SKIN_PART = 1
        var VIEW_TYPE_CUSTOM_ELEMENNT = 2
    }

    private var allowLocalImg: Boolean = false
    private var editable: Boolean = false

    /**
     * Backing list read by the adapter; it holds both MaterialElement and SkinPartDesc entries and
     * is only refilled by notifyDataChange.
     */
    internal val skinList: MutableList<Any> = mutableListOf<Any>()

    /**
     * Action entries for the picker and clear tiles, added in onActivityCreate according to
     * allowLocalImg and canEmpty.
     */
    private val customMaterialElementList = mutableListOf<MaterialElement>()
    /**
     * Results from the service, appended on the main thread by loadSkinList.
     */
    internal val onLineSkinList = mutableListOf<SkinPartDesc>()
    internal var mSkinPartName: String = ""


    fun bindType(skinPartType: BoneSkinPartType,boneId :String) {
        this.mSkinPartName = skinPartType.partId
        this.allowLocalImg = skinPartType.allowLocalImg

            this.canEmpty = skinPartType.canEmpty
            this.editable = skinPartType.editable
        mBoneId = boneId
    }

    private val adapter: RecyclerView.Adapter<BasicsTypedViewHolder<Any>> =
        object : RecyclerView.Adapter<BasicsTypedViewHolder<Any>>() {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BasicsTypedViewHolder<Any> {
                // Any view type other than VIEW_TYPE_SKIN_PART gets the material element holder,
                // which matches getItemViewType reporting every non-SkinPartDesc item as the
                // custom type.
                return when {
                    viewType == VIEW_TYPE_SKIN_PART ->
                        SkinPartViewHolder(LayoutInflater.from(parent.context)) as BasicsTypedViewHolder<Any>

                    viewType == VIEW_TYPE_CUSTOM_ELEMENNT ->
                        MaterialElementViewHolderAny(LayoutInflater.from(parent.context)) as BasicsTypedViewHolder<Any>
                    else -> {
                        MaterialElementViewHolderAny(LayoutInflater.from(parent.context)) as BasicsTypedViewHolder<Any>
                    }
                }
            }

            override fun getItemCount(): Int {
                return skinList.size
            }

            override fun getItemViewType(position: Int): Int {
                return when {
                    skinList[position] is SkinPartDesc ->
                        VIEW_TYPE_SKIN_PART
                    else -> {
                        VIEW_TYPE_CUSTOM_ELEMENNT
                    }
                }
            }

            override fun onBindViewHolder(holder: BasicsTypedViewHolder<Any>, position: Int) {

                val item =skinList[position]
                holder.drawData(item)

                if (item is MaterialElement){

                    // -100: pick a local image
                    if (item.id == -100) {
                        // Listeners are set on each bind because holders are reused across
                        // positions; the lambda reads mSkinPartName when tapped, not when bound.
                        holder.itemView.setOnClickListener {
                            ReportAgent.CLICK_USER_CLICK_ROLE_CUSTOM_SYSTEM_PHOTO() ;

                            skinEventHandler.chooseSkinPartImage(mSkinPartName)

                        }
                    // -101: reset the part
                    } else if (item.id == -101) {

                        holder.itemView.setOnClickListener {
                            skinEventHandler.resetSkinPart(mSkinPartName)



                        }

                    // -102: clear the part
                    } else if (item.id == -102) {

                        holder.itemView.setOnClickListener {
                            skinEventHandler.clearSkinPart(mSkinPartName)
                        }

                    }


                }else if (item is SkinPartDesc){

                    // The lambda captures this position's item, so a tap reports the description
                    // that was bound here.
                    holder.itemView.setOnClickListener {
                        skinEventHandler.chooseSkinPart(mSkinPartName,item)
                    }
                }

            }


        }

    private fun loadSkinList() {
        // Uses the ids set by bindType; both callbacks switch to the main thread because
        // RecyclerView adapter data must change there.
        StageServiceContext.boneSkinPart().querySkinPartList(mBoneId,mSkinPartName)
            .onSuccess { result ->
                GlobalScope.launch(Dispatchers.Main) {
                    onLineSkinList.addAll(result)
                    notifyDataChange()
                }
            }.onFail { error, message ->
                GlobalScope.launch(Dispatchers.Main) {

                    // On failure the grid keeps its current entries, such as the action tiles.
                    ToastActor.tipDefault(
                        recyclerView.context,
                        ResourcesUtil.getString(R.string.material_load_fail)
                    )
                }
            }.execute()

    }

    private var canEmpty: Boolean = true
    private var mBoneId : String = ""


    internal fun notifyDataChange() {
        // Rebuilds from scratch so that actions precede online parts; for example, two actions and
        // five parts give seven items, with the actions at positions 0 and 1. Because the whole
        // list is replaced, the adapter is told that everything changed.
        skinList.clear()
        skinList.addAll(customMaterialElementList)
        skinList.addAll(onLineSkinList)
        adapter.notifyDataSetChanged()


    }


    override fun onClick(color: String?) {
        if (color != null) {
            // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException
            // for text it cannot parse; "#FF0000" yields 0xFFFF0000.
            var parseColor = Color.parseColor(color)

            skinEventHandler.changeSkinPartColor(mSkinPartName,parseColor)

        }
    }

    fun onActivityCreate() {
        if (allowLocalImg) {
            customMaterialElementList.add(CHOOSE_HEAD_IMG)

        }


        // canEmpty defaults to true, so the clear tile appears unless bindType turned it off.
        if (canEmpty) {

            customMaterialElementList.add(CLEAR_PLACE)

        }




        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(SimpleItemDecoration(16, 16, 16))


        // Shows the action tiles right away, before the fetch started next can return.
        notifyDataChange()

        loadSkinList()


    }
}
