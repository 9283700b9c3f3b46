/*
 * Routes many item-click and async-result callbacks through one SingleArgCallback: the integer
 * kind fixed at construction picks a branch in invoke, which casts the three captured values and
 * the runtime argument to that branch's types. Most branches pass these, with position, straight
 * to a static handler and return its result. Kinds 1 to 6 and 17 do their work inline. The
 * selection branches share one pattern: clear the old item, record the new position, mark the new
 * item, store the chosen material info as JSON in DataStore, then refresh both rows. If a kind is
 * paired with the wrong value order, the casts throw ClassCastException.
 */
package com.callevex.android.inner

import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import android.view.View
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioTextInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxyExecuteSoundToText1
import com.brinotia.threedimen.element.CustomImgElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.OperationFragment
import com.brinotia.threedimen.fragment.OperationFragmentOnCreateView3
import com.brinotia.threedimen.fragment.RolesFragment
import com.brinotia.threedimen.fragment.RolesFragmentOnCreateView4
import com.brinotia.threedimen.fragment.SceneFragment
import com.brinotia.threedimen.fragment.SceneFragmentOnCreateView4
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment
import com.brinotia.threedimen.fragment.anim.AnimOuterFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.background.StickerPartElementItem
import com.brinotia.threedimen.fragment.bgm.proxy.LinkMusicDownloadProxy
import com.brinotia.threedimen.fragment.bgm.proxy.LinkMusicDownloadProxyOnViewCreated6
import com.brinotia.threedimen.fragment.bgm.proxy.MusicLocalProxy
import com.brinotia.threedimen.fragment.bgm.proxy.MusicLocalProxyOnViewCreated2
import com.brinotia.threedimen.fragment.camera.CameraFocusFragment
import com.brinotia.threedimen.fragment.camera.CameraFocusFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.caption.BubblePartElementItem
import com.brinotia.threedimen.fragment.caption.CaptionAnimFragment
import com.brinotia.threedimen.fragment.caption.CaptionAnimFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.caption.CaptionColorFragment
import com.brinotia.threedimen.fragment.caption.CaptionColorFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.caption.TextAnimPartElementItem
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragmentInitPartElementUi1
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragment
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment
import com.brinotia.threedimen.fragment.material.MaterialTypeFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.prop.PropTypeFragment
import com.brinotia.threedimen.fragment.prop.PropTypeFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragmentOnViewCreated2
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment
import com.brinotia.threedimen.fragment.scene.SceneTypeFragmentOnViewCreated2
import com.brinotia.threedimen.holder.ColorElementWrapper
import com.brinotia.threedimen.holder.Normal3DElementWrapper
import com.brinotia.threedimen.holder.PartElementItem

/**
 * Several item-click and result callbacks merged into one class; [kind] selects the callback,
 * [position] is the item index and [first], [second], [third] are the captured values.
 */
