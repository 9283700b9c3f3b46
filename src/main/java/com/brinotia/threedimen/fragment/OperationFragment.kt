/*
 * Shows one category of 3D materials (role, sky, scene or prop, picked by the "type" argument) in
 * a bottom-sheet list, downloads the one the user taps and hands it to the host activity.
 * onCreateView reads the type, builds the adapter and calls loadData. loadData fetches the list
 * from the API and posts it into mMaterialList on the UI thread. A tap moves the selection and
 * acts on the item's status: DEFAULT starts downloadByType, whose background result is posted back
 * to mark the item OVER, and an OVER item goes through useMaterial to the matching IMaterialChange
 * call. Each wrapper's status, isSelect and progress fields are shared between the click handler,
 * the download callbacks and the holder that draws them.
 */
package com.brinotia.threedimen.fragment

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.dimen.LoadingResult
import com.selvinor.three.dimen.SkyLoadingResult
import com.selvinor.three.worker.FileProgressListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SkyRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.FragmentOperationCategoryBinding
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.holder.ThreeDimenMaterialHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.callevex.android.inner.BaseViewHolder
import com.callevex.android.inner.DividerDecorationFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.ToastHelper
import com.callevex.android.inner.setOnClick
import com.callevex.android.library.util.DeviceConfig
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements ActivityProvider so the holders created with this fragment can reach the activity;
 * get() goes through requireActivity, so it throws IllegalStateException while the fragment is
 * detached.
 */
class OperationFragment : BottomSheetDialogFragment(), ActivityProvider {

    /**
     * Backing list for the adapter. Adapter positions and the positions captured by download
     * callbacks index into it. loadData replaces its contents on the UI thread, and for TYPE_SCENE
     * index 0 is the "none" entry.
     */
    private val mMaterialList: MutableList<ThreeDimenElementWrapper> = ArrayList()
    /**
     * Assigned in onCreateView before loadData runs, since the load and download callbacks notify
     * through it.
     */
    private lateinit var mAdapter: RecyclerView.Adapter<*>
    /**
     * Copied from the arguments in onCreateView and compared against the OperationType constants.
     * It picks the API request, the prepare work and the IMaterialChange method. A value that
     * matches none of them loads nothing and does nothing on download.
     */
    var type = 0
    private lateinit var viewBinding: FragmentOperationCategoryBinding
    override fun get(): Activity = requireActivity()
    /**
     * Small bundle kept in the fragment's arguments under a fixed key, so it outlives the view.
     */
    private var savedState: Bundle? = null

    /**
     * Download callbacks arrive after a background job, so they check this before touching the
     * adapter. It is false once the fragment is detached (activity null) or the activity is
     * destroyed.
     */
    private fun checkAlive(): Boolean {
        val activity = activity
        return activity != null && !activity.isDestroyed
    }

    /**
     * Created anew in each onCreateView, so a recreated view starts with a fresh proxy.
     */
    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy

    companion object {

        val logger: Logger = LoggerFactory.getLogger(OperationFragment::class.java)

        /**
         * Puts the type in the arguments bundle under "type", where the system keeps it across
         * fragment recreation, and onCreateView reads it back from there.
         */
        fun newInstance(type: Int): OperationFragment {
            val tabsFragment = OperationFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            tabsFragment.arguments = bundle
            return tabsFragment
        }
    }

    /**
     * Writes the fragment's toString under "object"; the only reader is onRestoreState, which logs
     * it.
     */
    private fun onSaveState(outState: Bundle) {
        //save state
        outState.putString("object",this.toString())
    }

    /**
     * Reads the bundle that saveStateToArguments stored and returns whether one was found.
     * arguments!! throws a NullPointerException if the fragment was created without an arguments
     * bundle.
     */
    private fun restoreStateFromArguments(): Boolean {

        savedState = arguments!!.getBundle("internalSavedViewState8954201239547")
        if(savedState != null)
        {
            restoreState()
            return true
        }
        return false
    }

