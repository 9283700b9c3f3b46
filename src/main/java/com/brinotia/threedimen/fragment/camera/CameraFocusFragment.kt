/*
 * Shows the roles added to the host activity's current cinema lens as a four-column grid and lets
 * the user pick one as the focus of the selected camera effect. onViewCreated reads the type
 * argument, builds an adapter over normalList and then calls loadData, which fills the list once
 * and pre-marks the role whose name matches the effect's focusNormal3DName. A tap moves the
 * selection in normalList and select, then writes the role's world translation and name into the
 * camera effect and hands it back through updateSelectedCameraEffect. onDestroyView empties the
 * list and resets select, so the next view creation reloads from the activity.
 */
package com.brinotia.threedimen.fragment.camera

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.holder.Normal3DElementWrapper
import com.brinotia.threedimen.holder.ThreeDimenHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.SpacingItemDecoration2
import com.callevex.android.inner.bundleOfInt
import com.callevex.android.inner.clickDebouncing
import com.callevex.android.inner.logWithValue
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class CameraFocusFragment : BaseLayoutFragment(), ActivityProvider {

    /**
     * Assigned only in onViewCreated; because it is lateinit, calling notifyAdapterDataChanged
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RecyclerView.Adapter<ThreeDimenHolder>
    /**
     * Set from the "type" argument in onViewCreated, defaulting to 0 when the argument is missing.
     */
    var type = 0
    var roleSize = 0
    override var mLayoutId = R.layout.fragment_camera_recyler

    /**
     * Backing data for the adapter, which reads it directly for both item count and binding.
     */
    private val normalList: MutableList<Normal3DElementWrapper> = mutableListOf()
    var isDestroy: Boolean = false
    private val checkAlive: Boolean
        get() = !this.isDestroy
    /**
     * Index into normalList of the selected role, or -1 for none. A selection preset by loadData
     * only reaches this field once that item is bound.
     */
    var select = -1
    override fun get(): Activity {
        return this.requireActivity()
    }


    companion object {
        private val logger = LoggerFactory.getLogger(CameraFocusFragment::class.java)

        const val ROTATE_TYPE = 1
        const val SCALE_TYPE = 2

        /**
         * Packs the type into the arguments that onViewCreated reads back under the key "type".
         */
        fun newInstance(type: Int): CameraFocusFragment {
            val bundle = bundleOfInt(type, "type")
            val fragment = CameraFocusFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Clearing the list matters because loadData only fills an empty list, so a stale list would
     * stop the next view from reloading.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        logWithValue("onDestroyView id:", id, logger)
        isDestroy = true
        normalList.clear()
        select = -1
    }

    private fun notifyAdapterDataChanged() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * For example, with select at 2 and a tap on 5: item 2 is unmarked and redrawn, select becomes
     * 5, item 5 is marked, the camera focus is updated and item 5 is redrawn.
     */
    private fun onItemClick(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        wrapper: Normal3DElementWrapper,
        itemView: View
    ) {
        // deselect the previously selected item before selecting the clicked one
        if (select > -1) {
            normalList[select].isSelect = false
            adapter.notifyItemChanged(select)
        }
        // Updated before the final notify so that the refresh targets the new position.
        select = position
        wrapper.isSelect = true
        clickMaterialOperation(position, wrapper)
        adapter.notifyItemChanged(select)
    }

    /**
     * Returns without changes when the host is not a ThreeDimenShowActivity or no camera effect is
     * selected. Otherwise it copies the focus data into the effect and submits it.
     */
    private fun clickMaterialOperation(position: Int, ele: Normal3DElementWrapper) {
        if (requireActivity() !is ThreeDimenShowActivity) {
            return
        }
        logger.info("select normal {}", ele.normal3D.roleName)
        if (this.requireActivity() !is ThreeDimenShowActivity) {
            return
        }


        val cameraEffect =
            (requireActivity() as ThreeDimenShowActivity).selectedCameraEffect ?: return
        // The focus is the role's position at tap time, so later movement of the spatial is not
        // reflected here.
        cameraEffect.focus = ele.normal3D.spatial.getWorldTranslation()
        logger.info("select normal  worldTranslation{}", ele.normal3D.spatial.getWorldTranslation())
        cameraEffect.focusNormal3DName = ele.normal3D.roleName

        (requireActivity() as ThreeDimenShowActivity).updateSelectedCameraEffect(cameraEffect)

    }


    /**
     * Does nothing when the list already has entries, so repeated calls add no duplicates. Each
     * map value is cast to Normal3D, and a missing icon URL becomes an empty string. A role is
     * pre-selected only when both names are non-null and equal. With no camera effect or an empty
     * role map the list stays empty, but the refresh is still posted.
     */
    private fun loadData() {
        logger.info("loadData")
        if (normalList.isEmpty()) {
            normalList.clear()
            if (this.requireActivity() is ThreeDimenShowActivity) {
                val camera =
                    (requireActivity() as ThreeDimenShowActivity).selectedCameraEffect
                if (camera != null) {
                    val roleMap =
                        (requireActivity() as ThreeDimenShowActivity).currentCinemaLens.addedRoleMap

                    if (!roleMap.isNullOrEmpty()) {
                        normalList.addAll(roleMap.map {
                            val wrapper = Normal3DElementWrapper(
                                false,
                                it.value as Normal3D,
                                it.value.iconUrl ?: ""
                            )
                            // mark the role the camera currently focuses on
                            val select = camera.focusNormal3DName
                            if (select != null && it.value.roleName != null && it.value.roleName == select) {
                                wrapper.isSelect = true
                            }
                            return@map wrapper
                        })
                    }
                }
            }
            // The refresh is posted through AppScheduling instead of being run inline.
            AppScheduling.post { notifyAdapterDataChanged() }

        }
    }

    private lateinit var weak: WeakReference<Fragment>

    /**
     * Stores the reference passed in by the caller.
     */
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }




    /**
     * When the fragment is already visible after view creation, this runs the visibility handling
     * for that initial state.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(0)
        }
    }

    override fun onViewCreated() {
        this.isDestroy = false
        arguments?.apply {
            type = this.getInt("type", 0)
        }
        // Builds four columns whose default item params are full cell width and content height.
        val layoutManager = object : GridLayoutManager(mRootView.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        val recyclerView: RecyclerView =
            this.mRootView.findViewById(R.id.camera_recycler_view)
        mAdapter = object : RecyclerView.Adapter<ThreeDimenHolder>() {
            override fun onBindViewHolder(holder: ThreeDimenHolder, position: Int) {
                // Binding keeps select in step with whichever wrapper is flagged, including the
                // one pre-marked by loadData.
                val wrapper = normalList[position]
                if (wrapper.isSelect) {
                    select = position
                }
                holder.drawData(wrapper)

                // The lambda captures the position from bind time, and that position is the one
                // later passed to onItemClick.
                holder.itemView.clickDebouncing {
                    this@CameraFocusFragment.onItemClick(this, position, wrapper, it)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreeDimenHolder {
                // The host activity, taken from the fragment's context, must implement
                // ActivityProvider, or this cast throws ClassCastException.
                return ThreeDimenHolder.create(
                    parent.context,
                    this@CameraFocusFragment.context as ActivityProvider
                )
            }

            override fun getItemCount(): Int {
                return normalList.size
            }

        }
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(SpacingItemDecoration2(10, 10, 0, 20))

        // Runs after the adapter is attached, so the posted refresh has an adapter to notify.
        loadData()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        isViewCreated()
    }


}
