/*
 * Shows one album's 3D materials in a four-column grid and refetches them by album id each time
 * the fragment becomes visible. A tap moves the single selection and asks for login first on
 * unbought paid items. It then has MaterialDataPrepareProxy prepare the item on a background
 * thread, posting progress and results back to the main thread and the adapter. A prepared item
 * goes to the hosting activity through IMaterialChange as a role, prop or scene. A purchase event
 * for the same album marks every item as bought, and isDestroy stops callbacks that arrive after
 * onDestroyView.
 */
package com.brinotia.threedimen.fragment.material

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.base.BaseMaterialConst
import com.brinotia.threedimen.holder.PropMaterialHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LoginGuard
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.AppScheduling as SchedulerCompanion
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.onViewClick
import com.callevex.android.library.util.DeviceConfig
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class MaterialTypeFragment : BaseLayoutFragment(), ActivityProvider {
    internal lateinit var mAdapter: RecyclerView.Adapter<ActivityBoundViewHolder<*>>
    /**
     * Parent fragment set through addContext; useMaterial casts it to MaterialTabFragment and
     * dismisses it after a prop or scene is applied.
     */
    private var weak: WeakReference<Fragment>? = null
    /**
     * Album id kept as a string; loadData, goToDetail and the purchase handler each parse it as an
     * integer, so it must hold digits.
     */
    var id: String = "0"
    var category: Int = MaterialTabFragment.CATEGORY_PROP
    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null
    /**
     * Backing list shared by the adapter, loadData, the purchase handler and the download
     * callbacks; it is only replaced on the main thread.
     */
    internal val mMaterialList = mutableListOf<ThreeDimenElementWrapper>()
    private lateinit var elementRecyclerView: RecyclerView

    /**
     * Holders created with this fragment as ActivityProvider reach the activity here;
     * requireActivity throws IllegalStateException while the fragment is detached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override var mLayoutId: Int = R.layout.layout_prop_type
    /**
     * Set false in onViewCreated and true in onDestroyView; checkAlive reads it so late callbacks
     * skip work on a destroyed view.
     */
    var isDestroy = false
    /**
     * Forwarded unchanged to PropMaterialHolder.create for every holder.
     */
    var mode = 0
    override fun afterViewCreate() {
        super.afterViewCreate()
        // onVisibilityChanged ignores calls made before isViewCreated, so an already visible
        // fragment replays VISIBLE here to get its first loadData.
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling subscriptions before isDestroy is set means no new purchase events arrive,
        // and isDestroy covers download callbacks already queued.
        removeEvent()
        logger.info("onDestroyView id:" + id)
        isDestroy = true
    }

    override fun onViewCreated() {
        isDestroy = false
        // Keys match those written by newInstance; missing arguments keep the defaults "0",
        // CATEGORY_PROP and 0.
        arguments?.let {
            id = it.getString("id", "0")
            category = it.getInt("category", MaterialTabFragment.CATEGORY_PROP)
            mode = it.getInt("mode", 0)
        }
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        mAdapter = MaterialAdapter()
        // Four spans; default item params are full width and content height, so each cell
        // stretches across its span.
        val layoutManager = object : GridLayoutManager(mRootView.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        elementRecyclerView = mRootView.findViewById(R.id.element_recycler_view)
        elementRecyclerView.adapter = mAdapter
        elementRecyclerView.layoutManager = layoutManager
        elementRecyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))
        // Paired with removeEvent in onDestroyView, so recreating the view does not pile up
        // duplicate subscriptions.
        addEvent()
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated()) {
            if (visibility == View.VISIBLE) {
                // Each VISIBLE change refetches and replaces the list, and the new wrappers start
                // again as DEFAULT and unselected.
                loadData()
            }
        }
    }

    val mEventCancelerList = mutableListOf<EventCanceler>()

    // Marks every material of this album as bought once its purchase is announced
    private fun addEvent() {
        mEventCancelerList.add(SessionLogRegistry.subscribe(BaseMaterialConst.BUY_MATERIAL_SUCESS, object :
            EventListener {
            override fun onEvent(name: String, arg: String) {
                logger.info("onEvent name:" + name + " arg:" + arg + " checkAlive():" + checkAlive())
                if (!checkAlive()) return
                // The event argument must be a JSON object; if BUY_MATERIAL_ALBUM_ID is missing
                // nothing changes. Example: the value "12" with id "12" sets buyCount to 1 on
                // every item.
                val json = JSON.parseObject(arg)
                if (json.containsKey(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID)) {
                    val albumId = json.getString(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID)
                    val buy_id = Integer.parseInt(albumId)
                    logger.info("onEvent name:" + name + " msg id:" + buy_id + " 自己本身的id:" + id)
                    if (buy_id == Integer.parseInt(id)) {
                        for (i in 0 until mMaterialList.size) {
                            val ele = mMaterialList[i]
                            // A buyCount above zero lets the click handler skip the login check
                            // that guards unbought paid items.
                            ele.threeDimen.buyCount = 1
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }))
    }

    private fun removeEvent() {
        // Iterates over a copy, so the loop is unaffected if a cancel call changes
        // mEventCancelerList; the list is cleared afterwards.
        for (canceler in ArrayList(mEventCancelerList)) {
            canceler.cancel()
        }
        mEventCancelerList.clear()
    }

    private fun loadData() {
        // An empty prop_list leaves the current list in place, and a failure is only logged. The
        // mapped wrappers are swapped in and the adapter notified on the main thread.
        APIContext.material3Dimen()
            .get3DPropAlbumDetail(id.toInt())
            .onSuccess {
                logger.info("loadData onSuccess it:" + it.prop_list.size)
                if (it.prop_list.isNotEmpty()) {
                    val list = it.prop_list.map { item ->
                        logger.info("map iconUrl:" + item.iconUrl)
                        ThreeDimenElementWrapper(
                            ThreeDimenElementStatus.DEFAULT,
                            DeviceConfig.getOsLanguage(context),
                            false,
                            item
                        )
                    }
                    SchedulerCompanion.runOnMain {
                        mMaterialList.clear()
                        mMaterialList.addAll(list)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
            .onFail { code, msg -> logger.info("loadData onFail code:$code msg:$msg") }
            .execute()
    }

    inner class MaterialAdapter : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
        /**
         * Index of the selected row, or -1 for none; onBindViewHolder rebuilds it from the
         * wrapper's isSelect flag.
         */
        var select: Int = -1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
            return PropMaterialHolder.create(
                parent.context,
                mode,
                this@MaterialTypeFragment
            )
        }

        override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
            val ele = mMaterialList[position]
            if (ele.isSelect) select = position

            (holder as ActivityBoundViewHolder<Any?>).drawData(ele)
            holder.itemView.onViewClick {
                logger.info("=====Click item select：" + select + " ele.threeDimen.albumId：" + ele.threeDimen.albumId + " id：" + ele.threeDimen.id + " type album id:" + id + " UserService.get().isLogin:" + UserService.get().isLogin() + " mode:" + mode)

                // The previous selection is cleared and redrawn first. Example: select is 2 and
                // row 5 is tapped, so row 2 loses isSelect and select becomes 5.
                if (select > -1) {
                    mMaterialList[select].isSelect = false
                    notifyItemChanged(select)
                }
                val map = HashMap<String, String>()
                map["c_name"] = ele.threeDimen.name
                map["cid"] = java.lang.String.valueOf(ele.threeDimen.id)
                map["album_id"] = java.lang.String.valueOf(ele.threeDimen.albumId)
                requireActivity()

                select = position
                ele.isSelect = true
                // Paid materials that are not bought yet require a login first
                if (ele.threeDimen.buyCount == 0 && ele.threeDimen.price > 0) {
                    // clickMaterialOperation runs only when requireLogin returns true; the row
                    // stays selected either way.
                    if (LoginGuard.requireLogin(get())) {
                        clickMaterialOperation(position, ele)
                    }
                } else {
                    clickMaterialOperation(position, ele)
                }
                notifyItemChanged(select)
            }
            // A long press opens the album detail page and consumes the event, so no click follows
            // it.
            holder.itemView.setOnLongClickListener { goToDetail(ele.threeDimen.name); true }
        }

        override fun getItemCount(): Int {
            return mMaterialList.size
        }
    }

    /**
     * Status moves DEFAULT to DOWNLOADING to OVER. A tap while downloading only shows a toast, and
     * a tap on an OVER item applies it again without downloading.
     */
    internal fun clickMaterialOperation(position: Int, ele: ThreeDimenElementWrapper) {
        if (ele.status == ThreeDimenElementStatus.DEFAULT) {
            ele.status = ThreeDimenElementStatus.DOWNLOADING
            downloadByType(position, ele)
        } else if (ele.status == ThreeDimenElementStatus.DOWNLOADING) {
            ToastHandler.show(
                AppContextProvider.getContext(),
                ResourceHelper.getString(R.string.is_downloading)
            )
        } else if (ele.status == ThreeDimenElementStatus.OVER) {
            useMaterial(ele)
        }
    }

    private fun downloadByType(position: Int, ele: ThreeDimenElementWrapper) {
        // The proxy is started on a background thread and its first callback is ignored. Every
        // state change and adapter update is posted back to the main thread.
        SchedulerCompanion.runInBackground {
            materialDataPrepareProxy?.invokeThreeDimenMaterialPrepareWork(
                ele.threeDimen,
                { _, _ -> },
                { result ->
                    logger.info("prop j3o loading result:" + result)
                    SchedulerCompanion.runOnMain {
                        if (checkAlive()) {
                            // On failure the status goes back to DEFAULT, so the next tap starts a
                            // new download.
                            if (result.result) {
                                ele.loadingResult = result
                                ele.status = ThreeDimenElementStatus.OVER
                                useMaterial(ele)
                            } else {
                                ele.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:" + position)
                            }
                            // The row index is the one captured when the download began.
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                },
                object : FileProgressListener {
                    // Each progress report stores the percentage on the wrapper and redraws that
                    // row on the main thread.
                    override fun onProgressChange(progressPercent: Int) {
                        SchedulerCompanion.runOnMain {
                            ele.progress = progressPercent
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                }
            )
        }
    }

    internal fun goToDetail(name: String) {
        // ROLE maps to 3, PROP to 2 and SCENE to 4; any other category keeps 2.
        var type = 2
        if (category == MaterialTabFragment.CATEGORY_ROLE) {
            type = 3
        } else if (category == MaterialTabFragment.CATEGORY_PROP) {
            type = 2
        } else if (category == MaterialTabFragment.CATEGORY_SCENE) {
            type = 4
        }
        // The route gets the fragment's album id, the tapped item's name as album_name, and the
        // type.
        RouterCompanion.navigator.navigate(
            get(),
            "/create/three_dimen/album", JsonMapUtil.jsonMapOf(
                Pair("album_id", id.toInt()),
                Pair("album_name", name),
                Pair("type", type)
            )
        )
    }

    /**
     * Does nothing unless the activity implements IMaterialChange and the wrapper holds a loading
     * result from a successful download.
     */
    private fun useMaterial(wrapper: ThreeDimenElementWrapper) {
        val context = requireActivity()
        val iMaterialChange =
            if (context is IMaterialChange) {
                context
            } else {
                null
            }
        if (iMaterialChange != null) {
            if (wrapper.loadingResult != null) {
                // The stored result supplies the local path and file name wrapped in J3oRes for
                // the activity.
                val loadingResult = wrapper.loadingResult as J3OLoadingResult
                // Role changes keep the material sheet open, while prop and scene changes dismiss
                // the parent MaterialTabFragment afterwards.
                if (this.category == MaterialTabFragment.CATEGORY_ROLE) {
                    iMaterialChange.changeRole(
                        ThreeDimenMaterial(
                            wrapper.threeDimen,
                            J3oRes(loadingResult.localPath, loadingResult.j3oFileName)
                        )
                    )
                } else if (this.category == MaterialTabFragment.CATEGORY_PROP) {
                    iMaterialChange.changeProp(
                        ThreeDimenMaterial(
                            wrapper.threeDimen,
                            J3oRes(loadingResult.localPath, loadingResult.j3oFileName)
                        )
                    )
                    (weak?.get() as MaterialTabFragment).dismiss()
                } else if (this.category == MaterialTabFragment.CATEGORY_SCENE) {
                    iMaterialChange.changeScene(
                        ThreeDimenMaterial(
                            wrapper.threeDimen,
                            J3oRes(loadingResult.localPath, loadingResult.j3oFileName)
                        )
                    )
                    (weak?.get() as MaterialTabFragment).dismiss()
                }
            }
        }
    }


    companion object {
        /**
         * Writes the id, category and mode that onViewCreated reads back from the arguments.
         */
        fun newInstance(id: String, category: Int, mode: Int): MaterialTypeFragment {
            val args = Bundle()
            args.putString("id", id)
            args.putInt("category", category)
            args.putInt("mode", mode)
            val fragment = MaterialTypeFragment()
            fragment.arguments = args
            return fragment
        }

        private val logger = LoggerFactory.getLogger(MaterialTypeFragment::class.java)
    }
}
