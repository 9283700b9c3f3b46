/*
 * An Android activity that hosts a jME-based 3D character editor, runs its render session on a
 * surface view, and drives the save-and-upload flow for the finished character. onCreate builds
 * the editing panel and proxies, may ask whether to resume a cached model, and then surfaceInit
 * shows a loading dialog and starts the render session, whose completion callback hides the loader
 * again. The finish button requires a non-empty name, a one-time name confirmation kept in
 * preferences, and a logged-in user. doSaveOperation then screenshots the scene and serializes the
 * model in the background, doUploadRole hands the files to DiyUploadProxy, and on success
 * doUploadDown opens the success page and finishes. Lifecycle callbacks pause, resume or release
 * the session, and isDestory stops main-thread callbacks from touching the UI after destruction.
 */
package com.brinotia.threedimen

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.UploadCustom3DMaterialResp
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.pieces.template.player.three.dimen.ui.player.DiyRoles3DAdvanceApp
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionHost
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionPolicy
import com.brinotia.threedimen.fragment.anim.AnimTabFragment
import com.brinotia.threedimen.proxy.DiyOperateProxy
import com.brinotia.threedimen.proxy.diy.DiyUploadProxy
import com.brinotia.threedimen.proxy.diy.EditProxy
import com.brinotia.threedimen.proxy.diy.OnDiyUploadListener
import com.brinotia.threedimen.util.DiyPanelDensity
import com.callevex.android.inner.LoadingDialogUtil
import com.brinotia.threedimen.util.FileUtil
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AlertToast
import com.callevex.android.inner.AppContext
import com.callevex.android.inner.DialogButtonListener
import com.callevex.android.inner.DrawDialogs
import com.callevex.android.inner.EditConfirmClickListener
import com.alnedex.android.basics.ui.util.ImageChooseUtil
import com.jme3.app.LegacyApplication
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.ResourceHelper
import com.jme3.system.AppSettings
import com.callevex.android.inner.TagManager
import com.callevex.android.inner.setOnSingleClickListener
import com.callevex.android.library.util.ActivityResultProcessorManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements ActivityProvider by returning itself from get(), so helpers that take a provider
 * receive this activity.
 */
class DiyPandaActivity : AppCommonActivity(), ActivityProvider {

    /**
     * The lazy view lookups resolve on first access, so they only work after setContentView in
     * onCreate has inflated the layout.
     */
    private val statusBarPlaceHolder: View by lazy {
        findViewById<View>(R.id.status_bar_place_holder)
    }

    private val pieces3dSurface: Pieces3DSurfaceView by lazy {
        findViewById<Pieces3DSurfaceView>(R.id.pieces3dSurface)
    }

    private val rootView: View by lazy {
        findViewById<View>(R.id.root_view)
    }

    private val diyRoleNameLy: View by lazy {
        findViewById<View>(R.id.diy_role_name_ly)
    }

    private val diyRoleNameTv: TextView by lazy {
        findViewById(R.id.diy_role_name_tv)
    }

    private val finishDoneTv: View by lazy {
        findViewById<View>(R.id.finish_done_tv)
    }

    private val diyChangeActionTv: View by lazy {
        findViewById<View>(R.id.diy_change_action_tv)
    }

    private val diyBodyLy: View by lazy {
        findViewById<View>(R.id.diy_body_ly)
    }

    /**
     * Created in onCreate before any picker runs, because ImageChooseUtil routes its results
     * through this manager via onActivityResult.
     */
    private lateinit var mActivityResultProcessorManager: ActivityResultProcessorManager

    private lateinit var diyOperateProxy:DiyOperateProxy

    /**
     * Assigned in init after the name-row click listener is registered; that lambda reads it only
     * when clicked, so the order is harmless.
     */
    private lateinit var editProxy: EditProxy

    /**
     * Stays empty until the edit dialog confirms a non-empty text, and the finish button refuses
     * to proceed while it is empty.
     */
    private var roleName = ""
    /**
     * Filled from the screenshot callback and reused for both the upload and the success-page
     * payload.
     */
    var roleCoverPath = ""

