/*
 * Packs up to four untyped references and a list position into one function object and, when
 * invoked, dispatches on caseId to one of many handlers for category clicks, search-result clicks
 * and a model-loading callback. Each constructor decides which object lands in which ref slot, and
 * invoke casts the slots back to the types its branch expects. A mismatch between constructor,
 * caseId and arguments therefore surfaces only as a ClassCastException at invoke time. Most
 * branches forward to a helper on a fragment's listener type, with the invoke argument as the
 * clicked View. The inline branches unmark the old selection, mark the new one and update content;
 * all of them except case 2 then smooth-scroll to the clicked position, while case 2 dismisses its
 * popup.
 */
package com.callevex.android.inner

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.page.main.main.bottom.dialog.DirectChooseDialog
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.role.AIRoleTypeFragment
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.scene.AISceneTypeFragment
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.search.AIRolesSearchPopupFragment
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.brinotia.pieces.R
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment
import com.brinotia.threedimen.fragment.prop.PropTypeFragment
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTypeFragment
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment
import com.brinotia.threedimen.fragment.voice.AIToVoiceTypeFragment
import com.brinotia.threedimen.fragment.voice.ToVoiceTypeFragment

/**
 * Shared callback for item clicks and material loading; [caseId] selects the handled case.
 */
class ItemClickHandler : ((Any?) -> Any?) {
    /**
     * Picks the branch in invoke. The values 0 through 19 each have their own branch, and any
     * other value falls to the else branch, which expects the ToVoiceTypeFragment slot layout.
     */
    @JvmField
    val caseId: Int
    /**
     * These ref slots and ref4 below are untyped. What each holds is fixed only by the constructor
     * used and is read back by a cast in the matching branch. Every constructor keeps position
     * apart from the ref slots.
     */
    @JvmField
    val ref1: Any?
    @JvmField
    val ref2: Any?
    @JvmField
    val ref3: Any?
    @JvmField
    val position: Int
    /**
     * In the category-click branches ref4 is the layout manager that runs the smooth scroll. In
     * cases 2, 17 and 19 it is the clicked element, and in case 10 it is the prepare callback.
     */
    @JvmField
    val ref4: Any?

    /**
     * Item click in the direct choose bottom dialog. The last parameter is not used.
     */
    constructor(
        itemAdapter: ItemAdapter,
        items: ArrayList<*>,
        position: Int,
        item: SelectableItem2,
        layoutManager: DirectChooseDialog.OnViewCreatedCatLayoutManager1,
        dialogHolder: ChooseDialogHolder
    ) {
        // The fixed id 8 routes invoke to the inline dialog branch. That branch reads ref1 as the
        // adapter, ref2 as its backing list, ref3 as the clicked item and ref4 as the layout
        // manager, matching the assignments below.
        caseId = 8
        ref1 = itemAdapter
        ref2 = items
        this.position = position
        ref3 = item
        ref4 = layoutManager
    }

    /**
     * Stores a view holder, adapter, popup fragment and clicked target in ref1 to ref4, with a
     * caseId chosen by the caller. This layout matches the casts in cases 2, 17 and 19, so any
     * other id used with it fails when invoked.
     */
    constructor(
        holder: ActivityBoundViewHolder,
        adapter: RecyclerView.Adapter<*>,
        fragment: BasePopupFragment,
        position: Int,
        target: Any?,
        caseId: Int
    ) {
        this.caseId = caseId
        ref1 = holder
        ref2 = adapter
        ref3 = fragment
        this.position = position
        ref4 = target
    }

    /**
     * Fixes caseId to 10, so invoke forwards the two holders, the material info, the callback and
     * position to MaterialDataPrepareProxy.onModelFileLoaded together with the loading result.
     */
    constructor(
        valueHolder: ValueHolder5,
        loadedFlag: BooleanHolder,
        materialInfo: ThreeDimenMaterialInfoResp,
        callback: MaterialPrepareCallback,
        position: Int
    ) {
        caseId = 10
        ref1 = valueHolder
        ref2 = loadedFlag
        ref3 = materialInfo
        ref4 = callback
        this.position = position
    }

