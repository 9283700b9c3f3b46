/*
 * Drives an image-style picker screen: a RecyclerView of styles in which picking a style either
 * sends the image to a separate processing service (item type 0) or applies a GPU filter in a
 * GPUImageView and saves the render as a PNG in persisted storage. The expected order is onCreate
 * (fills the style list and registers for events), then install (stores the request and bitmap and
 * applies the preselected style), then execute on each adapter tap, check to deliver the result,
 * and onDestory. The methods share selectIndex, param, the processing dialog with its
 * processingAction, and serviceResultArg, the service's latest reply. Service replies arrive in
 * onEvent under event_name. Results go back to the caller by finishing the activity and posting
 * JSON through EventService under the event name held in param.callBackParam.
 */
package com.syneren.media.process.image.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemNoTopNoRightDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.widget.LoadingDialogBuilder
import com.alnedex.android.mpl.opencv.sketch.OpenCvSketchUtil
import com.syneren.media.process.image.ImageFilterRouter
import com.syneren.media.process.image.ImageProcessExecutor
import com.syneren.media.process.image.R
import com.syneren.media.process.image.bean.ImageProcessResult
import com.syneren.media.process.image.bean.ImageProcessServiceParam
import com.syneren.media.process.image.service.task.tool.ProcessedFileNameTool
import com.syneren.media.process.image.ui.view.ImageProcessItem
import com.syneren.media.process.image.ui.view.ImageStyleAdapter
import com.syneren.media.process.image.ui.view.NONE_PROCESS
import com.syneren.media.process.image.ui.view.PROCESS_LIST
import com.syneren.media.process.image.util.BitmapResolveUtil

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.URI

import jp.co.cyberagent.android.gpuimage.FilterAdjuster
import jp.co.cyberagent.android.gpuimage.GPUImageFilterTools
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements ImageProcessExecutor so the adapter can call execute on taps, and EventListener so
 * replies from the processing service reach onEvent.
 */