    /**
     * Restoring consists only of logging the stored "object" string.
     */
    private fun onRestoreState(savedInstanceState: Bundle) {
        savedInstanceState.getString("object")
        logger.info("onRestoreState object:${savedInstanceState.getString("object")}")
    }

    private fun saveState(): Bundle{
        val savedInstanceState = Bundle()
        onSaveState(savedInstanceState)
        return savedInstanceState
    }

    /**
     * Does nothing when no bundle was found in the arguments.
     */
    private fun restoreState() {
        if (savedState != null) {
            onRestoreState(savedState!!)
        }
    }

    /**
     * Called from both onDestroyView and onSaveInstanceState. A new bundle is built only while the
     * view exists. Once the view is gone, whatever savedState already holds is written back to the
     * arguments, and nothing is written if it is still null.
     */
    private fun saveStateToArguments() {
        if(view != null)
            savedState = saveState()
        if(savedState != null)
            arguments!!.putBundle("internalSavedViewState8954201239547", savedState)
    }

    /**
     * Only logs; the list is not rebuilt on rotation by this method.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logger.info("=====onConfigurationChanged newConfig:${newConfig.orientation}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style must be set in onCreate, before the dialog is created, or it has no
        // effect.
        setStyle(STYLE_NORMAL, R.style.CommomBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The type is read here rather than in onCreate, so it is set before the adapter and
        // loadData below use it.
        arguments?.let {
            type = it.getInt("type")
        }
        logger.info("=====onCreateView type:${type} this:${this} savedInstanceState:${savedInstanceState}")
        // Arguments are only consulted when the system passes saved state, that is, on recreation.
        if (savedInstanceState != null) {
            restoreStateFromArguments()
        }
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        viewBinding = FragmentOperationCategoryBinding.inflate(layoutInflater)
        mAdapter = object : RecyclerView.Adapter<BaseViewHolder<ThreeDimenElementWrapper>>() {
            // Index of the selected row, or -1 for none. Binding also sets it from
            // wrapper.isSelect, so the pre-selected "none" row at index 0 makes it 0 once that row
            // is bound.
            var select = -1
            override fun onBindViewHolder(holder: BaseViewHolder<ThreeDimenElementWrapper>, position: Int) {
                val wrapper = mMaterialList[position]
                if (wrapper.isSelect) select = position
                //统计
                val params = HashMap<String, String>()
                params["name"] = wrapper.threeDimen.name
                params["id"] = "${wrapper.threeDimen.id}"
                params["album_id"] = "${wrapper.threeDimen.albumId}"
                when (type) {
                    OperationType.TYPE_ROLE -> {
                    }
                    OperationType.TYPE_SKY -> {
                    }
                    OperationType.TYPE_SCENE -> {
                    }
                    OperationType.TYPE_PROP -> {
                    }
                }
                requireActivity()
                holder.drawData(wrapper)
                // A tap first clears the previous selection and then branches on the tapped item's
                // status. Example: with row 2 selected, tapping row 5 sets row 2's isSelect to
                // false and redraws it, sets select to 5, and if row 5 is DEFAULT starts its
                // download, then redraws row 5.
                holder.itemView.setOnClick {
                    logger.info("=====Click item select\uff1a$select")
                    if (select > -1) {
                        mMaterialList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    wrapper.isSelect = true
                    val status = wrapper.status
                    // A NONE item has no download; it clears the scene by passing null.
                    if (status == ThreeDimenElementStatus.NONE) {
                        // the "none" entry clears the current scene
                        val change = requireActivity() as? IMaterialChange
                        change?.changeScene(null)
                    } else if (status == ThreeDimenElementStatus.DEFAULT) {
                        // The item is marked DOWNLOADING before the job starts, so a second tap
                        // shows the toast instead of starting another download.
                        wrapper.status = ThreeDimenElementStatus.DOWNLOADING
                        downloadByType(position, wrapper)
                    } else if (status == ThreeDimenElementStatus.DOWNLOADING) {
                        ToastHelper.showToast(
                            AppContextProvider.getAppContext(),
                            ResourceUtils2.getString(R.string.is_downloading)
                        )
                    } else if (status == ThreeDimenElementStatus.OVER) {
                        // The download already finished, so the cached loadingResult is applied at
                        // once.
                        useMaterial(wrapper)
                    }
                    notifyItemChanged(select)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ThreeDimenElementWrapper> {
                // The fragment is passed as the ActivityProvider the holder uses.
                return ThreeDimenMaterialHolder.create(parent.context, this@OperationFragment)
            }

            override fun getItemCount(): Int {
                return mMaterialList.size
            }


        }
        viewBinding.opRecyclerView.apply {
            adapter = mAdapter
            addItemDecoration(DividerDecorationFactory(1))
        }

        // Runs after mAdapter and the RecyclerView are set, because its callbacks notify the
        // adapter.
        loadData()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("=====onDestroyView this:${this}")
        saveStateToArguments()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        logger.info("=====onSaveInstanceState this:${this}")
        saveStateToArguments()
    }

    /**
     * Sizes the sheet to its content and opens it fully. BottomSheetBehavior.from throws
     * IllegalArgumentException if the root's parent carries no BottomSheetBehavior. measure(0, 0)
     * passes UNSPECIFIED for both sides, so measuredHeight is the content's natural height, and
     * that height becomes peekHeight.
     */
    override fun onStart() {
        super.onStart()
        if (dialog is BottomSheetDialog) {
            val parent = viewBinding.root.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            viewBinding.root.measure(0, 0)
            behavior.peekHeight = viewBinding.root.measuredHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Role, scene and prop use invokeThreeDimenMaterialPrepareWork with a progress listener, while
     * sky uses invokeSkyMaterialPrepareWork without one, so sky items get no progress updates.
     * Each job runs in the background and posts its result to the UI thread. On success the result
     * is stored and the status becomes OVER. On failure the status goes back to DEFAULT, so the
     * next tap retries. The position captured at tap time is the row that gets redrawn.
     */
    private fun downloadByType(position: Int, ele: ThreeDimenElementWrapper) {
        if (type == OperationType.TYPE_ROLE) {
            AppScheduling.runInBackground {
                // The second callback's two arguments are ignored.
                materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(ele.threeDimen, { _, _ -> }, { result ->
                    logger.info("j3o loading result:$result")
                    AppScheduling.runOnUiThread {
                        // Skips all updates when the host activity is gone, so nothing is drawn
                        // into a dead view.
                        if (checkAlive()) {
                            if (result.result) {
                                ele.loadingResult = result
                                ele.status = ThreeDimenElementStatus.OVER
                                // The result is applied only if the item is still selected. If the
                                // user tapped another row meanwhile, the download is just cached
                                // as OVER and is applied on its next tap.
                                if (ele.isSelect) useMaterial(ele)
                            } else {
                                ele.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:$position")
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                }, object : FileProgressListener {
                    // Progress arrives off the UI thread; the percent is stored on the wrapper and
                    // the row is redrawn so the holder can show it.
                    override fun onProgressChange(progressPercent: Int) {
                        AppScheduling.runOnUiThread {
                            ele.progress = progressPercent
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                })
            }
        } else if (type == OperationType.TYPE_SKY) {
            AppScheduling.runInBackground {
                // Sky results are LoadingResult values, which useMaterial later casts to
                // SkyLoadingResult.
                materialDataPrepareProxy.invokeSkyMaterialPrepareWork(ele.threeDimen, { _, _ -> }, { result: LoadingResult ->
                    AppScheduling.runOnUiThread {
                        if (checkAlive()) {
                            logger.info("sky loading result:$result")
                            if (result.result) {
                                ele.loadingResult = result
                                ele.status = ThreeDimenElementStatus.OVER
                                if (ele.isSelect) useMaterial(ele)
                            } else {
                                ele.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:$position")
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                })
            }
        } else if (type == OperationType.TYPE_SCENE) {
            AppScheduling.runInBackground {
                // Scene (floor) items load the same way as roles.
                materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(ele.threeDimen, { _, _ -> }, { result ->
                    logger.info("TYPE_FLOOR j3o loading result:$result")
                    AppScheduling.runOnUiThread {
                        if (checkAlive()) {
                            if (result.result) {
                                ele.loadingResult = result
                                ele.status = ThreeDimenElementStatus.OVER
                                if (ele.isSelect) useMaterial(ele)
                            } else {
                                ele.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:$position")
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                }, object : FileProgressListener {
                    override fun onProgressChange(progressPercent: Int) {
                        AppScheduling.runOnUiThread {
                            ele.progress = progressPercent
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                })
            }
        } else if (type == OperationType.TYPE_PROP) {
            AppScheduling.runInBackground {
                // Prop items load the same way as roles.
                materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(ele.threeDimen, { _, _ -> }, { result ->
                    logger.info("TYPE_SCENE j3o loading result:$result")
                    AppScheduling.runOnUiThread {
                        if (checkAlive()) {
                            if (result.result) {
                                ele.loadingResult = result
                                ele.status = ThreeDimenElementStatus.OVER
                                if (ele.isSelect) useMaterial(ele)
                            } else {
                                ele.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:$position")
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                }, object : FileProgressListener {
                    override fun onProgressChange(progressPercent: Int) {
                        AppScheduling.runOnUiThread {
                            ele.progress = progressPercent
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                })
            }
        }
    }


    /**
     * Sends one request for the current type. Each response item is wrapped as DEFAULT, with the
     * OS language and not selected. The list is swapped in on the UI thread because the adapter
     * reads mMaterialList there. A failure only logs and shows a toast with the code and message,
     * leaving the current list untouched.
     */
    private fun loadData() {
        if (type == OperationType.TYPE_ROLE) {
            APIContext.material3Dimen().get3DRoleList()
                .onSuccess {
                    logger.info("3DRoleList size:${it.size}")
                    // The mapping runs in the request callback, so only the finished list is
                    // handed to the UI thread.
                    val list = it.map { resp ->
                        ThreeDimenElementWrapper(
                            ThreeDimenElementStatus.DEFAULT,
                            DeviceConfig.getOsLanguage(context),
                            false,
                            resp
                        )
                    }
                    AppScheduling.runOnUiThread {
                        // clear plus addAll makes a repeated load replace the list rather than
                        // append, and notifyDataSetChanged redraws every row.
                        mMaterialList.clear()
                        mMaterialList.addAll(list)
                        mAdapter.notifyDataSetChanged()
                    }
                }
                .onFail { code, message ->
                    logger.info("loadData code:$code message:$message")
                    AppScheduling.runOnUiThread {
                        ToastHelper.showToast(
                            AppContextProvider.getAppContext(),
                            "error code:$code message:$message"
                        )
                    }
                }
                .execute()
        } else if (type == OperationType.TYPE_PROP) {
            APIContext.material3Dimen().get3DPropList(50)
                .onSuccess {
                    logger.info("get3DPropList size:${it.size}")
                    val list = it.map { resp ->
                        ThreeDimenElementWrapper(
                            ThreeDimenElementStatus.DEFAULT,
                            DeviceConfig.getOsLanguage(context),
                            false,
                            resp
                        )
                    }
                    AppScheduling.runOnUiThread {
                        mMaterialList.clear()
                        mMaterialList.addAll(list)
                        mAdapter.notifyDataSetChanged()
                    }
                }
                .onFail { code, message ->
                    logger.info("loadData code:$code message:$message")
                    AppScheduling.runOnUiThread {
                        ToastHelper.showToast(
                            AppContextProvider.getAppContext(),
                            "error code:$code message:$message"
                        )
                    }
                }
                .execute()
        } else if (type == OperationType.TYPE_SKY) {
            APIContext.material3Dimen().get3DSkyList()
                .onSuccess {
                    logger.info("get3DSceneList SKY size:${it.size}")
                    val list = it.map { resp ->
                        ThreeDimenElementWrapper(
                            ThreeDimenElementStatus.DEFAULT,
                            DeviceConfig.getOsLanguage(context),
                            false,
                            resp
                        )
                    }
                    AppScheduling.runOnUiThread {
                        mMaterialList.clear()
                        mMaterialList.addAll(list)
                        mAdapter.notifyDataSetChanged()
                    }
                }
                .onFail { code, message ->
                    logger.info("loadData code:$code message:$message")
                    AppScheduling.runOnUiThread {
                        ToastHelper.showToast(
                            AppContextProvider.getAppContext(),
                            "error code:$code message:$message"
                        )
                    }
                }
                .execute()
        } else if (type == OperationType.TYPE_SCENE) {
            APIContext.material3Dimen().get3DFloorList()
                .onSuccess {
                    logger.info("get3DFloorList  FLOOR size:${it.size}")
                    val list = it.map { resp ->
                        ThreeDimenElementWrapper(
                            ThreeDimenElementStatus.DEFAULT,
                            DeviceConfig.getOsLanguage(context),
                            false,
                            resp
                        )
                    }
                    AppScheduling.runOnUiThread {
                        // the floor list starts with a "none" entry
                        val none = ThreeDimenMaterialInfoResp()
                        none.name = ResourceUtils2.getString(R.string.none)
                        // The "none" entry is built as NONE and selected. Inserting it at 0 shifts
                        // every fetched item down by one, so a list of 3 floors becomes 4 rows
                        // with floors at 1 to 3.
                        mMaterialList.clear()
                        mMaterialList.addAll(list)
                        mMaterialList.add(
                            0,
                            ThreeDimenElementWrapper(
                                ThreeDimenElementStatus.NONE,
                                DeviceConfig.getOsLanguage(context),
                                true,
                                none
                            )
                        )
                        mAdapter.notifyDataSetChanged()
                    }
                }
                .onFail { code, message ->
                    logger.info("loadData code:$code message:$message")
                    AppScheduling.runOnUiThread {
                        ToastHelper.showToast(
                            AppContextProvider.getAppContext(),
                            "error code:$code message:$message"
                        )
                    }
                }
                .execute()
        }
    }


    /**
     * Nothing happens while loadingResult is null (not downloaded yet) or when the activity does
     * not implement IMaterialChange. Otherwise the result is cast to the subtype its type produces
     * and wrapped with the item's info. A result of another subtype throws ClassCastException.
     */
    private fun useMaterial(current: ThreeDimenElementWrapper) {
        val result = current.loadingResult
        if (result != null) {
            val change = requireActivity() as? IMaterialChange
            if (change != null) {
                if (type == OperationType.TYPE_ROLE) {
                    // Role and scene results carry the local path and the j3o file name that
                    // J3oRes is built from.
                    result as J3OLoadingResult
                    change?.changeRole(
                        ThreeDimenMaterial(
                            current.threeDimen,
                            J3oRes(result.localPath, result.j3oFileName),
                        )
                    )
                } else if (type == OperationType.TYPE_SKY) {
                    result as SkyLoadingResult
                    // A sky is described by its type and an image map rather than a single model
                    // file.
                    val skyRes = SkyRes(result.type, result.imageMap)
                    change?.changeSky(
                        ThreeDimenMaterial(
                            current.threeDimen,
                            skyRes
                        )
                    )
                } else if (type == OperationType.TYPE_SCENE) {
                    result as J3OLoadingResult
                    change?.changeScene(
                        ThreeDimenMaterial(
                            current.threeDimen,
                            J3oRes(result.localPath, result.j3oFileName),
                        )
                    )
                } else if (type == OperationType.TYPE_PROP) {
                    // Props use the same model form as roles and scenes but go to changeProp.
                    result as J3OLoadingResult
                    change?.changeProp(
                        ThreeDimenMaterial(
                            current.threeDimen,
                            J3oRes(result.localPath, result.j3oFileName),
                        )
                    )
                }
            }
        }

    }
}