    /**
     * Preference keys; the cache dialog handler in onCreate removes the model-path key by the same
     * literal string rather than through this field.
     */
    private var PERSIST_KEY_3D_DIY_MODEL_PATH = "PERSIST_KEY_3D_DIY_MODEL_PATH"
    private var PERSIST_KEY_3D_DIY_MODIFY_NAME = "PERSIST_KEY_3D_DIY_MODIFY_NAME"

    /**
     * Reset to false in init; doSaveModel writes the model cache only while this is true.
     */
    private var canSave3dModelCache = false

    private  var  pieces3DSurfaceView: Pieces3DSurfaceView?= null

    /**
     * Null before initSurfaceView runs and again after onDestroy, which is why the lifecycle
     * methods use safe calls.
     */
    private var  rendererSession: Stage3DSessionHost? = null

    /**
     * The lifecycle release paths check isInitialized before touching it.
     */
    lateinit var diyRoles3D: DiyRoles3DAdvanceApp

    /**
     * Set in onDestroy; the main-thread callbacks check it so they don't show dialogs, toasts or
     * routes on a destroyed activity.
     */
    private var  isDestory = false
    /**
     * Set once rendering completes; the public hideLoadingDialog only dismisses the loader after
     * this is true.
     */
    var  renderFinish = false

    /**
     * Filled by the photo pickers; doUploadDown reports a change when any of the three is
     * non-empty.
     */
    private  var  loadHeadImgPath: String = ""
    private  var  loadClothImgPath: String = ""
    private  var loadLegImgPath: String = ""

    companion object{
        private val logger: Logger = LoggerFactory.getLogger(DiyPandaActivity::class.java)

        /**
         * Held in the companion, so a value set through the setter is shared by every instance for
         * the life of the process.
         */
        private  var  USE_3D_ACTION = "USER_3D_ACTION"

        public fun getUSE_3D_ACTION(): String {
            return USE_3D_ACTION
        }

        public fun setUSE_3D_ACTION(act: String){
            USE_3D_ACTION = act
        }
    }


    /**
     * Order matters: layout first so the lazy views resolve, then the panel height, then the
     * result manager, then init wiring the proxies, and only then the choice of whether to start
     * rendering from the cache.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diy_panda)
        DiyPanelDensity.applyCompactPanelHeight(diyBodyLy)
        mActivityResultProcessorManager = ActivityResultProcessorManager(this)
        init()
        if (has3dDiyModelCache()){
            // Dialog button 1 runs the first lambda, which starts a fresh session, and button 2
            // runs the second, which starts with showCache true.
            showModelCacheDiaglog({
                // Declining to continue drops the cached model path
                AppPersistRepository.getInstance2().removePref("PERSIST_KEY_3D_DIY_MODEL_PATH")
                surfaceInit(false)
                  }, {
                surfaceInit(true)
            })
        }else{
            surfaceInit(false)
        }

    }

    /**
     * The loader shown here is hidden again by onRenderCompletion or by showDiyError.
     */
    private fun surfaceInit(showCache:Boolean = false){
        LoadingDialogUtil.showLoadingDialog(this)
        initSurfaceView(pieces3dSurface, showCache)
        initShowActionFragment()
    }

    private fun init() {
        canSave3dModelCache = false
        diyOperateProxy = DiyOperateProxy(this, rootView)
        diyOperateProxy.initData()
        diyRoleNameLy.setOnSingleClickListener {
            editProxy.showEditText("")
        }

        editProxy = EditProxy(this)
        // An empty text only shows a toast and keeps the previous name; otherwise the name is
        // stored and shown in the title view.
        editProxy.setEitConfirmClickListener(object : EditConfirmClickListener {
            override fun confirmClick(text: String, index: Int) {
                logger.info("confirmClick text:$text index:$index")
                if (TextUtils.isEmpty(text)){
                    AlertToast.show(AppContext.getContext(), "输入名无效")
                    return
                }

                roleName = text
                diyRoleNameTv.text = text
            }

        })
        editProxy.create()

        // The first time through, the confirm dialog appears. Cancel only records the flag, so the
        // next tap skips the dialog. Confirm records the flag and continues straight to
        // doClickFinishButtom. Once the flag is "yes", taps go directly to the finish path.
        finishDoneTv.setOnSingleClickListener {
            if (TextUtils.isEmpty(roleName)){
                AlertToast.show(AppContext.getContext(), "请给角色起名字")
                return@setOnSingleClickListener
            }
            if (!has3dDiyModifyName()){
              showModifyNameTipsDiaglog({
                        save3dDiyModifyName()
                    },{
                        save3dDiyModifyName()
                        doClickFinishButtom()
                    })
                return@setOnSingleClickListener
            }

            doClickFinishButtom()
        }

    }

