/*
 * Shows the user's own DIY 3D roles in a four-column grid, with a create-new-role tile first and a
 * load-more footer last, and lets the user pick, download and apply a role or, in edit mode,
 * delete one. Becoming visible calls loadData, which asks ThreeDimenDiyRoleDataProxy for the first
 * page; the proxy answers through the IConditionView callbacks, which wrap each response in a
 * DiyThreeDimenElementWrapper. Role items live in mMaterialList, and notifyDataListChanged copies
 * them into mDataList, which RoleAdapter binds, appending the footer item. Tapping a role moves it
 * from DEFAULT to DOWNLOADING to OVER through MaterialDataPrepareProxy and then hands the result
 * to the host activity as IMaterialChange. Edit or default mode is kept in the companion's
 * CURRENT_OPERATION_STATUS, and the paging token upack from each page is passed back when the
 * footer asks for more.
 */
package com.brinotia.threedimen.fragment.role

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfo
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.params.util.NetWorkUtil
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.SimpleFileWorker
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.element.DiyThreeDimenElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.holder.DiyRoleMaterialHolder
import com.brinotia.threedimen.interface_.IConditionView
import com.brinotia.threedimen.interface_.IMaterialChange
import com.brinotia.threedimen.proxy.main.ThreeDimenDiyRoleDataProxy
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.DrawDialogs
import com.callevex.android.inner.DataStateHolder
import com.callevex.android.inner.DialogButtonListener
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LoadMoreViewHolder
import com.callevex.android.inner.LoadState
import com.callevex.android.inner.EventSubscription
import com.callevex.android.inner.PageRouter
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.AppScheduling as TaskScheduler
import com.callevex.android.inner.ToastSink
import com.callevex.android.inner.ToastUtils
import com.callevex.android.inner.setOnSingleClickListener

import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements ActivityProvider so the holders and the data proxy can reach the host activity, and
 * IConditionView so the data proxy can deliver page results here.
 */
