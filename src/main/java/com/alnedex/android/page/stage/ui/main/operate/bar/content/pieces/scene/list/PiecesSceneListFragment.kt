/*
 * Shows a four-column grid of pieces-scene materials for one tab and lets the user pick one.
 * newInstance writes the tab into the arguments, and onViewCreated reads them back into tabBean.
 * Whenever the fragment is visible after its view exists, the selection sign is rebuilt from the
 * current paragraph's scene content id. If the grid has no data yet, the list for tabBean.id is
 * fetched; otherwise only the highlight moves. A click sends the material to the stage event
 * handler and moves the highlight, using the material id string as the sign that matches items.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.pieces.scene.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanSignalQuery
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemNoTopNoRightDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.common.tab.TabBean
import com.alnedex.android.direct.service.bean.common.tab.TabBeanUtil
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.FragmentPiecesSceneListBinding
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseBindingStageFragment
import com.brinotia.android.ui.helper.recyclerview.EasyRecyclerViewHelper
import com.brinotia.android.ui.helper.recyclerview.ViewHolderMaker

class PiecesSceneListFragment : BaseBindingStageFragment(),
    BeanClickListener<PiecesSceneMaterialElement>,
    BeanSignalQuery<PiecesSceneMaterialElement>,
    ViewHolderMaker<PiecesSceneMaterialElement, PiecesSceneMaterialElementVH> {

    /**
     * Assigned in onViewCreated. This fragment serves as its click listener, sign source and view
     * holder factory, so it must not be touched before that.
     */
    private lateinit var easyRecyclerViewHelper: EasyRecyclerViewHelper<PiecesSceneMaterialElement, PiecesSceneMaterialElementVH>

    private val tabBean = TabBean()
    /**
     * The id string of the highlighted material. It is empty when no current paragraph scene id is
     * found.
     */
    private var selectSign = ""

    private lateinit var viewBinding: FragmentPiecesSceneListBinding

    override fun createViewByBinding(layoutInflater: LayoutInflater): View {
        viewBinding = FragmentPiecesSceneListBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated() {
        easyRecyclerViewHelper = EasyRecyclerViewHelper(
            viewBinding.contentRecyclerView,
            this, //item点击监听
            this, //item标记获取
            this, //适配器 ViewHolder 构造
            requireActivity()
        )
        // Holds 18dp in pixels. The decoration gets half of it for both gaps, so each gap is 9dp.
        val dp9 = DisplaySizeUtil.dp2px(requireContext(), 18f).toInt()
        easyRecyclerViewHelper.setup(
            GridLayoutManager(requireContext(), 4),
            SimpleItemNoTopNoRightDecoration(dp9 / 2, dp9 / 2)
        )
        // 获取传递参数并保存
        arguments?.let { arguments ->
            TabBeanUtil.readFromBundle(tabBean, arguments)
        }
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        doLoadDataWorks()
    }

    /**
     *  加载页面数据
     */
    private fun loadData() {
        // Both callbacks post to the UI thread before touching the list or the toast.
        APIContext.piecesScene()
            .querySceneList(tabBean.id, 1920, 1080)
            // 查询成功，在UI线程更新数据列表
            .onSuccess { pieces ->
                ThreadUtil.runOnUi {
                    // Passing the current selectSign highlights the item for the current paragraph
                    // as soon as the data lands.
                    easyRecyclerViewHelper.setDataListWithSign(pieces, selectSign)
                }

            }
            // 查询失败，提示错误信息
            .onFail { code, message ->
                ThreadUtil.runOnUi {
                    // The localized retry text and the returned message are joined with a colon.
                    // The failure code is not shown.
                    ToastActor.tip(
                        requireActivity(),
                        "${ResourcesUtil.getString(R.string.data_error_please_retry)}:$message"
                    )
                }
            }
            // 执行网络请求
            .execute()
    }

    /**
     * 响应子item点击事件，切换场景素材
     * @param b 选中item对象
     */
    override fun onBeanClick(b: PiecesSceneMaterialElement) {
        // 获取组件管理对象
        val pro = this.requireStageComponentProviderOrNull()
        // With no component provider, a click changes neither the scene nor the highlight.
        if (pro != null) {
            // 切换pieces scene 素材
            pro.provideStageEventHandler().changePiecesScene(b)

            // 更新选中信号
            selectSign = querySignal(b)
            // 通知Adapter选中item改变
            easyRecyclerViewHelper.changeSelectSign(selectSign)
        }
    }

    /**
     * 获取信号标记
     * @param b 待标记的bean对象
     */
    override fun querySignal(b: PiecesSceneMaterialElement): String {
        // This must match the id.toString() format built in doLoadDataWorks, or the highlight will
        // not line up with the current paragraph.
        return b.id.toString()
    }

    /**
     * 创建视图Holder对象
     */
    override fun create(
        parent: ViewGroup
    ): PiecesSceneMaterialElementVH = PiecesSceneMaterialElementVH(
        LayoutInflater.from(parent.context)
    )

    /**
     * fragment显示情况改变，定义需要执行的动作
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // This guard is needed because easyRecyclerViewHelper is lateinit and only assigned in
        // onViewCreated. Without it, an earlier visibility change would throw.
        if(isViewCreated()){
            doLoadDataWorks()
        }
    }

    private fun doLoadDataWorks(){
        // A hidden fragment neither loads data nor moves the highlight. Once visible, the list is
        // fetched only while the grid is empty; later calls just reapply selectSign.
        if(isFragmentVisible()){
            selectSign = ""
            // 获取组件管理对象，获取当前段落选中的sceneMaterialElement 的ID =》selectSign
            selectSign = requireStageComponentProviderOrNull()?.let {
                // This yields an empty string if the provider, current paragraph, scene content
                // info or id is null.
                it.provideParagraphManager().getCurrentParagraph()?.sceneContentInfo?.id?.toString() ?: ""
            } ?: ""


            // 判定是否为空数据
            if (easyRecyclerViewHelper.isEmptyData()) {
                // 空数据，加载上云请求数据
                loadData();
            } else {
                // 更新item选择标记
                easyRecyclerViewHelper.changeSelectSign(selectSign)
            }
        }
    }
    companion object{

        /**
         * 创建fragment实例方法
         */
        fun newInstance(tabBean: TabBean):PiecesSceneListFragment{
            val args = Bundle()
            val fragment = PiecesSceneListFragment()
            // Writes the tab into the bundle that onViewCreated reads back.
            TabBeanUtil.writeToBundle(tabBean, args)
            fragment.setArguments(args)
            return fragment
        }
    }

}