    override fun get(): Activity {
        return this
    }

    /**
     * Each click builds a new fragment instance and shows it under the tag "action".
     */
    private fun initShowActionFragment(){
        diyChangeActionTv.setOnClickListener {
            val fragment = AnimTabFragment.newInstance(1, 0, 0L);
            fragment.show(supportFragmentManager,"action");
       }
    }

    /**
     * Registers the load callbacks and exception hook first, so events raised while the session
     * starts are still caught.
     */
    private fun  initSurfaceView(pieces3DSurfaceView: Pieces3DSurfaceView, showCache: Boolean = false){
        this.pieces3DSurfaceView = pieces3DSurfaceView
        pieces3DSurfaceView.setOnRendererCompleted(object : OnRendererInit{

            override fun loadAssetsFinish(totalAssets: Int) {
                logger.info("====loadAssetsFinish======")
            }

            override fun onLoadAssets(current: Int, totalAssets: Int) {

            }

            override fun loadStart() {
                TagManager.runOnMain {

                }
            }

            // Load errors hide the loader and show a toast via showDiyError.
            override fun loadError(error: String?) {
                logger.info("loadError error:$error")
                showDiyError()
            }

            override fun onRenderCompletion(
                application: LegacyApplication,
                appSettings: AppSettings
            ) {
                logger.info("====onRenderCompletion======")
                renderFinish = true

                LoadingDialogUtil.hideLoadingDialog()

            }

        })

        // Exceptions reported through this hook hide the loader and show an error toast.
        pieces3DSurfaceView.setOnExceptionThrown{ showDiyError() }

        // Settings are created with defaults loaded and no audio renderer, so the scene runs
        // without jME audio.
        val appSettings = AppSettings(true)
        appSettings.audioRenderer = null
        diyRoles3D.setSettings(appSettings)
        val session =
            Stage3DSessionHost(
                pieces3DSurfaceView,
                Stage3DSessionPolicy.ForegroundEditor,
                "diy-panda"
            )
        rendererSession = session

        // The session owns the app lifecycle from here; onPause, onResume and onDestroy drive it
        // through rendererSession.
        session.start(diyRoles3D, 200, false)
    }


    /**
     * Public entry that refuses to dismiss the loader while the initial render is still loading.
     */
    fun  hideLoadingDialog(){
        if(renderFinish){
            LoadingDialogUtil.hideLoadingDialog()
        }
    }

    /**
     * Posts to the main thread because it is called from render callbacks and background save
     * threads.
     */
    private fun showDiyError(){
        TagManager.runOnMain {
            if (!isDestory){
                LoadingDialogUtil.hideLoadingDialog()
                AlertToast.show(AppContext.getContext(), "出错啦!")
            }
        }
    }

    /**
     * Back is handled in order: the edit proxy consumes it first, then an active preview is
     * closed, and only otherwise is the exit dialog shown.
     */
    override fun onBackPressed() {
        if (!editProxy.onBackPress()){
            if (diyOperateProxy.isPreviewing()){
                diyOperateProxy.showPreviewOrNot(true)
                return
            }
            showExitDialog()
        }
    }

    /**
     * Button 1 starts a background save with savePf true and finishes at once, without waiting for
     * that save.
     */
    fun showExitDialog() {
        DrawDialogs.showConfirmDialog(
            this,
            ResourceHelper.getString(com.brinotia.pieces.R.string.vip_tips),
            ResourceHelper.getString(com.brinotia.pieces.R.string.sure_to_quit),
            ResourceHelper.getString(com.brinotia.pieces.R.string.sure_quit),
            ResourceHelper.getString(com.brinotia.pieces.R.string.play_again_for_a_while),
            object : DialogButtonListener {
                override fun onClickButton(button: Int, dialog: Dialog) {
                    dialog.dismiss()
                    if (button == 1) {
                        doSaveModel(true)
                        finish()
                    }
                }
            })
    }