class ImageFilterProxy(private val context: Activity): ImageProcessExecutor, EventListener {
    companion object {
        /**
         * This one name is used both to register for service replies and to tag outgoing requests
         * through callBackParam["event_name"], so the service posts its replies back to this
         * proxy.
         */
        private var event_name = "ImageFilterProcess"
        var logger: Logger = LoggerFactory.getLogger(ImageFilterProxy::class.java)
    }
    private val imageAdapter = ImageStyleAdapter(this)
    /**
     * Index into list. After onCreate, list[0] is NONE_PROCESS, so the index passed in counts that
     * entry. Every method reads list[selectIndex], so onCreate must run before install, check or
     * onSave.
     */
    private var selectIndex = 0
    private val list = mutableListOf<ImageProcessItem>()
    private lateinit var activityWeak: WeakReference<Activity>
    /**
     * Non-empty only while a processing dialog for that action is up. cancelTask and the dialog's
     * cancel listener treat an empty value as nothing running.
     */
    private var processingAction:String = ""
    private var processingDialog: Dialog? = null
    private lateinit var param: ImageProcessServiceParam
    /**
     * Source image description saved at install. execute restores param.imageFileDesc from it, so
     * each style starts from the original and not from an earlier result.
     */
    private var processBitmapSourceUrl: String = ""
    private lateinit var gpuImageView: GPUImageView
    private var imageProcessEventCanceler: EventCanceler? = null
    private lateinit var bitmap: Bitmap
    /**
     * Raw JSON of the latest service reply, set in onEvent and cleared on each new selection in
     * execute. check forwards it unchanged for type 0 styles.
     */
    private var serviceResultArg:String? = null
    /**
     * Binds the adapter and view and builds the list as NONE_PROCESS followed by PROCESS_LIST,
     * marking index as selected in the adapter and here.
     */
    fun onCreate(rv: RecyclerView, gpuImageView: GPUImageView, index:Int) {

        // The Activity is held only weakly. Each use goes through get(), and the step is skipped
        // when it returns null.
        activityWeak = WeakReference(context)
        rv.adapter = imageAdapter
        // Item spacing is half of 16dp on each side. For example, at density 2.0, px16 is 32, so
        // each gap is 16px.
        val px16 = DisplaySizeUtil.dp2px(rv.context,16f).toInt()
        rv.addItemDecoration(SimpleItemNoTopNoRightDecoration(px16/2,px16/2))
        list.add(NONE_PROCESS)
        list.addAll(PROCESS_LIST)
        imageAdapter.setDataWithSelectIndex(list,index)
        this.selectIndex = index
        this.gpuImageView = gpuImageView

        EventService.register(event_name, this)
    }
    /**
     * Applies the preselected style to a new request. NONE_PROCESS does nothing. A type 0 style
     * sends a request to the service and shows a cancellable dialog. Any other style shows a
     * non-cancellable dialog while the GPU filter renders and saves, and the dialog closes on
     * either outcome.
     */
    fun install(param: ImageProcessServiceParam, bitmap: Bitmap) {
        this.param = param
        this.processBitmapSourceUrl = param.imageFileDesc
        this.bitmap = bitmap
        if (list[selectIndex].action == NONE_PROCESS.action) {

        } else {
            if (list[selectIndex].type == 0) {
                // The request is a separate object filled from param. It carries this style's
                // action and index, plus event_name so the service's reply is posted to onEvent.
                val processServiceParam = ImageProcessServiceParam()
                processServiceParam.copyFrom(param)
                processServiceParam.action = list[selectIndex].action
                processServiceParam.callBackParam["event_name"] = event_name
                processServiceParam.index = selectIndex
                val activity = activityWeak.get()
                if (activity != null) {
                    ImageFilterRouter.routeToImageProcessService(
                        processServiceParam,
                        activity
                    )
                }
                // The dialog's cancel listener leads to cancelTask, which sends a cancel command
                // for this action.
                showProcessingDialog(action = list[selectIndex].action)
            } else {
                // The dialog is not cancellable here because cancelTask only sends a request for
                // type 0 styles.
                showProcessingDialog(action = list[selectIndex].action, cancel = false)
                gpuImageFilterHandle(gpuImageView,selectIndex).onSuccess {
                    processingDialog?.let {
                        it.dismiss()
                        processingDialog = null
                        processingAction = ""
                    }
                } .onFail  { code, message ->
                    processingDialog?.let {
                        it.dismiss()
                        processingDialog = null
                        processingAction = ""
                    }
                } .execute()
            }
        }


    }
    /**
     * Delivers the final result, checking in this order: no style returns the original image; an
     * already persisted file for the action returns its path; a type 0 style forwards the
     * service's reply; any other style reports success or fail by whether the file exists.
     */
    fun check() {
        val imageProcessResult = ImageProcessResult()
        if (list[selectIndex].action == NONE_PROCESS.action) {
            imageProcessResult.name = "success"
            imageProcessResult.message = "success"
            imageProcessResult.imageFileDesc = param.imageFileDesc
            imageProcessResult.action = NONE_PROCESS.action
            callBackToUi(param,imageProcessResult)
            return
        }
        // The name comes from the action and param through ProcessedFileNameTool, inside the
        // "Images" directory. onSave writes to the same name, so a file from an earlier save is
        // reused here.
        val imagesPersist = AppPersistRepository.get().getFile("Images", ProcessedFileNameTool.getProcessedFileName(list[selectIndex].action, param))
        if (imagesPersist.exists()) {
            imageProcessResult.name = "success"
            imageProcessResult.message = "success"
            imageProcessResult.imageFileDesc = imagesPersist.absolutePath
            imageProcessResult.action = list[selectIndex].action
            callBackToUi(param,imageProcessResult)
            return
        }
        if (list[selectIndex].type == 0) {
            // If no reply has arrived yet, nothing is posted and the screen stays open.
            if(serviceResultArg != null) {
                val map = param.callBackParam
                processingDialog?.let {
                    it.dismiss()
                    processingDialog = null
                    processingAction = ""
                }
                // The activity is finished before the reply is posted under the caller's event
                // name, the same order callBackToUi uses.
                activityWeak.get()?.finish()
                EventService.postWith(map["event_name"]!!, serviceResultArg!!)
            }
        }else{
            // The path is reported in both the success and the fail result, so the receiver can
            // see which file was expected.
            val handlerFilePath = imagesPersist.absolutePath
            val handlerFile = File(handlerFilePath)
            if (handlerFile.exists()) {
                imageProcessResult.name = "success"
                imageProcessResult.message = "success"
                imageProcessResult.imageFileDesc = handlerFilePath
                imageProcessResult.action = list[selectIndex].action
                callBackToUi(param,imageProcessResult)
            } else {
                imageProcessResult.name = "fail"
                imageProcessResult.message = "fail"
                imageProcessResult.imageFileDesc = handlerFilePath
                imageProcessResult.action = list[selectIndex].action
                callBackToUi(param,imageProcessResult)
            }
        }

    }
    /**
     * Returns a lazy callback, and nothing happens until execute is called. If the processed file
     * already exists, it reports success at once. Otherwise it captures the view's render and
     * writes it as a PNG at quality 100, scaled to the source bitmap's size.
     */
    fun onSave(): StatefulCallBack<Boolean> {

        return object : BaseStatefulCallBack<Boolean>() {
            override fun execute() {
                val imagesPersist = AppPersistRepository.get().getFile(
                    "Images",
                    ProcessedFileNameTool.getProcessedFileName(
                        list[selectIndex].action,
                        this@ImageFilterProxy.param
                    )
                )
                if(imagesPersist.exists()){
                    invokeSuccessOnUiThread(true)
                    return
                }

                    gpuImageView.saveToPictures(
                        imagesPersist.absolutePath,
                        object : OnPictureSavedListener {
                            override fun onPictureSaved(filterBitmap: Bitmap) {

                                GlobalScope.launch(Dispatchers.Main) {
                                    runBlocking {
                                        GlobalScope.launch {
                                            // The parent directory is created before any stream
                                            // opens, because FileOutputStream fails when the
                                            // directory is missing.
                                            val dir = File(imagesPersist.absolutePath)
                                            if (!dir.parentFile.exists()) dir.parentFile.mkdirs()
                                        }.join()
                                    }
                                    logger.info("filterBitmap width ${filterBitmap.width} height ${filterBitmap.height}")
                                    // With keepAlpha set to 1, the source file's alpha is combined
                                    // with the filtered render through OpenCvSketchUtil. A file:
                                    // URI is turned into a plain path first, because
                                    // BitmapFactory.decodeFile takes a filesystem path.
                                    if (param.keepAlpha == 1) {
                                        var fileUrl = param.imageFileDesc
                                        if(param.imageFileDesc.startsWith("file:")){
                                            fileUrl = File(URI(param.imageFileDesc)).absolutePath
                                        }
                                        activityWeak.get()?.let { context ->
                                            var zoomBitmap = OpenCvSketchUtil.transBitMapAlpha(
                                                context.applicationContext,
                                                BitmapFactory.decodeFile(fileUrl),
                                                filterBitmap
                                            )
                                            // The result is scaled to the source bitmap's size.
                                            // For example, a 1080x1080 render of a 2000x2000
                                            // source is scaled to 2000x2000, so the saved file
                                            // matches the source.
                                            if (zoomBitmap.width != bitmap.width || zoomBitmap.height != bitmap.height) {
                                                zoomBitmap = BitmapResolveUtil.zoomImg(
                                                    zoomBitmap, bitmap.width, bitmap.height
                                                )
                                            }
                                            logger.info("zoomBitmap width ${zoomBitmap.width} zoomBitmap height ${zoomBitmap.height}")
                                            FileOutputStream(File(imagesPersist.absolutePath)).use { out ->
                                                zoomBitmap.compress(
                                                    Bitmap.CompressFormat.PNG,
                                                    100,
                                                    out
                                                )
                                            }
                                        }
                                    } else {
                                        // Without alpha, the render is scaled only when its size
                                        // differs from the source bitmap. Otherwise it is written
                                        // as captured.
                                        if (filterBitmap.width != bitmap.width || filterBitmap.height != bitmap.height) {
                                            val zoomBitmap = BitmapResolveUtil.zoomImg(
                                                filterBitmap,
                                                bitmap.width,
                                                bitmap.height
                                            )
                                            logger.info("zoomBitmap width ${zoomBitmap.width} zoomBitmap height ${zoomBitmap.height}")
                                            FileOutputStream(File(imagesPersist.absolutePath)).use { out ->
                                                zoomBitmap.compress(
                                                    Bitmap.CompressFormat.PNG,
                                                    100,
                                                    out
                                                )
                                            }
                                        } else {
                                            logger.info("zoomBitmap width ${filterBitmap.width} zoomBitmap height ${filterBitmap.height}")
                                            FileOutputStream(File(imagesPersist.absolutePath)).use { out ->
                                                filterBitmap.compress(
                                                    Bitmap.CompressFormat.PNG,
                                                    100,
                                                    out
                                                )
                                            }
                                        }
                                    }


                                    // Success depends on whether the file exists after writing. If
                                    // the activity was gone in the keepAlpha branch, nothing is
                                    // written, so the result fails with 404.
                                    if (imagesPersist.exists()) {
                                        invokeSuccessOnUiThread(
                                            true
                                        )
                                    } else {
                                        invokeFailOnUiThread(404, "handlerFile exception!")
                                    }
                                }
                            }
                        })




            }
        }
    }
    /**
     * Removes the listeners registered under event_name and cancels the event canceler when one is
     * set.
     */
    fun onDestory(){
        EventService.clear(event_name)
        imageProcessEventCanceler?.cancel()
    }
    /**
     * Any existing dialog is dismissed first, so at most one is tracked in processingDialog. If
     * the activity is gone, no new dialog is created.
     */
    private fun showProcessingDialog(action:String,cancel:Boolean = true) {
        processingAction = action
        processingDialog?.dismiss()
        activityWeak.get()?.let {
            val loadingTip = it.resources.getString(R.string.process_image_style_loading_tip)
            processingDialog =
                LoadingDialogBuilder.createAndShow(it, loadingTip, cancel)
            // Runs cancelTask only while processingAction is still set, that is, when no result
            // has already closed the dialog.
            processingDialog?.setOnCancelListener{
                if(processingAction.isNotEmpty()){
                    cancelTask()
                }
            }
        }
    }

