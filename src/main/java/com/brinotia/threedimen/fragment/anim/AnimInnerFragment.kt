/*
 * Lists the animations of the currently selected role in a four-column grid and previews the one
 * the user taps. The host activity's type decides where the role and its animations come from: a
 * 3D editor, an album action proxy or a 2D editor. When the view exists and the fragment becomes
 * visible, loadData wraps each animation and fills the list inside a block passed to
 * AppScheduling.post. A tap in the adapter moves the selection and sends the animation to the host
 * through useMaterial. isDestroy is set false in onViewCreated and true in onDestroyView, and
 * posted blocks check it through checkAlive.
 */
package com.brinotia.threedimen.fragment.anim

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.element.ActionElementWrapper
import com.brinotia.threedimen.holder.ThreeDimenActionHolder
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LogUtils

import java.lang.ref.WeakReference

import org.slf4j.LoggerFactory

class AnimInnerFragment : BaseLayoutFragment(), ActivityProvider {

    companion object {
        private val logger = LoggerFactory.getLogger(AnimInnerFragment::class.java)

        /**
         * Values travel in the Bundle under "role_id" and "auto_select" and are read back in
         * onViewCreated, so they survive fragment recreation.
         */
        fun newInstance(roleId: Long, autoSelect: Boolean = false): AnimInnerFragment {
            val arg = Bundle()
            arg.putLong("role_id", roleId)
            arg.putBoolean("auto_select", autoSelect)
            val fragment = AnimInnerFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    override var mLayoutId: Int = R.layout.fragment_anim_type

    /**
     * When true, the first loaded animation is marked selected and previewed without a tap.
     */
    private var autoSelect = false
    private var roleId: Long = 0
    private lateinit var mAdapter: RecyclerView.Adapter<ThreeDimenActionHolder>
    private val mAnimList = mutableListOf<ActionElementWrapper>()
    /**
     * Position of the selected item in mAnimList, or -1 when none; it is set both while binding
     * and on tap.
     */
    private var select = -1
    var isDestroy = false
    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null
    private var weak: WeakReference<Fragment>? = null
    /**
     * Holds the result of preViewAnim for 3D and 2D hosts; the album branch of useMaterial leaves
     * it unchanged.
     */
    var selectedAnim : Anim?= null

    override fun get(): Activity = requireActivity()

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    private fun clickMaterialOperation(position: Int, ele: ActionElementWrapper) {
        useMaterial(ele)
    }

    private fun loadData() {
        // Loading happens only while the list is still empty, so a later visibility change does
        // not append the same animations again.
        if (mAnimList.isEmpty()) {
            if (requireActivity() is ThreeDimenShowActivity) {
                // If the host has no editor or no selected role, loading stops with the list
                // empty, and the next visible event tries again.
                val edit3d = (requireActivity() as ThreeDimenShowActivity).edit3d ?: return
                val currentRole = edit3d.currentSelectRole ?: return
                if (currentRole is Role3D) {
                    val all =
                        currentRole.allAnims
                    if (all != null) {
                        // Wrappers start unselected; only adding them and refreshing the adapter
                        // happen inside the posted block.
                        val list = all.map { ActionElementWrapper(false, it) }
                        AppScheduling.post {
                            // Skips the update if onDestroyView ran before the posted block.
                            if (!checkAlive()) return@post
                            mAnimList.addAll(list)
                            // With three animations, index 0 is flagged and previewed, then
                            // notifyDataSetChanged rebinds and onBindViewHolder sets select to 0
                            // from the flag.
                            if (autoSelect && mAnimList.isNotEmpty()) {
                                mAnimList[0].isSelect = true
                                clickMaterialOperation(0, mAnimList[0])
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            } else if (requireActivity() is AlbumShowActivity) {
                val edit3d = (requireActivity() as AlbumShowActivity).albumActionProxy ?: return
                // Unlike the other branches, currentRole3D is used directly with no Role3D type
                // check and no autoSelect handling.
                val currentRole = edit3d.currentRole3D ?: return
                val all =
                    currentRole.allAnims
                if (all != null) {
                    val list = all.map { ActionElementWrapper(false, it) }
                    AppScheduling.post {
                        mAnimList.addAll(list)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            } else if (requireActivity() is TwoDimenShowActivity) {
                val edit3d = (requireActivity() as TwoDimenShowActivity).edit2d ?: return
                val currentRole = edit3d.currentSelectRole ?: return
                if (currentRole is Role3D) {
                    val all =
                        currentRole.allAnims
                    if (all != null) {
                        val list = all.map { ActionElementWrapper(false, it) }
                        AppScheduling.post {
                            if (!checkAlive()) return@post
                            mAnimList.addAll(list)
                            if (autoSelect && mAnimList.isNotEmpty()) {
                                mAnimList[0].isSelect = true
                                clickMaterialOperation(0, mAnimList[0])
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

        }
    }

    /**
     * Each host type is checked on its own, so the animation reaches whichever host type the
     * activity matches.
     */
    private fun useMaterial(wrapper: ActionElementWrapper) {
        val tag = requireActivity()
        if (tag is ThreeDimenShowActivity) {
            tag.edit3d?.let { selectedAnim = it.preViewAnim(wrapper.anim) }
        }
        val tag2 = requireActivity()
        if (tag2 is AlbumShowActivity) {
            tag2.albumActionProxy?.changeInnerAction(wrapper.anim)
        }

        val tag3 = requireActivity()
        if (tag3 is TwoDimenShowActivity) {
           tag3.edit2d?.let { selectedAnim = it.preViewAnim(wrapper.anim) }
        }
    }


    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * If the fragment is already visible when its view is ready, loading starts now instead of
     * waiting for a visibility change.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()){
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.logValue("onDestroyView id:", id, logger)
        // Posted load blocks in the 3D and 2D branches see this and return early.
        isDestroy = true
    }

    override fun onViewCreated() {
        // Reset so that a recreated view accepts posted updates again.
        isDestroy = false
        val args = arguments
        if (args != null) {
            roleId = args.getLong("role_id", 0L)
            autoSelect = args.getBoolean("auto_select")
        }
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        // Binds each ActionElementWrapper in mAnimList to a ThreeDimenActionHolder and tracks the
        // single selected position.
        mAdapter = object : RecyclerView.Adapter<ThreeDimenActionHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ThreeDimenActionHolder {
                // The hosting activity provides the components for the holder
                @Suppress("UNCHECKED_CAST")
                return ThreeDimenActionHolder.create(
                    parent.context,
                    this@AnimInnerFragment.context as ActivityProvider
                )
            }

            override fun onBindViewHolder(holder: ThreeDimenActionHolder, position: Int) {
                val ele = mAnimList[position]
                // Rebuilds select from the wrapper flags, for example after autoSelect flagged
                // item 0.
                if (ele.isSelect) {
                    select = position
                }
                holder.drawData(ele)
                // With item 2 selected and item 5 tapped, item 2 is cleared and rebound, select
                // becomes 5, item 5 is flagged, previewed and rebound; tapping the selected item
                // again previews it once more.
                holder.bindClick {
                    if (select > -1) {
                        mAnimList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    ele.isSelect = true
                    clickMaterialOperation(position, ele)
                    notifyItemChanged(select)
                }
            }

            override fun getItemCount(): Int {
                return mAnimList.size
            }

        }

        val recyclerView = mRootView.findViewById<RecyclerView>(R.id.anim_recycler_view)
        // Four columns, each item laid out full cell width and content height by default.
        val layoutManager = object : GridLayoutManager(
            mRootView.context, 4
        ) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager
        // Spacing between the grid items comes from GridSpacingDecoration with the values 16, 16,
        // 16.
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))
    }

    override fun onVisibilityChanged(visible: Int) {
        super.onVisibilityChanged(visible)
        // Data loads only once the view exists and only on a change to VISIBLE.
        if (isViewCreated() && visible == View.VISIBLE) {
            loadData()
        }
    }
}