    /**
     * Button 1 maps to cancel and button 2 to confirm; any other button value just dismisses the
     * dialog.
     */
    fun showModelCacheDiaglog(cancel: () -> Unit, confirm: () -> Unit) {
        DrawDialogs.showConfirmDialog(
            this,
            ResourceHelper.getString(com.brinotia.pieces.R.string.vip_tips),
            "发现未完成的自定义角色，需要继续编辑么",
            ResourceHelper.getString(com.brinotia.pieces.R.string.cancel_text),
            ResourceHelper.getString(com.brinotia.pieces.R.string.confirm),
            object : DialogButtonListener {
                override fun onClickButton(button: Int, dialog: Dialog) {
                    dialog.dismiss()
                    if (button == 1) {
                       cancel()
                    }else if (button == 2){
                        confirm()
                    }
                }
            })
    }


    fun showModifyNameTipsDiaglog(cancel: () -> Unit, confirm: () -> Unit) {
        DrawDialogs.showConfirmDialog(
            this,
            ResourceHelper.getString(com.brinotia.pieces.R.string.vip_tips),
            "请检查角色名字是否正确，提交后无法修改哦!",
            ResourceHelper.getString(com.brinotia.pieces.R.string.cancel_text),
            ResourceHelper.getString(com.brinotia.pieces.R.string.confirm),
            object : DialogButtonListener {
                override fun onClickButton(button: Int, dialog: Dialog) {
                    dialog.dismiss()
                    if (button == 1) {
                        cancel()
                    }else if (button == 2){
                        confirm()
                    }
                }
            })
    }


    /**
     * Skips resuming once destroyed, since the session has been released and nulled.
     */
    override fun onResume() {
        super.onResume()
        if (isDestory){
            return
        }
        rendererSession?.resume()
    }

    /**
     * When finishing, the session is released here rather than paused; onDestroy calls release
     * again and then clears the reference.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing()) {
            if (::diyRoles3D.isInitialized) {
                diyRoles3D.releaseScreenshot()
            }
            rendererSession?.release()
        } else {
            rendererSession?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestory = true
        if (::diyRoles3D.isInitialized) {
            diyRoles3D.releaseScreenshot()
        }
        rendererSession?.release()
        rendererSession = null
    }

    /**
     * Forwarding is required for the ImageChooseUtil pickers to receive their results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mActivityResultProcessorManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun getStatusBarPlaceHolderView(): View {
        return statusBarPlaceHolder
    }

    override fun isDarkStatusBar(): Boolean {
          return false
    }

    public  fun hideKeyboard(){
         editProxy.hideKeyboard()
    }

    /**
     * A logged-out user is routed to login without a loader; otherwise the loader stays up until
     * the upload fails or succeeds, or until showDiyError runs.
     */
    private fun doClickFinishButtom(){
        if (!UserService.getInstance().isLoggedIn()){
            RouterCompanion.router.go(this,"/user/login")
            return
        }
        LoadingDialogUtil.showLoadingDialog(this)
        doSaveOperation()
    }

    /**
     * Serializes the model on a background thread and swallows IOException. The finally block logs
     * and writes the cache only when savePf, canSave3dModelCache and a non-empty path all hold.
     */
    private fun doSaveModel(savePf: Boolean = false){
        TagManager.runInBackground {
            val roleModelPath = ""

            try {
                if (::diyRoles3D.isInitialized) {
                    val diyPath = diyRoles3D.saveDiyRoleJ3o()
                    logger.info("j3oPath:$diyPath   roleDataPath:")
                }
            }catch (e: IOException){

            }finally {
                logger.info("doSaveModel savePf:$savePf roleModelPath:$roleModelPath canSave3dModelCache:$canSave3dModelCache")
                if (savePf && canSave3dModelCache && !TextUtils.isEmpty(roleModelPath)){
                    save3dDiyModelCache(roleModelPath)
                }
            }
        }
    }