    /**
     * Builds a new request with command "cancel" for the current action and source image, with an
     * event_service callback to event_name. It is routed only for type 0 styles, because
     * GPU-filter styles have no service to cancel.
     */
    private fun cancelTask() {
        if (processingAction.isEmpty()){
            return
        }
        val processServiceParam = ImageProcessServiceParam()
        processServiceParam.imageFileDesc =  processBitmapSourceUrl
        processServiceParam.action =  processingAction
        processServiceParam.callBackType = "event_service"
        processServiceParam.callBackParam  = mutableMapOf<String, String>()
        processServiceParam.callBackParam["event_name"] = event_name
        processServiceParam.command =  "cancel"
        if(list[selectIndex].type == 0){
            val activity = activityWeak.get()
            if (activity != null) {
                ImageFilterRouter.routeToImageProcessService(
                    processServiceParam,
                    activity
                )
            }
        }

    }

    /**
     * Acts only when callBackType is "event_service"; for any other type nothing happens. The
     * payload is {"param": callBackParam, "result": result}, kept in insertion order by the
     * LinkedHashMap. The dialog is closed and the activity finished before the JSON is posted to
     * the caller's event name.
     */
    private fun callBackToUi(processServiceParam: ImageProcessServiceParam, result: ImageProcessResult) {
        if (processServiceParam.callBackType == "event_service") {
            val callBackParam = processServiceParam.callBackParam
            val callBackObj = LinkedHashMap<String, Any>()
            callBackObj["param"] = callBackParam
            callBackObj["result"] = result
            processingDialog?.let {
                it.dismiss()
                processingDialog = null
                processingAction = ""
            }
            activityWeak.get()?.let {
                it.finish()
            }
            EventService.postWith(callBackParam["event_name"]!!, JsonUtil.toJson(callBackObj))
        }
    }