class ActionDispatcher3(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val position: Int,
    @JvmField val kind: Int,
) : SingleArgCallback {
    /**
     * Puts the arguments into the primary layout (fragment, adapter, item, position, kind), which
     * kinds 4 and 5 read back as first, second and third.
     */
    constructor(position: Int, fragment: TemplateChooseFragment?, adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?, item: TemplateItem?, kind: Int) : this(fragment, adapter, item, position, kind)
    /**
     * This overload and the next differ only in where position sits among the arguments; both fill
     * the same fields as the primary constructor.
     */
    constructor(first: Any?, position: Int, second: Any?, third: Any?, kind: Int) : this(first, second, third, position, kind)
    constructor(first: Any?, second: Any?, position: Int, third: Any?, kind: Int) : this(first, second, third, position, kind)

    /**
     * Needed for the unchecked cast of arg to List<AudioTextInfo> in kind 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // kind has no bounds check: any value outside 0 to 27 falls to the else branch and is
        // treated as a scene-type item click.
        when (kind) {
            // Speech-to-text result: arg is the recognised text list, forwarded together with the
            // captured state, proxy and task object, and the handler's return value is passed back
            // unchanged.
            0 -> return AIMakeCoreProxyExecuteSoundToText1.onAudioToTextSuccess(first as ActivityState, position, second as AIMakeCoreProxy, third as AIMakeCoreProxyExecuteSoundToText1, arg as List<AudioTextInfo>)
            1 -> {
                val list = first as RecyclerAdapter
                val fragment = second as AIOwnTypeFragment
                val itemData = third as AiMaterialItem
                val gridState = fragment.gridState
                val selected = list.selectedPosition
                // The previous row is cleared only when it points at an existing grid item; -1
                // means nothing is selected yet, so the first click skips this block.
                if (selected > -1 && selected < gridState.items.size)
                {
                    (gridState.items[list.selectedPosition] as AiMaterialItem).selected = false
                    list.notifyItemChanged(list.selectedPosition)
                }
                // selectedPosition must be updated before the final notifyItemChanged, which reads
                // it to redraw the new row. For example, moving from row 2 to row 5 refreshes row
                // 2 above and row 5 below.
                list.selectedPosition = position
                itemData.selected = true
                val chooseInfo: ThreeDimenMaterialInfoResp = itemData.info
                // The chosen material is serialized with fastjson and stored as a string under the
                // role key.
                DataStore.put(AIRoleKeys.chooseRoleKey, JSON.toJSONString(chooseInfo))
                // This branch does not close the fragment; it only writes an empty value under the
                // dismiss key. Kind 2 calls dismiss() directly instead.
                DataStore.put(AIRoleKeys.roleFragmentDismissKey, "")
                list.notifyItemChanged(list.selectedPosition)
                LogHelper.infoJoined("已上报友盟，key：AI_dialogue_1112，role：", chooseInfo.name, AIOwnTypeFragment.logger)
                return Unit
            }

            2 -> {
                val list = first as RecyclerAdapter
                val fragment = second as OwnTypeFragmentHolder
                val itemData = third as AiMaterialItem
                val selected = list.selectedPosition
                // Only a negative index skips the clearing step; the previous item is looked up in
                // the holder's own item list.
                if (selected > -1)
                {
                    (fragment.items[selected] as AiMaterialItem).selected = false
                    list.notifyItemChanged(list.selectedPosition)
                }
                list.selectedPosition = position
                itemData.selected = true
                val chooseInfo: ThreeDimenMaterialInfoResp = itemData.info
                DataStore.put(AIRoleKeys.chooseRoleKey, JSON.toJSONString(chooseInfo))
                // The holder is dismissed right after the choice is stored, and the adapter row is
                // still refreshed afterwards.
                fragment.dismiss()
                list.notifyItemChanged(list.selectedPosition)
                LogHelper.infoJoined("已上报友盟，key：AI_dialogue_1112，role：", chooseInfo.name, OwnTypeFragmentHolder.logger)
                return Unit
            }

            // Same flow as kind 1 but for scenes: the old item comes from fragment.sceneList, and
            // the choice plus an empty dismiss value go under the scene keys.
            3 -> {
                val adapter = first as RecyclerAdapter
                val fragment = second as OwnTypeFragment
                val itemData = third as AiMaterialItem
                val selected = adapter.selectedPosition
                if (selected > -1)
                {
                    (fragment.sceneList.items[selected] as AiMaterialItem).selected = false
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                adapter.selectedPosition = position
                itemData.selected = true
                val chooseInfo: ThreeDimenMaterialInfoResp = itemData.info
                DataStore.put(AISceneKeys.chooseSceneKey, JSON.toJSONString(chooseInfo))
                DataStore.put(AISceneKeys.sceneFragmentDismissKey, "")
                adapter.notifyItemChanged(adapter.selectedPosition)
                LogHelper.infoJoined("已上报友盟，key：AI_dialogue_1111，scene：", chooseInfo.name, OwnTypeFragment.logger)
                return Unit
            }

            4, 5 ->{
                val fragment = first as TemplateChooseFragment
                val adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*> = second as TemplateListAdapter
                val itemData = third as TemplateItem
                // Position 0 can be picked by anyone, and any other position needs VIP. A
                // logged-in non-VIP user is sent to the VIP detail page, a logged-out user goes to
                // the login route, and in both cases the selection is left unchanged.
                if (position == 0 || UserService.getInstance().isVip())
                {
                    val selectedIndex = fragment.selectedIndex
                    if (selectedIndex > -1)
                    {
                        (fragment.templates[selectedIndex] as TemplateItem).selected = false
                        // fragment.selectedIndex still holds the old index here because it is only
                        // reassigned on the next line.
                        adapter.notifyItemChanged(fragment.selectedIndex)
                    }
                    fragment.selectedIndex = position
                    itemData.selected = true
                    adapter.notifyItemChanged(position)
                    // The fragment is told of the choice only after the selection flags and both
                    // row refreshes are done.
                    TemplateChooseFragment.onTemplateChosen(fragment, itemData)
                } else if (UserService.getInstance().isLoggedIn()) {
                    VipDetailLauncher.openVipDetail(fragment.requireActivity(), PayForWhat.AI_NARRATE, "REPLACE_TEMPLATE")
                } else {
                    RouterCompanion.navigator.go(fragment.requireActivity(), "/user/login")
                }
                return Unit
            }

            // Collects one of several parallel text-transform results: the shared ActivityState
            // counts the outstanding ones, and the caller is told of success once the count
            // reaches zero.
            6 -> {
                val counter = first as ActivityState
                val draftBuilder = second as SceneDraftBuilder
                val caller: BaseStatefulCaller = third as TextTransformTask
                val it = arg as List<*>
                // Decremented for every result, empty ones included, so an empty list still counts
                // toward completion. For example, with three pending subtitles, the third result
                // drops the count from 1 to 0 and triggers the success call.
                counter.pending = counter.pending - 1
                if (!it.isEmpty())
                {
                    val stringBuilder = StringBuilder()
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        stringBuilder.append((iterator.next() as AudioTextInfo).text)
                    }
                    // The text pieces are joined without separators and replace the subtitle entry
                    // at this callback's position; an empty result leaves that entry unchanged.
                    val subtitleItem = draftBuilder.subtitleItems[position] as ExportOptions
                    subtitleItem.text = stringBuilder.toString()
                }
                // Results that leave the count anywhere other than exactly zero return here
                // without reporting.
                if (counter.pending != 0) {
                    return Unit
                }
                // Reported once, by whichever result brings the count to zero.
                caller.invokeSuccessThisThread("role text transform success")
                return Unit
            }
            // Kinds 7 to 16 and 18 to 27 forward a view click to a static handler. The cast order
            // differs from handler to handler, so the values given at construction must follow the
            // order this branch expects.
            7 ->return AnimOuterFragmentOnViewCreated2.onItemClick(first as AnimOuterFragment, second as AnimOuterFragmentOnViewCreated2, position, third as ThreeDimenElementWrapper, arg as View)
            8 ->return BackgroundTypeFragmentOnViewCreated2.selectPartElement(first as BackgroundTypeFragment, second as BackgroundTypeFragmentOnViewCreated2, position, third as StickerPartElementItem, arg as View)
            9 ->return CameraFocusFragmentOnViewCreated2.onItemClick(first as CameraFocusFragment, second as CameraFocusFragmentOnViewCreated2, position, third as Normal3DElementWrapper, arg as View)
            10 ->return CaptionAnimFragmentOnViewCreated2.handleItemClick(first as CaptionAnimFragment, second as CaptionAnimFragmentOnViewCreated2, position, third as TextAnimPartElementItem, arg as View)
            11 ->return CaptionBubbleFragmentOnViewCreated2.onBubbleItemClicked(first as CaptionBubbleFragment, second as CaptionBubbleFragmentOnViewCreated2, position, third as BubblePartElementItem, arg as View)
            12 ->return CaptionColorFragmentOnViewCreated2.onItemClick(first as CaptionColorFragment, second as CaptionColorFragmentOnViewCreated2, position, third as ColorElementWrapper, arg as View)
            // From here several handlers expect the handler object first and the fragment third,
            // with position in fourth place; swapping first and third at construction would make
            // these casts throw.
            13 ->return DiyCategoryFragmentOnViewCreated2.handleItemClick(first as DiyCategoryFragmentOnViewCreated2, second as CustomImgElementWrapper, third as DiyCategoryFragment, position, arg as View)
            14 ->return DiyCategoryPropFragmentOnViewCreated2.onMaterialItemClick(first as DiyCategoryPropFragmentOnViewCreated2, second as ThreeDimenElementWrapper, third as DiyCategoryPropFragment, position, arg as View)
            15 ->return DiyNewRoleBodyPartFragmentInitPartElementUi1.onElementClicked(first as DiyNewRoleBodyPartFragment, second as PartElementItem, third as DiyNewRoleBodyPartFragmentInitPartElementUi1, position, arg as View)
            16 ->return EquipmentTypeFragmentOnViewCreated2.onItemClick(first as EquipmentTypeFragmentOnViewCreated2, second as EquipmentTypeFragment, position, third as ThreeDimenElementWrapper, arg as View)
            // The role-load result is not handled here. The loader, role, loading result and
            // material info are packed with position into a RoleLoadedTask and handed to
            // MainThreadRunner.post, so this callback returns Unit right away.
            17 -> {
                val loader = first as HomeRoleLoader
                val role = second as Role3D
                val resp = third as ThreeDimenMaterialInfoResp
                val result = arg as J3OLoadingResult
                val task = RoleLoadedTask(loader, position, role, result, resp)
                MainThreadRunner.post(task)
                return Unit
            }
            // The music kinds 18 and 21 expect the AudioMaterial first, position second and a
            // BaseViewHolder as the third value.
            18 ->return LinkMusicDownloadProxyOnViewCreated6.handleItemClick(first as AudioMaterial, position, second as LinkMusicDownloadProxy, third as BaseViewHolder, arg as View)
            19 ->return MaterialStyleTypeFragmentOnViewCreated2.onItemClick(first as MaterialStyleTypeFragmentOnViewCreated2, second as ThreeDimenElementWrapper, third as MaterialStyleTypeFragment, position, arg as View)
            20 ->return MaterialTypeFragmentOnViewCreated2.onItemClick(first as MaterialTypeFragmentOnViewCreated2, second as ThreeDimenElementWrapper, third as MaterialTypeFragment, position, arg as View)
            21 ->return MusicLocalProxyOnViewCreated2.handleItemClick(first as AudioMaterial, position, second as MusicLocalProxy, third as BaseViewHolder, arg as View)
            22 ->return OperationFragmentOnCreateView3.bindItemClick(first as OperationFragmentOnCreateView3, second as OperationFragment, position, third as ThreeDimenElementWrapper, arg as View)
            23 ->return PandaExpressionTypeFragmentOnViewCreated2.selectPartItemClick(first as PandaExpressionTypeFragment, second as PandaExpressionTypeFragmentOnViewCreated2, position, third as com.brinotia.threedimen.fragment.panda_expresion.StickerPartElementItem, arg as View)
            24 ->return PropTypeFragmentOnViewCreated2.handleItemClick(first as PropTypeFragmentOnViewCreated2, second as PropTypeFragment, position, third as ThreeDimenElementWrapper, arg as View)
            25 ->return RoleCategoryTypeFragmentOnViewCreated2.handleItemClick(first as RoleCategoryTypeFragmentOnViewCreated2, second as RoleCategoryTypeFragment, position, third as ThreeDimenElementWrapper, arg as View)
            26 ->return RolesFragmentOnCreateView4.onItemClick(first as RolesFragmentOnCreateView4, second as RolesFragment, position, third as ThreeDimenElementWrapper, arg as View)
            27 ->return SceneFragmentOnCreateView4.onItemClick(first as SceneFragmentOnCreateView4, second as SceneFragment, position, third as ThreeDimenElementWrapper, arg as View)
            else ->return SceneTypeFragmentOnViewCreated2.onItemClick(first as SceneTypeFragmentOnViewCreated2, second as SceneTypeFragment, position, third as ThreeDimenElementWrapper, arg as View)
        }
    }
}
