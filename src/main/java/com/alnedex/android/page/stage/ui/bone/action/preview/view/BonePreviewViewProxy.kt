/*
 * Runs the bone preview screen's views. These are two horizontal lists, one of skins and one of
 * animations, plus name and price labels. Clicking a list item marks it selected by its id and
 * passes it to BoneViewController, which changes the skin or animation shown. Call initViews
 * first: it builds one map of border styles, copies it into both list proxies and binds the
 * RecyclerViews. showDataList then fills the lists and selects the first item of each.
 * acceptIntentValue fills the labels from the parsed intent data.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.item.decoration.linear.horizontal.LinearHorizontalItemDecoration
import com.alnedex.android.basics.ui.recyclerview.proxy.BaseSimpleRecyclerViewProxy
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.ActivityBonePreviewBinding
import com.alnedex.android.page.stage.ui.bone.action.preview.intent.BonePreviewIntentData
import com.callevex.android.library.report.ReportAgent

class BonePreviewViewProxy(
    private val previewViewBinding: ActivityBonePreviewBinding,
    private val boneViewController: BoneViewController
) {

    /**
     * Border styles keyed by SelectDisplayParams names, with colours and pixel widths stored as
     * strings. Both list proxies receive a copy.
     */
    private val mDisplayParamMap = mutableMapOf<String, String>()

    private val skinRecyclerProxy =
        object : BaseSimpleRecyclerViewProxy<BoneSkinMaterialElement, BoneSkinViewHolder>() {

            override fun create(parent: ViewGroup): BoneSkinViewHolder {
                return BoneSkinViewHolder(LayoutInflater.from(parent.context))
            }

            // Selection is matched by comparing id strings in isSelect. Two items with the same id
            // would therefore both appear selected.
            override fun onBeanClick(b: BoneSkinMaterialElement) {
                mAdapter.changeSelect(b.id.toString())

                boneViewController.changeSkin(b)
            }

            override fun isSelect(selectSignal: String, bean: BoneSkinMaterialElement): Boolean {
                return selectSignal == bean.id.toString()
            }

            // this points to the anonymous proxy, so the values go into the proxy's own inherited
            // map, not into the outer field.
            fun loadDisplayParamMap(displayMap: Map<String, String>) {
                this.mDisplayParamMap.putAll(displayMap)
            }
        }

    private val animationRecyclerProxy =
        object : BaseSimpleRecyclerViewProxy<BoneAnimationMaterialElement, BoneAnimationViewHolder>() {

            override fun create(parent: ViewGroup): BoneAnimationViewHolder {
                return BoneAnimationViewHolder(LayoutInflater.from(parent.context))
            }

            // Works like the skin list, but sends the chosen item to changeAnimation.
            override fun onBeanClick(b: BoneAnimationMaterialElement) {
                mAdapter.changeSelect(b.id.toString())

                boneViewController.changeAnimation(b)
            }

            override fun isSelect(
                selectSignal: String,
                bean: BoneAnimationMaterialElement
            ): Boolean {
                return selectSignal == bean.id.toString()
            }

            fun loadDisplayParamMap(displayMap: Map<String, String>) {
                this.mDisplayParamMap.putAll(displayMap)
            }
        }

    fun initViews() {
        //init RecyclerView
        val root = previewViewBinding.root
        // 1dp is turned into pixels and cut to a whole number. On a 2.75 density screen, for
        // example, 2.75px is stored as "2".
        mDisplayParamMap[SelectDisplayParams.SELECT_BORDER_WIDTH.name] =
            DisplaySizeUtil.dp2px(root.context, 1f).toInt().toString()
        mDisplayParamMap[SelectDisplayParams.SELECT_BORDER_COLOR.name] = "#7766FF"
        // Normal and selected widths are both 1dp, so only the border colour tells a selected cell
        // apart.
        mDisplayParamMap[SelectDisplayParams.NORMAL_BORDER_WIDTH.name] =
            DisplaySizeUtil.dp2px(root.context, 1f).toInt().toString()
        mDisplayParamMap[SelectDisplayParams.NORMAL_BORDER_COLOR.name] = "#48465C"

        // The copies are taken now. Later changes to mDisplayParamMap do not reach the proxies.
        skinRecyclerProxy.loadDisplayParamMap(mDisplayParamMap)
        animationRecyclerProxy.loadDisplayParamMap(mDisplayParamMap)

        skinRecyclerProxy.bindRecyclerView(previewViewBinding.skinRecyclerView)
        animationRecyclerProxy.bindRecyclerView(previewViewBinding.actionRecyclerView)

        // Each list gets its own LinearHorizontalItemDecoration with argument 16. Calling
        // initViews again would add the decorations a second time.
        previewViewBinding.skinRecyclerView.addItemDecoration(
            LinearHorizontalItemDecoration(16)
        )
        previewViewBinding.actionRecyclerView.addItemDecoration(
            LinearHorizontalItemDecoration(16)
        )
    }

    //展示骨架皮肤和动画
    fun showDataList(
        skinList: List<BoneSkinMaterialElement>,
        actionList: List<BoneAnimationMaterialElement>,
    ) {

        // reloadData replaces the items shown in each list.
        skinRecyclerProxy.reloadData(skinList)
        animationRecyclerProxy.reloadData(actionList)

        //统计
        ReportAgent.CLICK_USER_SHOW_SQUARE_ROLE_ACTION()

        val firstSkin = skinList.firstOrNull()
        if (firstSkin != null) {
            // Calling onBeanClick directly marks the first skin selected and sends it to the
            // controller, just like a user tap. An empty list leaves both the selection and the
            // controller unchanged.
            skinRecyclerProxy.onBeanClick(firstSkin)
        }

        val firstAnimation = actionList.firstOrNull()
        if (firstAnimation != null) {
            animationRecyclerProxy.onBeanClick(firstAnimation)
        }
    }

    //处理传递过来的值
    fun acceptIntentValue(mBonePreviewIntentData: BonePreviewIntentData) {
        val boneMaterialElement = mBonePreviewIntentData.boneElement

        if (boneMaterialElement == null) {
            // With no element the name label is blanked, so text left over from an earlier call is
            // not shown.
            previewViewBinding.boneNameTv.text = ""
        } else {
            previewViewBinding.boneNameTv.text = boneMaterialElement.name
        }


        // The price is put into the localized placeholder string. A route without a price shows 0,
        // the field's default.
        val s = String.format(
            ResourcesUtil.getString(R.string.item_price_with_place_holder),
            mBonePreviewIntentData.price
        )

        previewViewBinding.priceValueLabel.text = s
    }

}