    /**
     * Called by the adapter for each tapped style. Clearing serviceResultArg stops check from
     * forwarding a reply that belongs to an earlier style.
     */
    override fun execute(imageProcessItem: ImageProcessItem, position: Int) {
        this.selectIndex = position
        serviceResultArg = null
        val  filePath =  processBitmapSourceUrl
        param.imageFileDesc = this.processBitmapSourceUrl
        var fileUrl = filePath
        // A file: URI is turned into a plain path, because the view is given a File.
        if(filePath.startsWith("file:")){
            fileUrl = File(URI(filePath)).absolutePath
        }
        // NONE_PROCESS reloads the bitmap through BitmapResolveUtil and shows the source with a
        // plain GPUImageFilter, which leaves the image unchanged.
        if(imageProcessItem.action == NONE_PROCESS.action){
            param.imageFileDesc = processBitmapSourceUrl
            bitmap = BitmapResolveUtil.resolve(param)!!
            gpuImageView.filter = GPUImageFilter()
            gpuImageView.setImage(File(fileUrl))
            logger.info("=== filter path ${param.imageFileDesc}")
        } else {
            if(list[selectIndex].type == 0){
                val processServiceParam = ImageProcessServiceParam()
                processServiceParam.copyFrom(param)
                processServiceParam.action = list[selectIndex].action
                processServiceParam.callBackParam["event_name"] = event_name
                processServiceParam.index = selectIndex
                val activity = activityWeak.get()
                if (activity != null) {
                    ImageFilterRouter.routeToImageProcessService(
                        processServiceParam,
                        activity
                    )
                }
                showProcessingDialog(action = list[selectIndex].action)
            }else {
                // The source is loaded into the view again before filtering, so the filter applies
                // to the original image and not to an earlier rendered style.
                gpuImageView.setImage(File(fileUrl))
                showProcessingDialog(action = list[selectIndex].action, cancel = false)
                // Filtering runs only when the item has a filter with a non-null filterType.
                // Success and failure both close the dialog.
                imageProcessItem.filter?.let { filter ->
                    filter.filterType?.let {
                        gpuImageFilterHandle(gpuImageView,position).onSuccess {
                            processingDialog?.let {
                                it.dismiss()
                                processingDialog = null
                                processingAction = ""
                            }
                        } .onFail  { code, message ->
                            processingDialog?.let {
                                it.dismiss()
                                processingDialog = null
                                processingAction = ""
                            }
                        } .execute()
                    }
                }
            }

        }

    }
    /**
     * Returns a lazy callback. On execute, it installs a filter created for the item's filterType,
     * applies the item's adjust value when the filter supports adjustment, and requests a render.
     * After that it saves through onSave, reporting 200 on success and passing failures on
     * unchanged.
     */
    private fun gpuImageFilterHandle(gpuImage:GPUImageView,index:Int): BaseStatefulCallBack<Int> {
        return object : BaseStatefulCallBack<Int>() {
            override fun execute() {
                list[index].filter?.let { filter ->
                    filter.filterType?.let {
                        if (gpuImage.filter == null || gpuImage.filter.javaClass != it.javaClass) {
                            activityWeak.get()?.let { act ->
                                gpuImage.filter = GPUImageFilterTools.createFilterForType(
                                    act,
                                    it
                                )
                            }
                            //滤镜参数
                            val filterAdjuster = FilterAdjuster(gpuImage.filter)
                            if (filterAdjuster.canAdjust()) {
                                filterAdjuster.adjust(list[index].filter!!.adjust)
                            }
                        }
                        gpuImage.requestRender()
                        // The save runs 200 ms after requestRender, posted to the looper of the
                        // thread that calls execute.
                        Handler().postDelayed({

                            this@ImageFilterProxy.onSave()
                                .onSuccess { it ->
                                    this.invokeSuccessOnUiThread(200)
                                }.onFail { code, message ->
                                    this.invokeFailOnUiThread(code,message)
                                }.execute()

                        },200)
                    }
                }
            }
        }
    }