    /**
     * Serves the category-click cases that keep a layout manager in ref4, with a caseId chosen by
     * the caller. The order of the first two arguments depends on the branch: cases 5 and else
     * read ref1 as the fragment and ref2 as the listener, the other forwarding branches expect the
     * listener first, and cases 0, 1, 3 and 4 expect the adapter first.
     */
    constructor(
        first: Any?,
        second: Any?,
        position: Int,
        third: Any?,
        layoutManager: LinearLayoutManager,
        caseId: Int
    ) {
        this.caseId = caseId
        ref1 = first
        ref2 = second
        this.position = position
        ref3 = third
        ref4 = layoutManager
    }

    /**
     * The argument is cast to View? in the forwarding branches and to J3OLoadingResult in case 10.
     * The inline branches 0 to 4 and 8 do not read it and return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // This branch and cases 7, 16, 12, 6, 13, 14, 15 and 9 pass ref1 as the listener, ref2
            // as the fragment, then position, the SecondCatElementWrapper, the layout manager and
            // the clicked view. They return whatever the helper returns.
            11 -> PandaExpressionTypeFragment.OnViewCreated3.selectSecondCatClick(
                ref1 as PandaExpressionTypeFragment.OnViewCreated3,
                ref2 as PandaExpressionTypeFragment,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as PandaExpressionTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            7 -> BackgroundTypeFragment.OnViewCreated3.selectSecondCat(
                ref1 as BackgroundTypeFragment.OnViewCreated3,
                ref2 as BackgroundTypeFragment,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as BackgroundTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            16 -> StickerTypeFragment.OnViewCreated3.onSecondCatClick(
                ref1 as StickerTypeFragment.OnViewCreated3,
                ref2 as StickerTypeFragment,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as StickerTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            // Here the fragment comes in ref1 and the listener in ref2, the reverse of the
            // neighbouring branches, so the constructor's first argument must be the fragment.
            5 -> AIToVoiceTypeFragment.OnViewCreated2.onCatClick(
                ref1 as AIToVoiceTypeFragment,
                ref2 as AIToVoiceTypeFragment.OnViewCreated2,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as AIToVoiceTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            12 -> PropAnimTypeFragment.OnViewCreated2.handleItemClick(
                ref1 as PropAnimTypeFragment.OnViewCreated2,
                ref2 as PropAnimTypeFragment,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as PropAnimTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            6 -> AnimOuterFragment.OnViewCreated3.onCatClick(
                ref1 as AnimOuterFragment.OnViewCreated3,
                ref2 as AnimOuterFragment,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as AnimOuterFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            13 -> PropTypeFragment.OnViewCreated4.handleCategoryClick(
                ref1 as PropTypeFragment.OnViewCreated4,
                ref2 as PropTypeFragment,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as PropTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            // The dialog selection runs inline. items must be the adapter's backing list, because
            // selectedIndex indexes into it.
            8 -> {
                val itemAdapter = ref1 as ItemAdapter
                val items = ref2 as ArrayList<SelectableItem2>
                val item = ref3 as SelectableItem2
                val layoutManager = ref4 as DirectChooseDialog.OnViewCreatedCatLayoutManager1
                // A selectedIndex of -1 means nothing is selected yet, so only the new item gets
                // marked. For example, moving from index 2 to 5 clears items[2] and redraws it,
                // stores 5 and marks the clicked item.
                if (itemAdapter.selectedIndex > -1) {
                    items[itemAdapter.selectedIndex].selected = false
                    itemAdapter.notifyItemChanged(itemAdapter.selectedIndex)
                }
                itemAdapter.selectedIndex = position
                item.selected = true
                // Redraws every row so the new mark shows. The smooth scroller below then brings
                // position into view through the dialog's layout manager.
                itemAdapter.notifyDataSetChanged()
                val smoothScroller = CategorySmoothScroller(layoutManager.host, 1)
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)
            }

            14 -> RoleCategoryTypeFragment.OnViewCreated4.handleSecondCatClick(
                ref1 as RoleCategoryTypeFragment.OnViewCreated4,
                ref2 as RoleCategoryTypeFragment,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as RoleCategoryTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            15 -> SceneTypeFragment.OnViewCreated4.onSecondCatClick(
                ref1 as SceneTypeFragment.OnViewCreated4,
                ref2 as SceneTypeFragment,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as SceneTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            9 -> EquipmentTypeFragment.OnViewCreated5.dismissOrSelect(
                ref1 as EquipmentTypeFragment.OnViewCreated5,
                ref2 as EquipmentTypeFragment,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as EquipmentTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )

            // Category click for AIOwnTypeFragment. adapter.selectedIndex indexes the fragment's
            // secondCatList, so the adapter's rows and that list must stay in the same order.
            0 -> {
                val adapter = ref1 as MultiTypeAdapter
                val fragment = ref2 as AIOwnTypeFragment
                val catList = fragment.secondCatList
                val cateItem = ref3 as CategoryItem
                val layoutManager = ref4 as AIRoleTypeFragment.OnViewCreatedCatLayoutManager1
                if (adapter.selectedIndex > -1) {
                    catList[adapter.selectedIndex].selected = false
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
                adapter.selectedIndex = position
                cateItem.selected = true
                // The name and id are saved on the fragment first, so the load call below reads a
                // selectedCatName that is already this category's name.
                val albumName = cateItem.name
                fragment.selectedCatId = cateItem.id
                fragment.selectedCatName = albumName
                val dataList = fragment.contentData
                // Only the list lookups are guarded. An out-of-range position is printed and
                // skipped, but the selection changes above have already happened, and the redraw
                // and scroll below still run.
                try {
                    val cateInfo = catList[position]
                    val list = fragment.secondCatDataMap[cateInfo.id]
                    val secondList = list?.items
                    AIOwnTypeFragment.logger.info(" clickSecondCategoryOperation position:$position cateInfo.catId:${cateInfo.id} list:$secondList")
                    // A cached non-empty list for the category id replaces the shown content and
                    // rebuilds it. A missing or empty entry sets the initial loading state and
                    // asks the proxy to load the category, passing 1 where case 3 passes 4.
                    if (secondList.isNullOrEmpty().not()) {
                        dataList.items.clear()
                        dataList.items.addAll(secondList!!)
                        fragment.rebuildList()
                    } else {
                        fragment.setLoadState(LoadState.DATA_LOADING_INIT)
                        fragment.dataProxy.loadCategoryData(cateInfo.id, 1, fragment.selectedCatName)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
                // selectedIndex now equals position, so this redraws the newly selected row.
                adapter.notifyItemChanged(adapter.selectedIndex)
                // fails fast when secondCatRv has not been initialized
                fragment.secondCatRv
                val smoothScroller = CategorySmoothScroller(layoutManager.host.context, 1)
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)

                // albumSource values 1 and 2 pick their own labels. Any other value, including 0
                // or a negative number, gets the third label, which is used only in the log line
                // below.
                val dataType = when (fragment.albumSource) {
                    1 -> {
                        "已拥有"
                    }

                    2 -> {
                        "付费素材"
                    }

                    else -> {
                        "会员免费"
                    }
                }

                // Logs the label and album name through the fragment's logger. It has no effect on
                // selection or loading.
                ErrorLogger.logJoined("已上报友盟，key：Create_3D_1130，albumSource：", dataType, "，albumName：", albumName, AIOwnTypeFragment.logger)
                Unit
            }

            // Sound category click in the skit settings activity, where soundItemList backs the
            // adapter. Unlike cases 0, 1 and 3 this branch has no try block, so position must be a
            // valid index.
            4 -> {
                val adapter = ref1 as MultiTypeAdapter
                val activity = ref2 as AISkitSettingActivity
                val soundList = activity.soundItemList
                val listItem = ref3 as ListItem
                val layoutManager = ref4 as AISkitSettingActivity.InitSkitRvDataCatLayoutManager1
                if (adapter.selectedIndex > -1) {
                    soundList[adapter.selectedIndex].selected = false
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
                adapter.selectedIndex = position
                listItem.selected = true
                // Reads the row again from the list to get its types and extra count. The row must
                // be a ContentItem, otherwise the cast throws before hasExtra and selectedType are
                // updated.
                val item = soundList[position] as ContentItem
                val mainType = item.mainType
                // hasExtra is true only for a positive extraCount, so a count of 0 clears it.
                activity.hasExtra = item.extraCount > 0
                // selectedType is built by ConcatHelper.join from mainType, "&" and subType. It is
                // set before the full redraw and the two refresh calls that follow.
                activity.selectedType = ConcatHelper.join(mainType, "&", item.subType)
                adapter.notifyDataSetChanged()
                activity.refreshSelection()
                activity.refreshContent()
                val smoothScroller = CategorySmoothScroller(layoutManager.host, 1)
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)
            }

            // Model-loading completion. The invoke argument is the J3OLoadingResult and is passed
            // on with the holders, material info, callback and position captured by the
            // five-argument constructor.
            10 -> MaterialDataPrepareProxy.onModelFileLoaded(
                ref1 as ValueHolder5,
                ref2 as BooleanHolder,
                ref3 as ThreeDimenMaterialInfoResp,
                ref4 as MaterialPrepareCallback,
                position,
                p1 as J3OLoadingResult
            )

            // Same flow as case 0, but for OwnTypeFragment. A cache miss loads with 4 and the
            // category's own name, and no source label is logged.
            3 -> {
                val adapter = ref1 as MultiTypeAdapter
                val fragment = ref2 as OwnTypeFragment
                val list = fragment.secondCatList
                val cateItem = ref3 as CategoryItem
                val layoutManager = ref4 as AISceneTypeFragment.OnViewCreatedCatLayoutManager1

                if (adapter.selectedIndex > -1) {
                    list[adapter.selectedIndex].selected = false
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }

                adapter.selectedIndex = position
                cateItem.selected = true

                fragment.selectedCatId = cateItem.id
                fragment.selectedCatName = cateItem.name

                val dataList = fragment.contentData
                try {
                    val cateInfo = list[position]

                    val secondItemList = fragment.secondCatDataMap[cateInfo.id]
                    val secondList = secondItemList?.items
                    OwnTypeFragment.logger.info(" clickSecondCategoryOperation position:$position cateInfo.catId:${cateInfo.id} list:$secondList");

                    if (secondList.isNullOrEmpty().not()) {
                        dataList.items.clear()
                        dataList.items.addAll(secondList!!)
                        fragment.rebuildList()
                    } else {
                        val id = cateInfo.id
                        val albumName = cateInfo.name
                        fragment.setLoadState(LoadState.DATA_LOADING_INIT)
                        fragment.dataProxy.loadCategoryData(id, 4, albumName)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
                // Redraws the newly selected row after the content update or the load request.
                adapter.notifyItemChanged(adapter.selectedIndex)
                val recyclerView = fragment.mRootView.findViewById<RecyclerView>(R.id.second_cat_rv)

                val smoothScroller = CategorySmoothScroller(layoutManager.host.context, 1)
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)
            }

            // Scene search result click. The popup's materialList backs the adapter, and
            // adapter.selectedPosition is its selection index, where -1 means none.
            2 -> {
                val holder = ref1 as ActivityBoundViewHolder
                val adapter = ref2 as RecyclerAdapter
                val fragment = ref3 as SearchPopupFragment
                val materialItem = ref4 as MaterialItem
                // Applies ViewHelper.handleItemView to the clicked row's view before the selection
                // changes.
                ViewHelper.handleItemView(holder.itemView)

                ConcatHelper.logValue("=====Click item select：", adapter.selectedPosition, SearchPopupFragment.logger)
                if (adapter.selectedPosition > -1) {
                    fragment.materialList[adapter.selectedPosition].selected = false
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                adapter.selectedPosition = position
                materialItem.selected = true

                val sceneInfo = materialItem.materialInfo

                // Serializes the chosen scene's info with fastjson and stores it under
                // SceneSheetFragment.SELECTED_SCENE_KEY. The new row is then redrawn and the popup
                // dismissed.
                DataStore.putString(SceneSheetFragment.SELECTED_SCENE_KEY, JSON.toJSONString(sceneInfo))
                adapter.notifyItemChanged(adapter.selectedPosition)
                fragment.dismiss()

                // Logs the scene name after the dismissal. It does not affect the stored value.
                StringFormatUtils.logJoined("已上报友盟，key：AI_dialogue_1111，scene：", sceneInfo.name, SearchPopupFragment.logger)
                Unit
            }

            // Search popup item click. ref1 is the clicked view holder, ref2 the OnCreateView1
            // object, ref3 the popup and ref4 the clicked element, with the clicked view passed
            // last.
            17 -> ThreeDimenRolesSearchPopupFragment.OnCreateView1.onItemClick(
                ref1 as ActivityBoundViewHolder,
                ref2 as ThreeDimenRolesSearchPopupFragment.OnCreateView1,
                ref3 as ThreeDimenRolesSearchPopupFragment,
                position,
                ref4 as ThreeDimenElementWrapper,
                p1 as View?
            )

            // Uses the same slot layout as case 17, for the scene search popup.
            19 -> ThreeDimenSceneSearchPopupFragment.OnCreateView1.onItemClick(
                ref1 as ActivityBoundViewHolder,
                ref2 as ThreeDimenSceneSearchPopupFragment.OnCreateView1,
                ref3 as ThreeDimenSceneSearchPopupFragment,
                position,
                ref4 as ThreeDimenElementWrapper,
                p1 as View?
            )

            // Role search category click. Entries of catList are cast to RoleItem, and the cast
            // for the old index sits outside the try block, so a non-RoleItem entry there throws.
            1 -> {
                val adapter = ref1 as MultiTypeAdapter
                val fragment = ref2 as SearchPopupFragment2
                val list = fragment.catList
                val roleItem = ref3 as RoleItem
                val layoutManager = ref4 as AIRolesSearchPopupFragment.OnCreateViewCatLayoutManager1

                // search rv item selected
                if (adapter.selectedIndex > -1) {
                    (list[adapter.selectedIndex] as RoleItem).selected = false
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }

                adapter.selectedIndex = position
                roleItem.selected = true

                // Only catId is stored here. Unlike cases 0 and 3, no name is saved and no load
                // state is set before loading.
                fragment.selectedCatId = roleItem.catId

                val content = fragment.contentList

                try {
                    val cateInfo = list[position] as RoleItem

                    val secondLeval = fragment.contentMap[cateInfo.catId]

                    // A non-empty cached list for the catId replaces contentList and refreshes
                    // mAdapter. Otherwise loadContentData is asked to fetch that category.
                    if (secondLeval.isNullOrEmpty().not()) {
                        content.clear()
                        content.addAll(secondLeval!!)
                        fragment.mAdapter.notifyDataSetChanged()
                    } else {
                        fragment.loadContentData(cateInfo.catId)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
                adapter.notifyItemChanged(adapter.selectedIndex)
                // fails fast when viewBinding has not been initialized
                fragment.viewBinding

                val smoothScroller = CategorySmoothScroller(layoutManager.host.context, 1)
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)
            }

            // Role category click inside the 3D role search popup, with the listener first. ref3
            // holds a RoleItem rather than a SecondCatElementWrapper.
            18 -> ThreeDimenRolesSearchPopupFragment.OnCreateView2.onRoleClick(
                ref1 as ThreeDimenRolesSearchPopupFragment.OnCreateView2,
                ref2 as ThreeDimenRolesSearchPopupFragment,
                position,
                ref3 as RoleItem,
                ref4 as ThreeDimenRolesSearchPopupFragment.OnCreateViewCatLayoutManager1,
                p1 as View?
            )

            else -> ToVoiceTypeFragment.OnViewCreated2.onItemClick(
                ref1 as ToVoiceTypeFragment,
                ref2 as ToVoiceTypeFragment.OnViewCreated2,
                position,
                ref3 as SecondCatElementWrapper,
                ref4 as ToVoiceTypeFragment.OnViewCreatedCatLayoutManager1,
                p1 as View?
            )
        }
    }
}
