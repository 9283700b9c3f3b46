/*
 * Shows a 3D prop album. It reads the album id and type from the route JSON, reloads the album's
 * prop list on every resume, and lists the props in a RecyclerView. When a prop is picked, its j3o
 * files are prepared and handed to a jME-based renderer inside a surface view. Download and render
 * callbacks are posted back to the main thread with AppScheduling.mainMode. Per-item state
 * (status, progress, isSelect, loadingResult) lives in the ThreeDimenElementWrapper objects of
 * mMaterialList, while select holds the chosen index. The first prop is applied only once both its
 * download is done and renderOver is true, so the render-completion callback and
 * firstInitUseOneProp each check the other's result.
 */
package com.brinotia.threedimen

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.brinotia.pieces.databinding.DialogLoadingLottieProgressBarBinding
import com.brinotia.pieces.template.player.three.dimen.ui.player.ShowPieces3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.threedimen.album.preview.AlbumActionProxy
import com.brinotia.threedimen.album.preview.buy.AlbumBuyAssembleProxy
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.holder.AlbumMaterialHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContext
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseViewHolder
import com.callevex.android.inner.DialogBuilder
import com.callevex.android.inner.DividerDecorationFactory
import com.callevex.android.inner.ProgressInfo
import com.jme3.app.LegacyApplication
import com.callevex.android.inner.ReportConfigHolder
import com.callevex.android.inner.ResourceUtils
import com.jme3.system.AppSettings
import com.callevex.android.inner.ToastSink
import com.callevex.android.library.util.DeviceConfig

import org.slf4j.LoggerFactory

/**
 * Serves as its own ActivityProvider: get() returns this activity, so collaborators can reach it
 * without holding a separate reference.
 */
class AlbumShowActivity : AppCommonActivity(), ActivityProvider {

    override fun get(): Activity = this@AlbumShowActivity

    companion object {

        private val logger = LoggerFactory.getLogger(AlbumShowActivity::class.java)

        /**
         * Lives in the companion, so it is shared by every instance in the process. downloadByType
         * and firstInitUseOneProp set it to true, and useMaterial sets it back to false on entry.
         * Nothing in this class reads it.
         */
        var IS_DOWNLOADING = false

        /**
         * Opens this screen through the router. The album id is converted to Int and sent as
         * "album_id" together with the album name, inside the JSON map that initData later reads
         * from "ROUTE_PARAM".
         */
        fun goPreviewAblum(fromActivity: Activity, ablumInfoDetail: AblumInfoDetail) {
            ReportConfigHolder.router.goWithParams(
                fromActivity, "/create/three_dimen/album", JsonMapUtil.jsonMapOf(
                    "album_id" to ablumInfoDetail.album_id.toInt(),
                    "album_name" to ablumInfoDetail.name
                )
            )
        }
    }

    private val statusBarPlaceHolder by lazy{
        findViewById<View>(R.id.status_bar_place_holder)
    }

    private val backBtn: View by lazy { findViewById(R.id.back_btn) }

    private val vipEnjoyTv: TextView by lazy { findViewById(R.id.vip_enjoy_tv) }

    private val rootView: View by lazy { findViewById(R.id.root_view) }

    private val actionVs: ViewStub by lazy { findViewById(R.id.action_vs) }

    private val albumRecyclerView: RecyclerView by lazy { findViewById(R.id.ablum_recycler_view) }

    private val titleNameTv: TextView by lazy { findViewById(R.id.title_name_tv) }

    /**
     * Callbacks posted to the main thread after onDestroy check this and skip all view and adapter
     * work once the activity is destroyed.
     */
    private fun checkAlive(): Boolean {
        return !isDestroyed
    }

    /**
     * These are defaults only. initData overwrites albumId, from and type from the route JSON
     * before any view or renderer is built.
     */
    var albumId = 0
    /**
     * useMaterial maps 2 to a normal model, 3 to a role and 4 to a scene. Only type 3 inflates the
     * action panel and creates albumActionProxy.
     */
    var type = 2
    var from = 0

    val albumType: Int
        get() = type

    private var mLoadingDialog: Dialog? = null

    private var albumBuyProxy: AlbumBuyAssembleProxy? = null

    var albumActionProxy: AlbumActionProxy? = null

    private lateinit var pieces3DSurfaceView: Pieces3DSurfaceView
    private lateinit var showPieces3D: ShowPieces3D

    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy

    var prog = 0
    /**
     * Replaced as a whole on the main thread in loadData. Download callbacks keep the adapter
     * position they were started with, so positions stay meaningful only until the next reload.
     */
    internal val mMaterialList: MutableList<ThreeDimenElementWrapper> = arrayListOf<ThreeDimenElementWrapper>()
    /**
     * Set to true once, when the renderer reports completion. Until then firstInitUseOneProp
     * stores a finished first prop but does not apply it.
     */
    var renderOver = false

    lateinit var mAdapter: RecyclerView.Adapter<BaseViewHolder<ThreeDimenElementWrapper>>
    /**
     * -1 means nothing is selected. loadData resets it to -1, and onBindViewHolder sets it to
     * whichever bound item has isSelect true.
     */
    var select = -1 //当前选中动画的位置

    /**
     * Holds the material most recently passed to the renderer by useMaterial. Other components
     * read it through selectThreeDimen.
     */
    var threeDimen: ThreeDimenMaterial? = null

    val selectThreeDimen: ThreeDimenMaterial?
        get() = threeDimen

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun getStatusBarPlaceHolderView() = statusBarPlaceHolder

    /**
     * The layout must be set before any lazy view is touched. initData must run before initView,
     * because initSurfaceView passes type to ShowPieces3D and the buy and action proxies need
     * albumId and type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_ablum_show)
        backBtn.setOnClickListener { finish() }
        pieces3DSurfaceView = findViewById(R.id.pieces3dSurfaceView)
        initData()
        initView()
    }

    /**
     * Runs only once, from initData. It inflates the action ViewStub for role albums and keeps the
     * proxy so that clicks, model loads and onDestroy can reach it.
     */
    private fun checkType() {
        if (type == 3) {
            AlbumActionProxy(this@AlbumShowActivity, actionVs.inflate())
                .also { albumActionProxy = it }
                .onCreate()
        }
    }

    /**
     * Releases the action proxy, tears down the render surface and dismisses any loading dialog
     * still open.
     */
    override fun onDestroy() {
        super.onDestroy()
        albumActionProxy?.release()
        pieces3DSurfaceView.destroy()
        releaseDialog()
    }

    private fun initData() {
        // The route extra must be present: the !! and the unboxing of getInteger("album_id") and
        // getInteger("type") throw when it or those keys are missing, while a missing "from_type"
        // reads as 0.
        val param = intent.getStringExtra("ROUTE_PARAM")!!
        val jSon = JSON.parseObject(param)
        albumId = jSon.getInteger("album_id")
        from =  jSon.getIntValue("from_type")
        logger.info("initData albumId:$albumId albumType $type")
        // For this fixed set of album ids, the label text is replaced with the literal string
        // whenever the current user's getvType() is not 2.
        if (albumId == 536 || albumId == 538 || albumId == 539 || albumId == 540) {
            if (UserService.getInstance3().currentUser.getvType() != 2) {
                vipEnjoyTv.text = "永久会员专享"
            }
        }
        // type is assigned here, before checkType and before initView creates ShowPieces3D with
        // it.
        type = jSon.getInteger("type")
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        // The buy proxy is attached to rootView for this albumId. loadData later feeds it the
        // album detail, and useMaterial reports role changes to it.
        AlbumBuyAssembleProxy(this@AlbumShowActivity, rootView)
            .also { albumBuyProxy = it }
            .onCreate(albumId)
        checkType()
    }