    /**
     * Replies are handled on the main thread because they touch the view and the dialog. Events
     * with any other name are ignored.
     */
    override fun onEvent(name: String, arg: String) {
        GlobalScope.launch(Dispatchers.Main) {
            if (event_name == name) {
                // The reply is stored before parsing, so check can forward it even when its
                // "result" is not a JSONObject.
                serviceResultArg =  arg
                val resultObj = JsonUtil.parseObject(
                    arg,
                    MutableMap::class.java
                )
                if (resultObj?.get("result") is JSONObject) {
                    val result = resultObj["result"] as JSONObject
                    // A successful reply with a string image_file_desc shows that image under a
                    // plain filter, so the service's output is displayed unmodified.
                    if (result.get("name") == "success" && result["image_file_desc"] is String) {
                        gpuImageView.filter = GPUImageFilter()
                        gpuImageView.setImage(File(result["image_file_desc"] as String))
                    }
                }

                // The dialog is dismissed only if it is still showing. A failure while dismissing
                // is logged and not rethrown.
                try {
                    processingDialog?.let {
                        if (it.isShowing){
                            it.dismiss()
                            processingDialog = null
                            processingAction = ""
                        }
                    }
                }catch (e:Throwable){
                    logger.error("onEvent, close dialog", e)
                }
            }

        }
    }
}

/**
 * Receives the filtered picture as the view renders it.
 */
fun interface OnPictureSavedListener {
    fun onPictureSaved(filterBitmap: Bitmap)
}

/**
 * Captures the rendered picture off the main thread (GPUImageView.capture waits for a frame) and
 * hands it to listener on the main thread; path is where the caller stores it.
 */
fun GPUImageView.saveToPictures(path: String, listener: OnPictureSavedListener) {
    // capture() runs on the IO dispatcher. The nested launch is a child of this coroutine and
    // switches to Main, so the listener can touch views and dialogs.
    GlobalScope.launch(Dispatchers.IO) {
        val bitmap = capture()
        launch(Dispatchers.Main) { listener.onPictureSaved(bitmap) }
    }
}
