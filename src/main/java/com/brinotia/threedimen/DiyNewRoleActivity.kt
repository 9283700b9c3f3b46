/*
 * Hosts a 3D role editor. It parses the ROUTE_PARAM JSON into material info, prepares the model
 * files in the background, then builds the 3D app and a session host on the surface view. When
 * rendering completes, DiyNewRoleActivityRendererInit calls loadData, which turns the material's
 * body-part entries into category tabs and ViewPager pages that share fragmentMap, keyed by part
 * key. The IDiyMaterialChange overrides forward edits to diyRoles3D, so they need the 3D app
 * created first. The next button screenshots the model, saves it and opens a success page, while
 * the callbacks that build the model or hide the loading dialog first check checkAlive.
 */
package com.brinotia.threedimen

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.material.DiyAlbugThreeDimenMaterialInfo
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.pieces.template.player.three.dimen.ui.player.DiyRoles3DAdvanceApp
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionHost
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionPolicy
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment
import com.brinotia.threedimen.interface_.IDiyMaterialChange
import com.brinotia.threedimen.proxy.paragraph.CenterSmoothScroller
import com.brinotia.threedimen.util.DiyPanelDensity
import com.brinotia.threedimen.util.FileUtil
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.DialogButtonListener
import com.callevex.android.inner.DrawDialogs
import androidx.fragment.app.FragmentPagerAdapter
import com.alnedex.android.basics.ui.util.ImageChooseUtil
import com.callevex.android.inner.LoadingDialogUtil
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.RouterCompanion
import com.jme3.system.AppSettings
import com.callevex.android.inner.ToastUtils
import com.callevex.android.inner.onViewClick
import com.callevex.android.library.util.ActivityResultProcessorManager
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DiyNewRoleActivity : AppCommonActivity(), ActivityProvider, IDiyMaterialChange {

    override fun get(): Activity {
        return this
    }

    /**
     * True while the editing controls are hidden. showPreviewOrNot(false) sets it and
     * showPreviewOrNot(true) clears it.
     */
    fun isPreviewing(): Boolean {
        return previewing
    }

    // Despite its name, returns true once the activity has been destroyed.
    internal fun checkAlive(): Boolean {
        return isDestory
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }
    override fun getStatusBarPlaceHolderView(): View {
        return statusBarPlaceHolder
    }
    /**
     * Empty until doSaveOperation stores the path that takeScreenshot reports.
     */
    fun getRoleCoverPath(): String {
        return roleCoverPath
    }
    fun setRoleCoverPath(roleCoverPath: String) {
        this.roleCoverPath = roleCoverPath
    }


    /**
     * Created by downloadModel and null before the model preparation starts.
     */
    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null


    /**
     * Starts a GIF preview only when a file exists at path. The return value is always null either
     * way.
     */
    override fun previewGifAnim(
        path: String,
        name: String
    ): GifExpression? {
        val gifFile = File(path)
        if (gifFile.exists())
            diyRoles3D.previewGifExpression(gifFile, name)
        return null
    }

    override fun previewAnimHttp(material: ThreeDimenMaterial) {
    }

    override fun deleteGifAnim() {
        diyRoles3D.deleteGifExpression()
    }

    /**
     * Calls selectDefaultParts and then selectDefaultTex on the 3D app for the same key.
     */
    override fun selectDefaultParts(partsKey: String) {
        diyRoles3D.selectDefaultParts(partsKey)
        diyRoles3D.selectDefaultTex(partsKey)
    }

    override fun changePandaHeadId(propId: Long) {
        diyRoles3D.changePandaHeadId(propId);
    }

    /**
     * Stores the requested texture, key and pack in the *Flag fields before passing them on to the
     * 3D app.
     */
    override fun changTexture(texTurePath: String, partsKey: String, pack: String) {
        texTurePathFlag = texTurePath
        partsKeyFlag = partsKey
        packFlag = pack
        diyRoles3D.changTexture(texTurePath, partsKey, pack)
    }

    override fun changeProp(
        diyPropType: DiyRole3DAdvance.DIY_PROP_TYPE,
        propPath: String,
        pack: String,
        posInfo: String
    ) {
        logger.info("changeProp diyPropType:$diyPropType localPath:$propPath pack:$pack")
        // changeProp is ignored until initSurfaceView has created diyRoles3D. The other forwarding
        // methods have no such check and need the lateinit set first.
        if (::diyRoles3D.isInitialized)
            diyRoles3D.addProp(diyPropType, propPath, pack, posInfo)
    }

    override fun changeParts(partsKey: String, themeJ3oPath: String, pack: String) {
        diyRoles3D.changeParts(partsKey, themeJ3oPath, pack)
    }


    /**
     * Assigned in initSurfaceView once the model files are ready, and uninitialized before that.
     */
    private lateinit var diyRoles3D: DiyRoles3DAdvanceApp
    private var pieces3DSurfaceView: Pieces3DSurfaceView? = null

    private val statusBarPlaceHolder: View by lazy {
        findViewById<View>(R.id.status_bar_place_holder)
    }
    private val pieces3dSurface by lazy { findViewById<Pieces3DSurfaceView>(R.id.pieces3dSurface) }
    private val diyRoleTitleTv by lazy { findViewById<TextView>(R.id.diy_role_title_tv) }
    private val diyPropIv by lazy { findViewById<ImageView>(R.id.diy_prop_iv) }
    private val diyPreviewIv by lazy { findViewById<ImageView>(R.id.diy_preview_iv) }
    private val backBtn by lazy { findViewById<View>(R.id.back_btn) }
    private val nextBtn by lazy { findViewById<View>(R.id.next_btn) }
    private val diyBodyPartCategoryRv by lazy { findViewById<RecyclerView>(R.id.diy_body_part_category_rv) }
    private val diyBodyPartViewPager by lazy { findViewById<ViewPager>(R.id.diy_body_part_view_pager2) }
    private lateinit var mAdapter: PartCategoryRecyclerViewAdapter
    private val diyBodyLy by lazy { findViewById<View>(R.id.diy_body_ly) }
    /**
     * Set in onDestroy. checkAlive returns it so that late callbacks can skip UI work.
     */
    private var isDestory: Boolean = false


    private var previewing: Boolean = false
    fun setPreviewing(previewing: Boolean) {
        this.previewing = previewing
    }

    private var materialInfo: DiyAlbugThreeDimenMaterialInfo? = null
    /**
     * Stays -1 until onCreate copies the body type from the material info. A value of 0 makes init
     * set the panda-head title and the prop button.
     */
    private var bodyType = -1
    private var roleCoverPath = ""
    private var partName = ""
    private var rendererSession: Stage3DSessionHost? = null

    private lateinit var mActivityResultProcessorManager: ActivityResultProcessorManager
    /**
     * Maps each body-part key to its page fragment. The pager adapter and tab clicks look
     * fragments up here, so it must hold every key in bodyPartTabList before the adapter is
     * notified.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()
    /**
     * Stays 0 until loadData reads materialInfo.id, so the log in onCreate always prints 0.
     */
    private var modelId = 0
    companion object {
        internal val logger = LoggerFactory.getLogger(DiyNewRoleActivity::class.java)
    }

    override fun onBackPressed() {
        logger.info("onBackPressed isPreviewing():" + isPreviewing())
        // While previewing, back restores the editing controls instead of leaving. Otherwise the
        // exit confirmation is shown. The back button behaves the same way.
        if (isPreviewing())
            showPreviewOrNot(true)
        else
            showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diy_new_role)
        DiyPanelDensity.applyCompactPanelHeight(diyBodyLy)
        mActivityResultProcessorManager = ActivityResultProcessorManager(this)

        // ROUTE_PARAM carries the material info as JSON. Without it nothing loads, but init still
        // wires up the views.
        val params = intent.getStringExtra("ROUTE_PARAM")
        materialInfo = (
                if (params != null)
                    JsonUtil.parseObject(
                        params,
                        DiyAlbugThreeDimenMaterialInfo::class.java
                    )
                else null)

        logger.info("onCreate model Id:$modelId")
        materialInfo?.run {
            logger.info("materialInfo bodyTYPE:$bodyType")
            this@DiyNewRoleActivity.bodyType = bodyType
            // The loading dialog shown here is hidden later by loadData or by the renderer's
            // loadError.
            LoadingDialogUtil.showLoadingDialog(this@DiyNewRoleActivity)
            downloadModel(this)
        }
        init()
    }

    /**
     * Runs the material preparation off the main thread. The assemble-state callback is ignored,
     * and progress only reaches ModelProgressListener's log.
     */
    private fun downloadModel(modelEle: ThreeDimenMaterialInfoResp) {
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        AppScheduling.runInBackground {
            materialDataPrepareProxy?.invokeThreeDimenMaterialPrepareWork(
                modelEle,
                { _: Int, _: ThreeDimenAssembleState -> },
                { result: J3OLoadingResult ->
                    logger.info("model j3o loading result:${result.j3oFileName} ${result.localPath}")
                    // Posts back to the main thread and builds the 3D view only if the activity
                    // was not destroyed in the meantime.
                    AppScheduling.runOnMainThread {
                        if (!checkAlive()) {
                            initSurfaceView(pieces3dSurface, result)
                            initShowActionFragment()
                        }
                    }
                },
                ModelProgressListener()
            )
        }
    }

    /**
     * 初始化3D部分
     */
    private fun initSurfaceView(
        pieces3DSurfaceView: Pieces3DSurfaceView,
        j3OLoadingResult: J3OLoadingResult
    ) {
        this.pieces3DSurfaceView = pieces3DSurfaceView
        // One listener object serves both the surface view's completion hook and the 3D app. This
        // is how render completion reaches loadData.
        val renderer = DiyNewRoleActivityRendererInit(this)
        pieces3DSurfaceView.setOnRendererCompleted(renderer)
        pieces3DSurfaceView.setOnExceptionThrown {
        }
        // materialInfo!! holds here because this method is only reached through downloadModel,
        // which onCreate calls only when materialInfo was parsed.
        diyRoles3D = DiyRoles3DAdvanceApp(
            listener = renderer,
            j3oFil = j3OLoadingResult.j3oFileName,
            DIY_ROLE_PROFILE = JSON.toJSONString(materialInfo!!),
            bodyType = bodyType
        )

        // The audio renderer is cleared, so the jME app is configured with no audio system.
        val appSettings = AppSettings(true).apply {
            audioRenderer = null
        }
        diyRoles3D.setSettings(appSettings)
        // Requests 8 EGL multisample samples. The log below prints what the view reports.
        pieces3DSurfaceView.setEglSamples(8)
        rendererSession = Stage3DSessionHost(
            pieces3DSurfaceView,
            Stage3DSessionPolicy.ForegroundEditor,
            "diy-role"
        ).also {
            // Starts after 100 ms, without audio.
            it.start(diyRoles3D, 100, false)
        }
        logger.info(" samples:${pieces3DSurfaceView.eglSamples}")
    }

    private val bodyPartTabList = mutableListOf<PartItem>()

    /**
     * Wires views and adapters only. The tab list stays empty until loadData fills it after
     * rendering completes.
     */
    private fun init() {
        if (bodyType == 0) {
            diyRoleTitleTv.text = resources.getString(R.string.diy_panda_head_label)
            diyPropIv.onViewClick {
                DiyCategoryPropFragment.newInstance(0, 0).show(supportFragmentManager, "prop")
            }
        }
        diyPreviewIv.onViewClick {
            // Passing previewing means that a tap while editing (previewing false) hides the
            // controls and enters preview.
            showPreviewOrNot(previewing)
        }

        backBtn.setOnClickListener {
            if (isPreviewing())
                showPreviewOrNot(true)
            else
                showExitDialog()
        }

        nextBtn.onViewClick {
            doClickFinishButtom()
        }

        mAdapter = PartCategoryRecyclerViewAdapter()
        diyBodyPartCategoryRv.adapter = mAdapter
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(this, HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                // Scroll the chosen category tab towards the centre
                val smoothScroller = CenterSmoothScroller(this@DiyNewRoleActivity)
                smoothScroller.setTargetPosition(position)
                startSmoothScroll(smoothScroller)

            }
        }
        diyBodyPartCategoryRv.layoutManager = layoutManager
        diyBodyPartCategoryRv.addItemDecoration(PartItemSpacingDecoration())
        mAdapter.addOnItemClickListener(object : PartCategoryRecyclerViewAdapter.OnItemClickListener {
                override fun onClick(position: Int, item: PartItem) {
                    // Read before setCurrentItem so that the previous page's fragment can be told
                    // it became invisible.
                    val lastIndex = diyBodyPartViewPager.getCurrentItem()
                    diyBodyPartViewPager.setCurrentItem(position, false)
                    layoutManager.smoothScrollToPosition(diyBodyPartCategoryRv, RecyclerView.State(), position)
                    logger.info("item onClick lastIndex:$lastIndex position:$position")
                    // Tapping the current tab again only recentres it. Fragment visibility and
                    // clickPartsType are left untouched.
                    if(lastIndex == position)
                        return
                    logger.info(" onClick fragment map size:${fragmentMap.size}")
                    val item = bodyPartTabList.getOrNull(lastIndex)
                    item?.run {
                        logger.info("get last index:${item.key}")
                        (fragmentMap[item.key] as? BaseLayoutFragment)?.onVisibilityChanged(View.INVISIBLE)
                    }

                    val currentTabItem:PartItem? = bodyPartTabList.getOrNull(position)

                    currentTabItem?.run {
                        val fragment = fragmentMap[currentTabItem.key]
                        logger.info("get currentTab index:${currentTabItem.key} fragment:$fragment")
                        (fragment as DiyNewRoleBodyPartFragment).onVisibilityChanged(View.VISIBLE)
                        diyRoles3D.clickPartsType(currentTabItem.key)
                    }
                }
            })

        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. Pages are looked up in fragmentMap
        // rather than created here, so every tab key must already be mapped.
        diyBodyPartViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
            override fun getCount(): Int {
                return bodyPartTabList.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentMap[bodyPartTabList[position].key]!!
            }

            override fun getPageTitle(position: Int): CharSequence {
                return bodyPartTabList[position].key
            }
        }
    }

    private fun initShowActionFragment() {
    }

    /**
     * 准备保存并跳转到下一个页面
     */
    private fun doClickFinishButtom() {
        // A logged-out user is sent to the login route and nothing is saved. A later tap tries
        // again.
        if (!UserService.getInstance().isLoggedIn()) {
            RouterCompanion.navigator.go(this@DiyNewRoleActivity, "/user/login")
        } else {
            LoadingDialogUtil.showLoadingDialog(this)
            doSaveOperation()
        }

    }
    private fun doSaveOperation() {
        // Screenshots go under the app's external files directory in persist/diy/img, named
        // diy_role_ plus the current millis plus _albuginea.
        val persistDir: String = (File(
            getExternalFilesDir(null),
            "persist/diy/img"
        )).absolutePath
        val name = "diy_role_" + System.currentTimeMillis() + "_albuginea"
        // The screenshot is taken first. The model and description are then saved in the
        // background, and only a non-null model path leads to the success route.
        diyRoles3D.takeScreenshot(persistDir, name) { coverPath ->
            roleCoverPath = coverPath!!
            logger.info("roleCoverPath:{}", coverPath)
            // An empty cover path stops the save: the dialog is hidden if the activity is still
            // alive, and a toast is shown.
            if (TextUtils.isEmpty(coverPath)) {
                AppScheduling.runOnMainThread {
                    if (!checkAlive()) {
                        LoadingDialogUtil.hideLoadingDialog()
                    }
                }
                ToastUtils.showToast(AppContextProvider.getAppContext(), "出错啦!")
                return@takeScreenshot
            }
            AppScheduling.runInBackground {
                try {
                    val roleModelPath = diyRoles3D.saveDiyRoleJ3o()
                    val roleDesc: String? = diyRoles3D.getDIyRoleDesc()
                    if (roleModelPath != null) {
                        logger.info("roleModelPath {}", roleModelPath)
                        AppScheduling.runOnMainThread {
                            if (!checkAlive()) {
                                LoadingDialogUtil.hideLoadingDialog()
                            }
                            // Sends the cover, the description (empty if null), the model path,
                            // the resource pack as JSON and the body type to the success page,
                            // then closes this editor.
                            RouterCompanion.navigator.goWithMapParams(
                                this, "/3d/diy/role/success", mapOf(
                                    "cover" to roleCoverPath,
                                    "role_desc" to (roleDesc ?: ""),
                                    "j3o_path" to roleModelPath,
                                    "res_pack" to JSON.toJSONString(diyRoles3D.getUpLoadResPack()),
                                    "body_type" to bodyType
                                )
                            )
                            finish()
                        }
                    } else {
                        // A null model path only hides the dialog and shows no toast.
                        AppScheduling.runOnMainThread {
                            if (!checkAlive()) {
                                LoadingDialogUtil.hideLoadingDialog()
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // An IOException while saving hides the dialog and shows the same toast as an
                    // empty cover.
                    AppScheduling.runOnMainThread {
                        if (!checkAlive()) {
                            LoadingDialogUtil.hideLoadingDialog()
                        }
                        ToastUtils.showToast(AppContextProvider.getAppContext(), "出错啦!")
                    }
                }
            }
        }
    }
    fun getPreviewing():Boolean{
        return previewing
    }
    fun getBodyPartTabList():List<PartItem>{
        return bodyPartTabList
    }
    /**
     * Builds a part fragment and stores it under item.key, replacing any fragment already there
     * for that key.
     */
    private fun createWeakFragment(position: Int, item: PartItem): DiyNewRoleBodyPartFragment {

        logger.info("createFragment:$position item.key:${item.key}")
        return DiyNewRoleBodyPartFragment.newInstance(
            modelId, item.key, item.replace, bodyType, item.cancel
        ).run {
            fragmentMap[item.key] = this
            this
        }
    }


    internal fun loadData() {
        // Called after render completion. The guard lets it fill tabs only while the list is
        // empty, so repeated completions add no duplicates, and onDestroy's clear resets it.
        if (bodyPartTabList.size > 0) {
            return
        }

        val tempTab = mutableListOf<PartItem>()
        materialInfo?.run {
            // The material id, converted with toInt, becomes modelId and is passed to every part
            // fragment.
            modelId = this.id.toInt()
            // Each bodyDesc entry becomes one tab, and its index records its position in iteration
            // order before sorting.
            this.bodyDesc.entries.forEachIndexed { index, entry ->
                logger.info(" key:${entry.key} value name:${entry.value.name} replace:${entry.value.replace} it.albumId：${modelId} index:$index")
                tempTab.add(
                    PartItem(
                        index, entry.key, entry.value.name,
                        entry.value.replace, false, entry.value.sort,
                        entry.value.unSelectIcon,
                        entry.value.selectIcon, entry.value.cancel
                    )
                )
            }
            // Orders tabs by sort. sortWith is stable, so equal values keep bodyDesc order. For
            // example, sorts 2, 1, 2 for head, cloth, pants give cloth, head, pants.
            if (tempTab.size > 1) {
                tempTab.sortWith(PartItemSortComparator())
            }
        }

        bodyPartTabList.addAll(tempTab)
        // Expects at least one entry: the first sorted tab is marked selected and shown first.
        bodyPartTabList[0].isSelected = true

        // Every fragment is created up front so that the adapter's getItem finds each key.
        for (item in bodyPartTabList) {
            val curFrag = DiyNewRoleBodyPartFragment.newInstance(
                modelId, item.key, item.replace, bodyType, item.cancel
            )
            fragmentMap[item.key] = curFrag
        }

        // The recycler gets the sorted tabs, and the pager is notified only after fragmentMap is
        // complete.
        mAdapter.addData(tempTab)
        diyBodyPartViewPager.adapter?.notifyDataSetChanged()
        diyBodyPartViewPager.setCurrentItem(0, false)
        (fragmentMap[bodyPartTabList[0].key] as? BaseLayoutFragment)?.onVisibilityChanged(View.VISIBLE)
        logger.info(" loaddata fragment map size:${fragmentMap.size}")
        // Hides the loading dialog shown in onCreate, which ends the load sequence.
        LoadingDialogUtil.hideLoadingDialog()
    }

    /**
     * show=true reveals the title, next button, preview button and part panel and leaves preview
     * mode. show=false hides all four and sets previewing.
     */
    fun showPreviewOrNot(show:Boolean) {
        if (show) {
            diyRoleTitleTv.visibility = View.VISIBLE
            nextBtn.visibility = View.VISIBLE
            diyPreviewIv.visibility = View.VISIBLE
            diyBodyLy.visibility = View.VISIBLE
        } else {
            diyRoleTitleTv.visibility = View.GONE
            nextBtn.visibility = View.GONE
            diyPreviewIv.visibility = View.GONE
            diyBodyLy.visibility = View.GONE
        }
        previewing = !show
    }
    override  fun clickLocalPhoto(type: String) {
        // Only HEAD, CLOTH and PANTS open a picker, and any other type does nothing. The type
        // string is also used as both part key and pack in changTexture.
        when (type) {
            "HEAD" -> changeHeadLocalPhoto(type)
            "CLOTH" -> changeClothLocalPhoto(type)
            "PANTS" -> changeLegLocalPhoto(type)
        }
    }
    private var loadHeadImgPath = ""
    private var loadClothImgPath = ""
    private var loadLegImgPath = ""
    private fun changeHeadLocalPhoto(type: String) {
        ImageChooseUtil.choose(this, "换头像", 1, true, mActivityResultProcessorManager)
            .onSuccess { photo ->
                // Draw the picked photo onto a white 1024x1024 texture
                val bitmap = contentResolver.openInputStream(android.net.Uri.parse(photo.uri))?.use { android.graphics.BitmapFactory.decodeStream(it) }
                // The photo is drawn at (45, 65) on a 1024x1024 canvas filled with -1, which is
                // opaque white. An image wider than 979 px or taller than 959 px is therefore cut
                // off at the right or bottom.
                val textureBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(textureBitmap)
                canvas.drawColor(-1)
                canvas.drawBitmap(bitmap!!, 45.0f, 65.0f, null)
                canvas.save()
                canvas.restore()
                // The texture is written as a quality-100 JPEG under 3dmaterial/custom with a
                // time-based name and then applied to the head.
                val fileName = "usePhoto" + System.currentTimeMillis() + ".jpg"
                val file = AppPersistRepository.getInstance()
                    .getFile("3dmaterial" + File.separator + "custom", fileName)
                val absolutePath = file.absolutePath
                loadHeadImgPath = absolutePath
                logger.info(" uri:${photo.uri} path:${photo.path} fileName:$fileName loadHeadImgPath:$absolutePath")
                FileOutputStream(file).use { textureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                diyRoles3D.changTexture(loadHeadImgPath, type, type)
            }
            .onFail { code: Int, message: String ->
                logger.info(" error code:$code message:$message")
            }
            .execute()
    }
    private fun changeClothLocalPhoto(type: String) {
        val activity = this

        ImageChooseUtil.choose(activity,
            "换衣服", 1, true, mActivityResultProcessorManager
        )
            .onSuccess { photo ->
                AppScheduling.runInBackground {
                    // The picked photo is copied in the background. The callback then applies the
                    // copy's path as the cloth texture.
                    FileUtil.copyFile(photo) { name: String, path: String ->
                        loadClothImgPath = path
                        logger.info("changeClothLocalPhoto  loadClothImgPath:$path name:$name path:$path")
                        diyRoles3D.changTexture(loadClothImgPath, type, type)
                    }
                }
            }
            .onFail { code: Int, message: String ->
                logger.info("changeClothLocalPhoto  error code:$code message:$message")
            }.execute()
    }
    private fun changeLegLocalPhoto(type: String) {
        val activity = this

        ImageChooseUtil.choose(activity,
            "换裤子", 1, true, mActivityResultProcessorManager
        )
            .onSuccess { photo ->
                logger.info(" 换裤子 uri:${photo.uri} path:${photo.path}")
                AppScheduling.runInBackground {
                    FileUtil.copyFile(photo) { _: String, path: String ->
                        loadLegImgPath = path
                        // Here the texture change is posted to the main thread.
                        AppScheduling.runOnMainThread {
                            diyRoles3D.changTexture(loadLegImgPath, type, type)
                        }
                    }
                }
            }
            .onFail { code: Int, message: String ->
                logger.info(" error code:$code message:$message")
            }.execute()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the manager that is handed to ImageChooseUtil.choose.
        mActivityResultProcessorManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * These record the last request made through changTexture.
     */
    private var partsKeyFlag = ""
    private var texTurePathFlag = ""
    private var packFlag = ""
    override fun onResume() {
        super.onResume()
        if (!isDestory) {
            rendererSession?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // When finishing, screenshot resources and the render session are released here, before
        // onDestroy runs. Otherwise the session is only paused.
        if (isFinishing) {
            if (::diyRoles3D.isInitialized)
                diyRoles3D.releaseScreenshot()
            rendererSession?.release()
        } else {
            rendererSession?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set first so that main-thread callbacks still in the queue see checkAlive() as true and
        // skip their UI work.
        isDestory = true

        if (::diyRoles3D.isInitialized)
            diyRoles3D.releaseScreenshot()
        rendererSession?.release()
        // Nulling the session turns the later resume, pause and release calls into no-ops.
        rendererSession = null
        bodyPartTabList.clear()
        fragmentMap.clear()
    }
    private fun showExitDialog() {
        val message =
            ResourceUtils2.getString2(com.brinotia.pieces.R.string.sure_to_quit)+"\n您的角色将不会保存"
        val ok: String = ResourceUtils2.getString2(com.brinotia.pieces.R.string.sure_quit)
        val cancel: String = ResourceUtils2.getString2(com.brinotia.pieces.R.string.play_again_for_a_while)
        DrawDialogs.showChooseDialog(
            this, "", message, ok, cancel,
            object : DialogButtonListener {
                override fun onClickButton(buttonIndex: Int, d: Dialog) {
                    d.dismiss()
                    // Only button index 1 finishes the activity. Any other button just closes the
                    // dialog.
                    if (buttonIndex == 1) {
                        finish()
                    }
                }
            }
        )
    }


}