    private fun initView() {
        initSurfaceView(pieces3DSurfaceView)
        mAdapter = object : RecyclerView.Adapter<BaseViewHolder<ThreeDimenElementWrapper>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ThreeDimenElementWrapper> {
                return AlbumMaterialHolder.create(parent.context, this@AlbumShowActivity)
            }

            override fun onBindViewHolder(holder: BaseViewHolder<ThreeDimenElementWrapper>, position: Int) {
                // Binding recomputes select from the data. For example, when firstInitUseOneProp
                // marks item 0 as selected and notifies position 0, binding it sets select to 0.
                val ele: ThreeDimenElementWrapper = mMaterialList[position]
                if (ele.isSelect) {
                    select = position
                }
                holder.drawData(ele)
                if (holder is AlbumMaterialHolder) {
                    // Example: with select = 2, clicking a DEFAULT item at position 5 clears item
                    // 2 and redraws it, clears the current action, sets select to 5, and starts
                    // the download. Item 5 is then redrawn in the DOWNLOADING state.
                    holder.bindClick {
                        logger.info("=====Click item select：$select")
                        if (select > -1) {
                            mMaterialList[select].isSelect = false
                            notifyItemChanged(select);
                        }
                        //切换道具选中 清楚掉上一次的动作
                        if (select != position) {
                            albumActionProxy?.clearAction()
                        }
                        select = position
                        ele.isSelect = true
                        when (ele.status) {
                            //下载
                            ThreeDimenElementStatus.DEFAULT -> {
                                ele.status = ThreeDimenElementStatus.DOWNLOADING
                                downloadByType(position, ele)
                            }
                            ThreeDimenElementStatus.DOWNLOADING -> {
                                ToastSink.showLongToast(
                                    AppContext.getContext(),
                                    ResourceUtils.getString(R.string.is_downloading)
                                )
                            }
                            // A prop that has already been prepared is applied straight away, with
                            // no new download.
                            ThreeDimenElementStatus.OVER -> {
                                useMaterial(ele)
                            }
                        }
                        // Redraws the newly selected row so its selection mark and new status
                        // show.
                        notifyItemChanged(select)
                    }
                }
            }

            override fun getItemCount(): Int {
                return mMaterialList.size
            }

        }
        albumRecyclerView.setAdapter(mAdapter)
        albumRecyclerView.addItemDecoration(DividerDecorationFactory(1))
    }

    /**
     * Runs the prepare work through ioToMainMode, and each result or progress callback is posted
     * again to the main thread. On success the result is stored and the item becomes OVER, but it
     * is applied only if it is still the selected position. A prop the user has moved away from
     * stays ready without being shown. On failure the status goes back to DEFAULT, so the next
     * click starts a new download.
     */
    private fun downloadByType(position: Int, ele: ThreeDimenElementWrapper) {
        IS_DOWNLOADING = true
        AppScheduling.ioToMainMode {
            materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(
                ele.threeDimen, { _, _ ->

                }, {
                    logger.info("prop j3o loading result:$it")
                    AppScheduling.mainMode {
                        if (checkAlive()) {
                            logger.info("downloadByType sucess position:${position} select:${select}")
                            if (it != null && it.result) {
                                ele.loadingResult = it
                                ele.status = ThreeDimenElementStatus.OVER
                                if (select == position) {
                                    useMaterial(ele)
                                }
                            } else {
                                ele.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:${position}")
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                },
                object : FileProgressListener {
                    // Progress values are stored on the wrapper, and the row is redrawn so its
                    // holder can show the percentage.
                    override fun onProgressChange(progressPercent: Int) {
                        logger.info("onProgressChange progressPercent:${progressPercent}")
                        AppScheduling.mainMode {
                            ele.progress = progressPercent
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                })
        }
    }

    /**
     * Returns early while loadingResult is null, and casts any stored result to J3OLoadingResult.
     * Each case builds a ThreeDimenMaterial from the result's localPath and j3oFileName and
     * records it in threeDimen. The case then calls the renderer method that matches type. Any
     * type other than 2, 3 or 4 applies nothing, but IS_DOWNLOADING is still cleared.
     */
    private fun useMaterial(ele: ThreeDimenElementWrapper) {
        IS_DOWNLOADING = false
        val result = (ele.loadingResult ?: return) as J3OLoadingResult
        logger.info("useMaterial type:$type")
        when (type) {
            2 -> {
                val material = ThreeDimenMaterial(ele.threeDimen, J3oRes(result.localPath, result.j3oFileName))
                threeDimen = material
                showPieces3D.changeNormal3D(material)
            }
            3 -> {
                val material = ThreeDimenMaterial(ele.threeDimen, J3oRes(result.localPath, result.j3oFileName))
                threeDimen = material
                showPieces3D.changeRole(material)
                // For role albums, the buy proxy is also told which prop is now in use.
                albumBuyProxy?.changeOneMaterialByParams(ele.threeDimen)
            }
            4 -> {
                val material = ThreeDimenMaterial(ele.threeDimen, J3oRes(result.localPath, result.j3oFileName))
                threeDimen = material
                showPieces3D.changeScene(material)
            }
        }
    }

    /**
     * Both overloads forward an animation preview for the given role to the renderer, one taking a
     * prepared material and the other an Anim. showPieces3D must already exist, which initView in
     * onCreate ensures.
     */
    fun changeAction(role3D: Role3D, anim: ThreeDimenMaterial) = showPieces3D.preViewAnim(role3D, anim)
    fun changeAction(role3D: Role3D, anim: Anim) = showPieces3D.preViewAnim(role3D, anim)

    /**
     * Opens the loading dialog first and registers the same OnRendererInit with both the surface
     * view and ShowPieces3D. It then attaches ShowPieces3D as the surface's application and starts
     * rendering. The dialog stays open until render completion or a render load error closes it.
     */
    private fun initSurfaceView(pieces3DSurfaceView: Pieces3DSurfaceView) {
        showLoadingDialog()
        val onRenderInit = object : OnRendererInit {

            // Marks rendering as ready on the main thread. If item 0 has already finished
            // downloading, it is applied here, because firstInitUseOneProp skipped it while
            // renderOver was false.
            override fun onRenderCompletion(application: LegacyApplication, appSettings: AppSettings) {
                logger.info(" onRenderCompletion appSettings: ${appSettings}" + "mMaterialList：" + mMaterialList.size)
                AppScheduling.mainMode {
                    renderOver = true
                    if (mMaterialList.size > 0) {
                        val ele = mMaterialList[0]
                        if (ele.status == ThreeDimenElementStatus.OVER) {
                            logger.info(" set first ele to surface")
                            useMaterial(ele)
                        }
                    }
                    hideLoadingDialog()
                }
            }

            override fun loadStart() {
                logger.info(" loadStart")

            }

            override fun onLoadAssets(current: Int, totalAssets: Int) {
                logger.info(" onLoadAssets current:  ${current}")
                // This value feeds the dialog's progress bar, using integer division. For example,
                // asset 3 of 8 gives 100 * 3 / 8 = 37.
                prog = 100 * current / totalAssets
            }

            override fun loadAssetsFinish(totalAssets: Int) {
                logger.info(" loadAssetsFinish totalAssets:  ${totalAssets}")
            }

            override fun loadError(msg: String?) {
                // Render load errors are logged, shown to the user and close the loading dialog.
                logger.info(" loadError msg: $msg")
                AppScheduling.mainMode {
                    if (checkAlive()) {
                        hideLoadingDialog()
                        ToastSink.showLongToast(
                            AppContext.getContext(),
                            ResourceUtils.getString(R.string.data_load_exception)
                        )
                    }
                }
            }
        }

        pieces3DSurfaceView.setOnRendererCompleted(onRenderInit)

        pieces3DSurfaceView.setOnExceptionThrown { e ->
            logger.info(" onExceptionThrown Throwable: ${e.message}")
        }
        showPieces3D = ShowPieces3D(type, onRenderInit)

        pieces3DSurfaceView.setLegacyApplication(showPieces3D)
        // Requests 8 multisample samples for the EGL surface.
        pieces3DSurfaceView.setEglSamples(8)
        pieces3DSurfaceView.startRenderer(200, false)

        // Only Role3D models are forwarded, and only to the action proxy, which exists for type 3
        // alone. The destroyed check happens before posting, and the work runs on the main thread.
        showPieces3D.setModelLoadListener { model ->
            if (!isDestroyed) {
                AppScheduling.mainMode {
                    (model as? Role3D)?.let { albumActionProxy?.changeRole(it) }
                }
            }
        }
    }

    /**
     * Runs on every onResume, so coming back to this screen reloads the list, clears the selection
     * and prepares item 0 again. An empty prop list only shows a toast and leaves the current list
     * and adapter unchanged.
     */
    private fun loadData() {
        APIContext.material3Dimen().get3DPropAlbumDetail(albumId)
            .onSuccess {
                logger.info("loadData onSuccess it:" + it.prop_list.size)
                if (it.prop_list.isEmpty()){
                    AppScheduling.mainMode { ToastSink.showLongToast(AppContext.getContext(), "返回数据为空") }
                    return@onSuccess
                }
                albumBuyProxy?.updateBuyAlbum(it)
                val list = it.prop_list.map {
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.DEFAULT, DeviceConfig.getOsLanguage(this), false,
                        it
                    )
                }
                AppScheduling.mainMode {
                    mMaterialList.clear()
                    mMaterialList.addAll(list)
                    // Positions from the previous list are no longer valid, so the selection is
                    // dropped until a bound item reports isSelect.
                    select = -1
                    albumBuyProxy?.showUiByParams(it.mode, it.buy_count, type == 3)
                    mAdapter.notifyDataSetChanged()
                    // Safe to index item 0 here because the empty-list case returned earlier.
                    firstInitUseOneProp()
                    // The title uses nameEn only when the OS language is exactly "en", and name
                    // otherwise.
                    if ("en" == DeviceConfig.getOsLanguage(this)) {
                        titleNameTv.text = it.nameEn
                    } else {
                        titleNameTv.text = it.name
                    }

                }
            }.onFail { code, msg ->
                logger.info("loadData onFail code:$code msg:$msg")
            }.execute()
    }

    /**
     * Prepares item 0 of the current list. On success it marks the item OVER and selected, and
     * applies it right away only if rendering is done. Otherwise onRenderCompletion applies it
     * later. Example: if the download finishes before the renderer, nothing is applied here and
     * the dialog stays open until render completion. On failure the item goes back to DEFAULT, the
     * dialog closes and a toast is shown.
     */
    private fun firstInitUseOneProp() {
        IS_DOWNLOADING = true
        //加载第一个道具
        val material = mMaterialList.get(0)
        material.status = ThreeDimenElementStatus.DOWNLOADING
        AppScheduling.ioToMainMode {
            materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(
                material.threeDimen, { _, _ ->

                }, {
                    logger.info("prop j3o loading result:$it")
                    AppScheduling.mainMode {
                        if (checkAlive()) {
                            if (it != null && it.result) {

                                material.loadingResult = it
                                material.status = ThreeDimenElementStatus.OVER
                                material.isSelect = true
                                if (renderOver) {
                                    useMaterial(material)
                                    hideLoadingDialog()
                                }
                            } else {
                                material.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:${0}")
                                hideLoadingDialog()
                                ToastSink.showLongToast(
                                    AppContext.getContext(),
                                    ResourceUtils.getString(R.string.data_load_exception)
                                )
                            }
                            mAdapter.notifyItemChanged(0)
                        }

                    }

                },
                object : FileProgressListener {
                    // Progress is written to item 0 and row 0 is redrawn, using the same wrapper
                    // object captured at the start.
                    override fun onProgressChange(progressPercent: Int) {
                        logger.info(" firstInitUseOneProp onProgressChange: ${progressPercent}")
                        AppScheduling.mainMode {
                            material.progress = progressPercent
                            mAdapter.notifyItemChanged(0)
                        }
                    }
                })
        }
    }

    /**
     * Builds and shows the dialog only when none exists, so repeated calls never stack dialogs.
     * The dialog cannot be cancelled by the user. It reads progress through ProgressInfo from
     * prog, which onLoadAssets updates.
     */
    private fun createDialog() {
        if (mLoadingDialog == null) {
            val progressSource = object : ProgressInfo {
                override fun queryProgress(): Int {
                    return prog
                }

                override fun queryProgressMsg(): String {
                    return ""
                }

            }
            val binding = DialogLoadingLottieProgressBarBinding.inflate(LayoutInflater.from(this))
            binding.lottieView.setAnimation("lottie/100-loading.json")
            binding.lottieView.speed = 0.4f
            // Mirrors the render progress on every animation frame
            binding.lottieView.addAnimatorUpdateListener {
                val progress = progressSource.queryProgress()
                binding.progressBar.progress = progress
                // The label shows the same integer as the bar, for example "37%".
                binding.progressTv.text = "$progress%"
            }
            val dialog = DialogBuilder(this, com.brinotia.pieces.R.style.TransparentAppCompatDialog)
                .setView(binding.root)
                .setCancelable(false)
                .create()
            dialog.show()
            mLoadingDialog = dialog
        }
    }

    /**
     * Does nothing while a dialog is already held in mLoadingDialog.
     */
    fun showLoadingDialog() {
        createDialog()
    }

    /**
     * Dismisses the dialog and clears the reference, so the next showLoadingDialog builds a new
     * one.
     */
    private fun releaseDialog() {
        mLoadingDialog?.apply { dismiss() }
        mLoadingDialog = null
    }

    /**
     * After this call mLoadingDialog is null, so a later showLoadingDialog creates a fresh dialog
     * instead of reusing the old one.
     */
    fun hideLoadingDialog() {
        mLoadingDialog?.apply { dismiss() }
        releaseDialog()
    }

    /**
     * The album detail is fetched here and not in onCreate, so it is refreshed each time the
     * activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

}
