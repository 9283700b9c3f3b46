/*
 * Lists text animation choices in a four-column grid and reports the chosen one to the host
 * activity. The list is rebuilt by loadData each time the fragment becomes visible after its view
 * exists, and position 0 is always a no-animation entry. The selected position is kept in select,
 * seeded from the anim_id argument, and both the adapter bind and the click handler read and
 * update it so that one row is marked. Clicks cast the activity to IMaterialChange, so the host
 * must implement it.
 */
package com.brinotia.threedimen.fragment.caption

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.threedimen.R
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.EnumNames
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.StringFormatUtils
import com.callevex.android.inner.setOnClick
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class CaptionAnimFragment : BaseLayoutFragment(), ActivityProvider {

    override var mLayoutId: Int = R.layout.fragment_caption_font

    private lateinit var submitRv: View
    private lateinit var fontRecyclerView: RecyclerView
    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null
    private lateinit var mAdapter: RecyclerView.Adapter<TextAnimPartElementHolder>

    var isDestroy: Boolean = false

    var animId: Int = 0
    /**
     * Adapter position of the selected row, or -1 for none. It starts as the anim_id argument, so
     * that argument acts as a list index: 0 selects the none entry.
     */
    var select:Int = -1
    val animList = mutableListOf<TextAnimPartElementItem>()

    private var weak: WeakReference<Fragment>? = null
    private fun checkAlive() = !isDestroy

    companion object {
        private val logger: Logger =
            LoggerFactory.getLogger(CaptionAnimFragment::class.java)

        /**
         * Carries animId in the arguments bundle under anim_id, which onViewCreated reads back.
         */
        fun newInstance(animId: Int) =
            CaptionAnimFragment().apply {
                arguments = EnumNames.bundleOfInt(animId, "anim_id")
            }

        @JvmStatic
        private fun handleItemClick(
            fragment: CaptionAnimFragment, viewHolder: RecyclerView.Adapter<TextAnimPartElementHolder>, position: Int,
            item: TextAnimPartElementItem, v: View
        ) {

            // The previous row is cleared before the new one is marked. Clicking row 1 while row 0
            // is selected redraws both rows. Clicking the selected row again redraws it twice, and
            // it stays selected.
            if (fragment.select > -1) {
                fragment.animList[fragment.select].isSelect = false
                viewHolder.notifyItemChanged(fragment.select)
            }
            fragment.select = position
            item.isSelect = true
            viewHolder.notifyItemChanged(fragment.select)

            // Only the none entry at position 0 has null textAnimData, and it sends NON to clear
            // the animation.
            val animData = item.textAnimData
            if (animData != null) {
                (fragment.activity as IMaterialChange).addTextAnim(animData.type)
            }else{
                //取消动画
                (fragment.activity as IMaterialChange).addTextAnim(SubTitles.TextAnimType.NON)
            }
        }

        /**
         * Relies on addContext having been called earlier with a SubtitleEditTabFragment.
         */
        @JvmStatic
        private fun dismissSubtitleEdit(fragment: CaptionAnimFragment, view: View) {
            (fragment.weak?.get() as SubtitleEditTabFragment).dismiss()
        }
    }
    /**
     * Supplied to each holder as its activity provider. requireActivity throws if the fragment is
     * not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    // 初始化视图
    private fun bindRootViews(root: View) {
        submitRv = root.findViewById(R.id.submit_rv)
        fontRecyclerView = root.findViewById(R.id.font_recycler_view)
    }

    override fun onViewCreated() {
        isDestroy = false
        arguments?.let {
            animId = it.getInt("anim_id")
        }
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        select = animId
        mAdapter = object : RecyclerView.Adapter<TextAnimPartElementHolder>() {

            // 将数据(data)绑定到UI对应的位置
            override fun onBindViewHolder(holder: TextAnimPartElementHolder, position: Int) {
                // Selection is recomputed from select on every bind, so a recycled holder never
                // keeps a stale mark.
                val item = animList[position]

                //设置选中
                item.isSelect = select == position
                if (item.isSelect) {
                    select = position
                }

                // 展示
                holder.drawData(item)
                // The listener captures the position and item from bind time and is replaced on
                // each rebind.
                holder.itemView.setOnClick { view ->
                    handleItemClick(
                        this@CaptionAnimFragment,
                        this,
                        position,
                        item,
                        view
                    )
                }
            }

            // 创建ViewHolder
            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): TextAnimPartElementHolder {

                return TextAnimPartElementHolder(LayoutInflater.from(parent.context))
                    .also { holder ->
                        holder.setMActivityProvider(this@CaptionAnimFragment)
                    }
            }

            // 返回Item总条数
            override fun getItemCount() = animList.size
        }

        // 初始化控件
        bindRootViews(mRootView)

        // The submit view is hidden here. Its listener closes the enclosing subtitle editor
        // through the weak reference.
        submitRv.visibility = View.GONE
        submitRv.setOnClick { view -> dismissSubtitleEdit(this, view) }
        // 绑定Adapter操作数据
        fontRecyclerView.adapter = mAdapter

        // 设置布局排列方式，grid 代表网格，横向放置item，可设置放置几列
        val manager = object : GridLayoutManager(mRootView.context, 4) {
            // Each child spans its cell width and sizes its height to its content.
            override fun generateDefaultLayoutParams() =
                GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        fontRecyclerView.layoutManager = manager
        fontRecyclerView.addItemDecoration(
            GridSpacingDecoration(
                10,
                10,
                10
            )
        )
    }

    /**
     * Rebuilds the list from scratch so repeated visibility changes do not duplicate rows. It adds
     * one null none entry, then one row per TextAnimData, giving two rows here. select is not
     * reset, so a previous choice stays marked.
     */
    private fun loadData() {
        animList.clear()
        animList.add(TextAnimPartElementItem(null, false))
        val textAnimDataList = listOf(
            TextAnimData(
                "打字", SubTitles.TextAnimType.TYPING
            )
        )
        for (text in  textAnimDataList) {
            animList.add(TextAnimPartElementItem(text, false))
        }

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the parent reference used by dismissSubtitleEdit. It must be set before the submit
     * view is clicked.
     */
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * Handles a fragment that is already visible when its view is ready, so the first load still
     * happens.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Visibility events that arrive before the view exists are dropped, because loadData needs
        // mAdapter, which onViewCreated creates.
        if (!isViewCreated()) return
        if (visibility == View.VISIBLE) {
            loadData()
        }
    }

    /**
     * Marks the fragment destroyed. onViewCreated clears the flag again if the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:" + id)
        isDestroy = true
    }
}