    /**
     * The screenshot goes under the external files dir at persist/diy/img, with a
     * millisecond-stamped name of the form diy_role_<millis>_panda so repeated saves don't
     * collide.
     */
    private fun doSaveOperation(){
        val imgDir = File(getExternalFilesDir(null),"persist/diy/img");
        val iconFileName = "diy_role_"+System.currentTimeMillis()+"_panda";
        diyRoles3D.takeScreenshot(imgDir.absolutePath, iconFileName) { iconPath ->
            this.roleCoverPath = iconPath ?: ""
            logger.info("doSaveOperation roleCoverPath:$iconPath")
            // A null path is stored as the empty string and reported with a toast, and the save
            // stops there.
            if (TextUtils.isEmpty(iconPath)){
                AlertToast.show(AppContext.getContext(), "出错啦!")
                return@takeScreenshot
            }

            // Model serialization runs off the main thread. The upload starts only when both the
            // j3o path and the role description are non-null; otherwise, or on IOException,
            // showDiyError hides the loader.
            TagManager.runInBackground {
                try {
                    val j3oPath = diyRoles3D.saveDiyRoleJ3o()
                    diyRoles3D.saveDiyRoleData(j3oPath, File(j3oPath).getName())
                    val rDesc = diyRoles3D.getDIyRoleDesc()
                    if (j3oPath != null && rDesc != null){
                        doUploadRole(roleName, roleCoverPath, j3oPath, rDesc)
                    } else {
                        showDiyError()
                    }

                }catch (e: IOException){
                    e.printStackTrace()
                    showDiyError()
                }

            }

        }
    }

    /**
     * The resource pack is copied into a mutable map before it is handed to the upload proxy.
     */
    private fun doUploadRole(name: String, imagePath: String, modelPath: String, rDesc: String){
        val upLoadResPack = diyRoles3D.getUpLoadResPack()
        var proxy = DiyUploadProxy(name, imagePath, modelPath, upLoadResPack.toMutableMap(), rDesc, 0)
        var diyUploadListener : OnDiyUploadListener = object : OnDiyUploadListener{
            override fun onDiyIconUploadStateChange(state: Int, msg: String) {

            }

            override fun onDiyJ3oUploadStateChange(state: Int, msg: String) {

            }

            // Failure arrives off the main thread, so hiding the loader and the toast with the
            // code and message are posted to main.
            override fun onDiyUploadFail(code: Int, msg: String) {
                logger.info("code $code msg $msg")
                TagManager.runOnMain {
                    if (!isDestory){
                        LoadingDialogUtil.hideLoadingDialog()
                        AlertToast.show(AppContext.getContext(),"上传角色失败 code:$code msg:$msg")
                    }
                }
            }

            // Role data is saved again under the server-side path in the background before moving
            // to the success page.
            override fun onDiyUploadSuccess(
                resp: UploadCustom3DMaterialResp,
                newPath: String,
                infoResp: DiyThreeDimenMaterialInfoResp
            ) {
                TagManager.runInBackground {
                    diyRoles3D.saveDiyRoleData(newPath, File(newPath).getName())
                    doUploadDown(resp.roleId, newPath, infoResp)
                }

            }
        }
        proxy.invokeUploadDiyMaterial(diyUploadListener)
    }


    /**
     * On main, skipped after destroy. For example, only a cloth image picked gives haveChange
     * true, and no images picked gives false. SuccessInfo is serialized to JSON for the route,
     * then the activity finishes.
     */
    private fun  doUploadDown(roleId: Long, modelPath: String, diyInfoResp: DiyThreeDimenMaterialInfoResp){
        TagManager.runOnMain {
            if (isDestory)return@runOnMain
            LoadingDialogUtil.hideLoadingDialog()
            val haveChange = !TextUtils.isEmpty(loadClothImgPath) || !TextUtils.isEmpty(loadHeadImgPath) || !TextUtils.isEmpty(loadLegImgPath)
            RouterCompanion.router.goWithParams(
                this@DiyPandaActivity,
                "/3d/diy/success",
                JsonUtil.toJson(
                    SuccessInfo(
                        roleId,
                        roleName,
                        roleCoverPath,
                        modelPath,
                        diyInfoResp,
                        "role",
                        3,
                        haveChange
                    ), SuccessInfo::class.java
                ),
            )
            finish()
        }

    }