class DiyRoleTypeFragment : BaseLayoutFragment() , ActivityProvider,
    IConditionView<List<DiyThreeDimenMaterialInfoResp>> {

    override var mLayoutId = R.layout.fragment_diy_role_type

    /**
     * A RoleAdapter built in onViewCreated; any use before that throws because the property is
     * lateinit.
     */
    private lateinit var mAdapter: RecyclerView.Adapter<ActivityBoundViewHolder<*>>
    private lateinit var recyclerView: RecyclerView

    /**
     * The adapter's backing list: mMaterialList's items plus the load-more footer item at the end.
     * Its state is the one the footer displays.
     */
    private val mDataList = DataStateHolder(ArrayList<Any>())

    /**
     * Role wrappers only, with no footer. After showInitData, index 0 is the create tile, so
     * positions here match positions in mDataList.
     */
    private val mMaterialList = DataStateHolder(ArrayList<Any>())

    private val backUpData = mutableListOf<DiyThreeDimenElementWrapper>()

    /**
     * Supplies the footer item, the single footer view holder and the load state shown in it.
     */
    private lateinit var loadMoreProxy: LoadMoreViewHolder

    /**
     * Fetches pages and reports back through this fragment's IConditionView methods.
     */
    private lateinit var dataProxy: ThreeDimenDiyRoleDataProxy

    /**
     * Subscriptions made in addEvent and cancelled in removeEvent when the view is destroyed.
     */
    private val mEventCancelerList = mutableListOf<EventSubscription>()

    /**
     * Paging token from the latest page response, passed to loadMore. It stays empty until the
     * first page arrives.
     */
    private var upack = ""

    /**
     * Set in onDestroyView and read by checkAlive, so async callbacks that arrive after the view
     * is gone return without touching views.
     */
    private var isDestroy :Boolean = false
    private lateinit var noDataLy: View
    private lateinit var goToDiyTv: View

    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }



    override fun afterViewCreate() {
        super.afterViewCreate()

        if (isFragmentVisible()) {
            // 布局加载完成时若已可见，手动触发一次可见回调
            onVisibilityChanged(View.VISIBLE)
        }
    }

    /**
     * Builds the helpers before the adapter and layout manager, because the span lookup and the
     * adapter both read loadMoreProxy. isDestroy is reset so callbacks are accepted again for a
     * recreated view.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")

        loadMoreProxy = LoadMoreViewHolder(get())
        dataProxy = ThreeDimenDiyRoleDataProxy(this)
        isDestroy = false

        materialDataPrepareProxy = MaterialDataPrepareProxy()

        mAdapter = RoleAdapter(this)

        // Item ids come from RoleAdapter.getItemId, which must return a distinct id for each shown
        // item.
        mAdapter.setHasStableIds(true)


        // Children that get default layout params fill the cell width and wrap their height.
        val layoutManager: GridLayoutManager =
            object : GridLayoutManager(mRootView.context, ROLE_GRID_SPAN_COUNT) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return GridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }

        // The footer spans all four columns and every tile takes one. For example, the create tile
        // plus 6 roles gives 7 tiles in rows of 4 and 3, and the footer sits on its own row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item: Any = mDataList.items[position]
                return if (item == loadMoreProxy.loadMoreItem) {
                    ROLE_GRID_SPAN_COUNT
                } else 1
            }
        }

        recyclerView = mRootView.findViewById(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        // No change animations, so the repeated notifyItemChanged calls during download progress
        // redraw the tile in place.
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager

        recyclerView.addItemDecoration(GridSpacingDecoration(12, 12, 12))

        goToDiyTv = mRootView.findViewById(R.id.go_to_diy_tv)
        goToDiyTv.setOnClickListener { goToDiyRole(it!!) }

        // The subscription is undone by removeEvent in onDestroyView.
        addEvent()
    }

    /**
     * Returns early until the view exists, because the lateinit views and proxies are set in
     * onViewCreated. Becoming visible reloads from the first page, and becoming hidden leaves edit
     * mode.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("=====onVisibilityChanged visibility:$visibility isViewCreated()："+isViewCreated())

        if (!isViewCreated()) return

        if (visibility == View.VISIBLE) {
            loadData()
        } else {
            changeToDefaultUi()
        }
    }

    /**
     * The mode lives in the companion, and a full rebind is needed because onBindViewHolder picks
     * the delete icon and the click handler from it.
     */
    private fun changeToEditUi(){
        CURRENT_OPERATION_STATUS = STATUS_EDIT
        mAdapter.notifyDataSetChanged()
    }

    private fun changeToDefaultUi(){
        CURRENT_OPERATION_STATUS = STATUS_DEFAULT
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Work is posted to the UI thread so the proxy may call this from any thread. The state is set
     * first, then the list is replaced. For example, 3 responses give mMaterialList [create, r1,
     * r2, r3], and mDataList then holds 5 items with the footer.
     */
    override fun showInitData(data: List<DiyThreeDimenMaterialInfoResp>, hasMore: Boolean, upack: String) {
        TaskScheduler.runOnUiThread {
            if (checkAlive().not()) return@runOnUiThread
            showNoDataOrNot(false)

            this.upack = upack

            if (hasMore) {
                mMaterialList.state = LoadState.DATA_SUCCESS_HAS_MORE
                updateDataState(LoadState.DATA_SUCCESS_HAS_MORE)
            } else {
                mMaterialList.state = LoadState.DATA_SUCCESS_NO_MORE
                updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
            }

            // Clearing makes a reload replace the shown roles instead of appending to them.
            mMaterialList.items.clear()

            val dataList = data.map {
                logger.info("showInitData map iconUrl:"+it.icon)
                DiyThreeDimenElementWrapper(
                    ThreeDimenElementStatus.DEFAULT,
                    false,
                    it
                )
            }

            // type 1: entry for creating a new role
            mMaterialList.items.add(
                DiyThreeDimenElementWrapper(
                    ThreeDimenElementStatus.NONE,
                    false,
                    null,
                    null,
                    0,
                    1
                )
            )

            mMaterialList.items.addAll(dataList)


            notifyDataListChanged()
        }
    }

    /**
     * Appends after the existing items, so the create tile stays at index 0. The no-data view is
     * left as it is.
     */
    override fun showMoreData(data: List<DiyThreeDimenMaterialInfoResp>, hasMore: Boolean, upack: String) {
        TaskScheduler.runOnUiThread {
            if (checkAlive().not()) return@runOnUiThread

            this.upack = upack

            if (hasMore) {
                mMaterialList.state = LoadState.DATA_SUCCESS_HAS_MORE
                updateDataState(LoadState.DATA_SUCCESS_HAS_MORE)
            } else {
                mMaterialList.state = LoadState.DATA_SUCCESS_NO_MORE
                updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
            }

            val dataList = data.map {
                logger.info("showMoreData map iconUrl:"+it.icon)
                DiyThreeDimenElementWrapper(
                    ThreeDimenElementStatus.DEFAULT,
                    false,
                    it
                )
            }
            mMaterialList.items.addAll(dataList)
            notifyDataListChanged()
        }
    }

    /**
     * The listener only logs the event and changes nothing in the list.
     */
    private fun addEvent() {
        mEventCancelerList.add(SessionLogRegistry.subscribe("diy_role_create_success",
            object : EventListener {
                override fun onEvent(name: String, arg: String) {
                    logger.info("onEvent name:$name arg:$arg")
                }
            }
        ))
    }

    /**
     * Iterates over a copy, so the loop is unaffected if cancel() changes mEventCancelerList.
     */
    private fun removeEvent() {
        for (cancel in ArrayList(mEventCancelerList)) {
            cancel.cancel()
        }
        mEventCancelerList.clear()
    }

    private fun checkAlive(): Boolean = isDestroy.not()


    /**
     * Status becomes DOWNLOADING before the download starts, so a second tap shows the toast
     * instead of starting another download. Statuses not listed here, such as NONE, do nothing.
     */
    private fun clickMaterialOperation(position: Int, ele: DiyThreeDimenElementWrapper) {
        when (ele.status) {
            ThreeDimenElementStatus.DEFAULT -> {
                ele.status = ThreeDimenElementStatus.DOWNLOADING
                downloadByType(position, ele)
            }
            ThreeDimenElementStatus.DOWNLOADING -> {
                ToastSink.showLongToast(
                    AppContextProvider.appContext(),
                    ResourceHelper.getString(R.string.is_downloading)
                )
            }
            ThreeDimenElementStatus.OVER -> {
                useMaterial(ele)
            }
        }
    }

    /**
     * The position is an adapter index; because mDataList mirrors mMaterialList plus the footer,
     * the same index is removed from both. The item leaves the UI at once, before the server
     * answers.
     */
    private fun deleteOneRole(position: Int) {
        mAdapter.apply {
            // mMaterialList has no footer entry, so the index is bounds-checked here but not for
            // mDataList.
            if (position < mMaterialList.items.size) {
                mMaterialList.items.removeAt(position)
            }
            (mDataList.items.removeAt(position) as? DiyThreeDimenElementWrapper)?.let { wrapper ->
                APIContext.material3Dimen().delete3DDiy(wrapper.threeDimen!!.id)
                    .onSuccess {
                        logger.info("deleteOneRole id:" + wrapper.threeDimen!!.id + " success!!" + JSON.toJSONString(wrapper.threeDimen))
                        // SimpleFileWorker is used only to compute the cached file's local path,
                        // so its listener callbacks are empty; the cached file is then deleted.
                        if (wrapper.threeDimen!!.j3oUrl.isNotEmpty()) {
                            val simpleFileWorker = SimpleFileWorker(
                                wrapper.threeDimen!!.j3oUrl,
                                wrapper.threeDimen!!.typeName,
                                false,
                                object : OnJ3oFileAssembleResultListener {
                                    override fun onJ3oFileAssembleFail(code: Int, reason: String?) {}

                                    override fun onJ3oFileAssembleProgress(progress: Int) {}

                                    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {}

                                    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {}
                                }
                            )
                            logger.info("simpleFileWorker.urlToLocalFilePath():" + simpleFileWorker.urlToLocalFilePath())
                            val file = File(simpleFileWorker.urlToLocalFilePath())
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    }
                    .onFail { code, message ->
                        logger.info("error:" + wrapper.threeDimen!!.id + " code:" + code + " message:" + message)
                        // A failed delete reloads the whole list from the server, which brings the
                        // removed item back.
                        TaskScheduler.runOnUiThread {
                            if (checkAlive()) loadData()
                        }
                        ToastUtils.showToast(
                            AppContextProvider.appContext(),
                            ResourceHelper.getString(R.string.delete_failed) + " " + message
                        )
                    }
                    .execute()
                notifyItemRemoved(position)
                // Rebinds the shifted items so their click listeners capture the new positions.
                // Deleting position 2 of 6 items rebinds 3 items starting at position 2.
                notifyItemRangeChanged(position, mDataList.items.size - position)
            }
        }
    }

    /**
     * Runs the prepare work off the UI thread; both callbacks post back to it. The position is
     * captured at tap time, so the updates go to the tile that was tapped then.
     */
    private fun downloadByType(position: Int, ele: DiyThreeDimenElementWrapper) {
        TaskScheduler.runAsync {
            materialDataPrepareProxy?.invokeDiyThreeDimenMaterialPrepareWork(ele.threeDimen!!,
                { stage, progress, msg ->
                    logger.info("stage $stage progress $progress msg $msg")
                    TaskScheduler.runOnUiThread {
                        // Only stage 0 updates the shown progress; the other stages are only
                        // logged.
                        if (stage == 0) {
                            ele.progress = progress
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                },
                { loadingResult ->
                    logger.info("prop j3o loading result:" + loadingResult.j3oFileName + " " + loadingResult.localPath)
                    TaskScheduler.runOnUiThread {
                        if (checkAlive()) {
                            // On success the role is applied at once; on failure the tile returns
                            // to DEFAULT so the next tap retries.
                            if (loadingResult.result) {
                                ele.loadingResult = loadingResult
                                ele.status = ThreeDimenElementStatus.OVER
                                useMaterial(ele)
                            } else {
                                ele.progress = 0
                                ele.status = ThreeDimenElementStatus.DEFAULT
                                ToastSink.showLongToast(requireActivity(), "角色下载失败，请稍后重试")
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                })
        }
    }

    /**
     * Opens the role creation route. When the host is ThreeDimenShowActivity, it finishes that
     * activity 200 ms later, posted on the clicked view. requireActivity inside the try can throw
     * when the fragment is detached.
     */
    private fun goToDiyRole(view: View) {
        PageRouter.instance.navigate(get(), "/3d/diy/role/start")
        get()
        logger.info("已上报友盟，key：Create_3D_1121")
        try {
            (requireActivity() as? ThreeDimenShowActivity)?.let { activity ->
                view.postDelayed({ activity.finish() }, 200L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every button dismisses the dialog, and confirm runs only for the confirm button.
     */
    private fun showDeleteRoleTipsDialog(name: String, cancel: () -> Unit, confirm: () -> Unit) {
        val title = ResourceHelper.getString(com.brinotia.pieces.R.string.vip_tips)
        val content = "确定要删除《" + name + "》角色么？"
        val cancelText = ResourceHelper.getString(com.brinotia.pieces.R.string.cancel_text)
        val confirmText = ResourceHelper.getString(com.brinotia.pieces.R.string.confirm)
        DrawDialogs.showChooseDialog(requireContext(), title, content, confirmText, cancelText,
            object : DialogButtonListener {
                override fun onClickButton(button: Int, dialog: Dialog) {
                    dialog.dismiss()
                    // button 1 is the confirm button
                    if (button != 1) {
                        return
                    }
                    confirm.invoke()
                }
            })
    }

    /**
     * Does nothing unless the host activity implements IMaterialChange and a loading result is
     * stored. The result is cast to J3OLoadingResult, and its path and file name are paired with
     * the role info into the ThreeDimenMaterial that is passed on.
     */
    private fun useMaterial(wrapper: DiyThreeDimenElementWrapper) {
        val change = requireActivity() as? IMaterialChange
        if (change != null) {
            wrapper.loadingResult?.let {
                val result = it as J3OLoadingResult
                val info = DiyThreeDimenMaterialInfo().formatThreeDimenMaterialInfoResp(wrapper.threeDimen!!)
                val res = J3oRes(result.localPath, result.j3oFileName)
                change.changeRole(ThreeDimenMaterial(info, res))
            }
        }
    }


    /**
     * Marks both lists as failed so the footer shows the failure state.
     */
    override fun showFailView() {
        if (checkAlive().not()) return
        mMaterialList.state = LoadState.DATA_FAIL
        updateDataState(LoadState.DATA_FAIL)
    }

    /**
     * Skips the call while a first-page load is running; the state stays DATA_LOADING_INIT until a
     * result callback changes it.
     */
    private fun loadData() {
        if (mDataList.state == LoadState.DATA_LOADING_INIT) {
            return
        }
        updateDataState(LoadState.DATA_LOADING_INIT)
        dataProxy.loadInit()
    }

    /**
     * Sends the stored token. Duplicate calls are prevented by the state check in
     * RoleAdapter.onViewAttachedToWindow.
     */
    private fun loadMoreData() {
        updateDataState(LoadState.DATA_LOADING_MORE)
        dataProxy.loadMore(upack)
    }


    override fun showNoData() {
        if (checkAlive().not()) return
        showNoDataOrNot(true)
    }

    override fun showNoMoreData() {
        if (checkAlive().not()) return
        updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
    }


    /**
     * no_data_ly is looked up lazily; the hide path checks isInitialized because it can run before
     * any show.
     */
    private fun showNoDataOrNot(isShow: Boolean) {
        if (checkAlive().not()) return

        if (isShow) {
            noDataLy = mRootView.findViewById(R.id.no_data_ly)
            noDataLy.visibility = View.VISIBLE
        } else {
            if (!::noDataLy.isInitialized) {
                noDataLy = mRootView.findViewById(R.id.no_data_ly)
            }
            noDataLy.visibility = View.GONE
        }
    }


    /**
     * Toggles the mode and returns true only when edit mode is now on; it returns false when the
     * list is empty or when it switched back to default mode.
     */
    fun changeOpStatusUi(): Boolean {
        if (mDataList.items.size == 0) return false

        if (CURRENT_OPERATION_STATUS == STATUS_EDIT) {
            changeToDefaultUi()
            return false
        }
        changeToEditUi()
        return true
    }

    /**
     * Rebuilds the adapter list from mMaterialList. The footer is appended only when there are
     * items, and after showInitData there always are, because of the create tile.
     */
    private fun notifyDataListChanged() {
        mDataList.items.clear()
        mDataList.items.addAll(mMaterialList.items)
        if (mDataList.items.isNotEmpty()) {
            mDataList.items.add(loadMoreProxy.loadMoreItem)
        }
        mAdapter.notifyDataSetChanged()
    }


    /**
     * Resets the shared mode so the next instance starts in default mode, and cancels the
     * subscriptions.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:$id")
        isDestroy = true
        CURRENT_OPERATION_STATUS = STATUS_DEFAULT
        backUpData.clear()
        mMaterialList.items.clear()
        removeEvent()
    }

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(DiyRoleTypeFragment::class.java)

        /**
         * Arguments are an empty Bundle.
         */
        fun newInstance(): DiyRoleTypeFragment {
            val args = Bundle()
            val fragment = DiyRoleTypeFragment()
            fragment.arguments = args
            return fragment
        }

        /** 默认状态 */
        val STATUS_DEFAULT = 256

        /** 编辑状态 */
        val STATUS_EDIT = STATUS_DEFAULT.shl(1)

        /**
         * Shared by every instance of this fragment and visible to other classes. It holds 256 for
         * default mode and 512 (256 shl 1) for edit mode.
         */
        var CURRENT_OPERATION_STATUS = STATUS_DEFAULT

        /**
         * View types returned by getItemViewType: the footer item gets VIEW_TYPE_LOAD_MORE and
         * every other item gets VIEW_TYPE_ELE.
         */
        private val VIEW_TYPE_LOAD_MORE = 1

        private val VIEW_TYPE_ELE = 2

        private const val ROLE_GRID_SPAN_COUNT = 4
    }

    fun setUpack(upack: String) {
        this.upack = upack
    }

    fun getUpack(): String {
        return upack
    }

    fun getMEventCancelerList(): MutableList<EventSubscription> {
        return mEventCancelerList
    }

    fun setDestroy(destroy: Boolean) {
        isDestroy = destroy
    }

    fun isDestroy(): Boolean {
        return isDestroy
    }

    /**
     * Sets mDataList's state first so the footer is shown the state that was just set.
     */
    private fun updateDataState(state: LoadState) {
        mDataList.setState(state)
        loadMoreProxy.showState(mDataList.state)
    }


    /**
     * Binds the fragment's mDataList; as an inner class it also reads loadMoreProxy directly.
     */
    inner class RoleAdapter(private val fragment: DiyRoleTypeFragment) :
        RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {

        /**
         * Adapter position of the selected role, or -1 for none. It is refreshed during binding
         * from each wrapper's isSelect flag.
         */
        var select = -1

        /**
         * The footer item is not a wrapper, so it returns before any drawing here. The click
         * handler is chosen by the current mode at bind time.
         */
        override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
            val data = mDataList.items[position] as? DiyThreeDimenElementWrapper
            if(data == null)return
            if (data.isSelect) {
                select = position
            }
            (holder as ActivityBoundViewHolder<Any?>).drawData(data)

            logger.info("onBindViewHolder position:$position CURRENT_OPERATION_STATUS:${CURRENT_OPERATION_STATUS} STATUS_EDIT：$STATUS_EDIT STATUS_DEFAULT：$STATUS_DEFAULT")
            if(holder is DiyRoleMaterialHolder){
                // type 0: role item
                holder.setDeleteVisible(CURRENT_OPERATION_STATUS == STATUS_EDIT && (0 == data.type))
            }

            if (CURRENT_OPERATION_STATUS == STATUS_EDIT) {
                holder.itemView.setOnSingleClickListener { onDeleteClick(data, position, it) }
            } else {
                holder.itemView.setOnSingleClickListener { onItemClick(data, position, it) }
            }
        }


        /**
         * The create tile opens role creation, and other non-role types are ignored. Roles under
         * review or rejected only show a toast. Otherwise the previous selection is cleared, and
         * the new one is marked and started.
         */
        private fun onItemClick(
            wrapper: DiyThreeDimenElementWrapper,
            position: Int,
            view: View?
        ) {
            val type = wrapper.type
            if (type != 0) {
                if (type == 1 && view != null) {
                    fragment.goToDiyRole(view)
                }
                return
            }

            logger.info("=====Click item select：$select id：${wrapper.threeDimen!!.id} type album id:${fragment.id} UserService.get().isLogin:"+UserService.get().isLogin())

            val status = wrapper.threeDimen!!.status
            if((status == 2) || (status == 3)){
                // 2：审核中，3：未通过

                if(status == 3){
                    ToastSink.showLongToast(AppContextProvider.appContext(),"角色审核未通过，无法使用")
                }else{
                    ToastSink.showLongToast(AppContextProvider.appContext(),"角色审核中，暂不能使用")
                }
                return
            }

            // Bounds-checked because select can point past the end after a deletion.
            if (select > -1 && select < fragment.mDataList.items.size) {
                val lastSelectItem =
                    fragment.mDataList.items[select] as? DiyThreeDimenElementWrapper
                lastSelectItem?.isSelect = false
                notifyItemChanged(select)
            }

            select = position
            wrapper.isSelect = true
            fragment.clickMaterialOperation(position, wrapper)
            notifyItemChanged(select)
        }

        /**
         * For a role it asks for confirmation; a network type of 0 then stops the delete with a
         * toast before anything is removed. The create tile opens role creation instead.
         */
        private fun onDeleteClick(
            wrapper: DiyThreeDimenElementWrapper,
            position: Int,
            view: View?
        ) {
            val type = wrapper.type
            if (type == 0) {
                logger.info("=====Click delete item select：$select id：${wrapper.threeDimen!!.id} type album id:${fragment.id} UserService.get().isLogin:"+UserService.get().isLogin())
                fragment.showDeleteRoleTipsDialog(wrapper.threeDimen!!.name, {}
                ) {
                    if (NetWorkUtil.getNetWorkType(fragment.get()) == 0) {
                        ToastSink.showDefaultToast(fragment.get(), "请检查网络情况")
                        return@showDeleteRoleTipsDialog
                    }

                    fragment.deleteOneRole(position)
                }
            } else if (type == 1 && view != null) {
                fragment.goToDiyRole(view)
            }
        }


        /**
         * The footer always reuses the one tipHolder owned by loadMoreProxy.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
            if (viewType == VIEW_TYPE_LOAD_MORE) {
                return loadMoreProxy.tipHolder
            }
            return DiyRoleMaterialHolder.create(parent.context, fragment)
        }

        /**
         * Showing the footer on screen requests the next page unless a first or next page load is
         * already running.
         */
        override fun onViewAttachedToWindow(holder: ActivityBoundViewHolder<*>) {
            super.onViewAttachedToWindow(holder)
            if (holder == loadMoreProxy.tipHolder) {
                if (loadMoreProxy.dataState == LoadState.DATA_LOADING_INIT || loadMoreProxy.dataState == LoadState.DATA_LOADING_MORE) {
                    return
                }
                loadMoreData()
            }
        }

        override fun getItemCount(): Int {
            return fragment.mDataList.items.size
        }

        /**
         * The footer gets Long.MIN_VALUE, the create tile gets -1, and roles get their server id.
         * Other items get negative ids offset by position; for example, a wrapper at position 3
         * with no role data gets -10003.
         */
        override fun getItemId(position: Int): Long {
            val item = fragment.mDataList.items.getOrNull(position)
            if (item == loadMoreProxy.loadMoreItem) {
                return Long.MIN_VALUE
            }
            return if (item is DiyThreeDimenElementWrapper) {
                if (item.type == 1) {
                    -1
                } else item.threeDimen?.id ?: (-10000 - position.toLong())
            } else -20000 - position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            val data = fragment.mDataList.items[position]
            if (data == loadMoreProxy.loadMoreItem) {
                return VIEW_TYPE_LOAD_MORE
            }
            return VIEW_TYPE_ELE
        }
    }

}