    /**
     * Stores the path asynchronously, so has3dDiyModelCache may not see it immediately.
     */
    private fun save3dDiyModelCache(filePath: String){
        AppPersistRepository.getInstance2().putPrefAsync(PERSIST_KEY_3D_DIY_MODEL_PATH, filePath);
    }

    private fun save3dDiyModifyName(){
        AppPersistRepository.getInstance2().putPrefAsync(PERSIST_KEY_3D_DIY_MODIFY_NAME, "yes");
    }

    /**
     * Any non-empty stored path counts as a cache.
     */
    fun has3dDiyModelCache(): Boolean{
        return !TextUtils.isEmpty(AppPersistRepository.getInstance2().getPref(PERSIST_KEY_3D_DIY_MODEL_PATH))
    }

    /**
     * Only the exact value "yes", written by save3dDiyModifyName, counts.
     */
    fun has3dDiyModifyName(): Boolean{
        return AppPersistRepository.getInstance2().getPref(PERSIST_KEY_3D_DIY_MODIFY_NAME) == "yes"
    }

    /**
     * Returns a new uncommitted transaction each call; the caller must commit it.
     */
    public fun getTransaction() = supportFragmentManager.beginTransaction()


    /**
     * Draws the picked image unscaled onto a white 1024x1024 canvas at offset (45, 65), so a
     * 1024-wide source is cropped on the right and bottom. The result is written as a quality-100
     * JPEG into the persist folder 3dmaterial/custom, and loadHeadImgPath is set before the file
     * is written.
     */
    private  fun  changeHeadLocalPhoto(){
        ImageChooseUtil.choose(this, "换头像", 1, true, mActivityResultProcessorManager)
        .onSuccess { photo ->
                var bitmap: Bitmap? = contentResolver.openInputStream(android.net.Uri.parse(photo.uri))?.use { android.graphics.BitmapFactory.decodeStream(it) };
                var carB = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
                var canvas = Canvas(carB);
                canvas.drawColor(Color.WHITE);

                canvas.drawBitmap(bitmap!!, 45f, 65f, null);
                canvas.save();
                canvas.restore();
                var fileName =  "usePhoto"+System.currentTimeMillis()+".jpg";
                var file = AppPersistRepository.getInstance2().getPersistFile("3dmaterial"+ File.separator+"custom", fileName);
                logger.info(" uri:"+photo.uri+" path:"+photo.path+" fileName:"+fileName);
                loadHeadImgPath = file.absolutePath
                FileOutputStream(file).use { carB.compress(Bitmap.CompressFormat.JPEG, 100, it) };
        }
        .onFail { code, message ->
                   logger.info(" error code:$code message:$message")
        }.execute();

    }


    /**
     * The picked image is copied on a background thread, and loadClothImgPath is set from the copy
     * callback.
     */
    private  fun  changeClothLocalPhoto(){
        ImageChooseUtil.choose(this, "换衣服", 1, true, mActivityResultProcessorManager).onSuccess { photo ->
                TagManager.runInBackground {
                    FileUtil.copyFile(photo) { name, filePath ->
                            loadClothImgPath = filePath
                            TagManager.runOnMain {

                            }
                    }
                };
        }.onFail { code, message ->
                logger.info(" error code:$code message:$message")
        }.execute();
    }


    /**
     * Works like the cloth picker, but stores the copied path in loadLegImgPath.
     */
    private  fun  changeLegLocalPhoto(){
        ImageChooseUtil.choose(this, "换裤子", 1, true, mActivityResultProcessorManager).onSuccess { photo ->
                 logger.info(" 换裤子 uri:"+photo.uri+" path:"+photo.path);
                TagManager.runInBackground {
                    FileUtil.copyFile(photo) { name, filePath ->
                            loadLegImgPath = filePath;
                            TagManager.runOnMain {

                            }
                    }
                };
        }.onFail { code, message ->
              logger.info(" error code:$code message:$message")
        }.execute();
    }
}
