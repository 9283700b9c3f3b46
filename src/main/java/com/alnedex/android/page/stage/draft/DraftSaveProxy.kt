/*
 * Gathers every local media file a draft refers to, uploads each one, writes the returned URLs
 * back into the draft elements, and then sends the serialized draft to the server. uploadDraft
 * drives this: installUploadLocalData fills the shared unUploadList, and each item's upload then
 * starts from uploadFile. Every finished upload, whether it worked or not, goes into uploadedList.
 * Once the two lists match in size, both are cleared and uploadDraftDataOnLine sends the draft, so
 * the lists must start empty for the count to line up.
 */
package com.alnedex.android.page.stage.draft

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializeFilter
import com.alibaba.fastjson.serializer.SerializerFeature
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileType
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.AudioOptionProxy
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.syneren.android.util.FileDescUtil
import com.syneren.pieces.resource.online.render.RenderResourceOnlineWorker
import com.callevex.android.library.luban.Luban
import com.callevex.android.library.luban.OnRenameListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.net.URI

class DraftSaveProxy(private val context: Context) {
    companion object {
        val logger: Logger = LoggerFactory.getLogger(DraftSaveProxy::class.java)
    }

    /**
     * Elements that still point at local files, filled only by installUploadLocalData. The field
     * lives on the proxy rather than per call, so anything left over from an earlier run that
     * never finished is counted again.
     */
    private var unUploadList = ArrayList<Any>()
    /**
     * Counts finished uploads, good or bad. Its size is compared with unUploadList after each one,
     * and equal sizes mean all are done.
     */
    private var uploadedList = ArrayList<Any>()


    /**
     * Returns a callback that does nothing until execute() is called. Its success or failure is
     * decided by the final draft upload alone; per-file failures only leave that element without
     * an online URL.
     */
    fun uploadDraft(wholeDraftElementRoot: WholeDraftElementRoot, duration: Int, animeId: Long, workId: Long): BaseStatefulCallBack<Any> {
        return object : BaseStatefulCallBack<Any>() {

            override fun execute() {
                installUploadLocalData(wholeDraftElementRoot, duration)
                logger.info("upload local data size " + unUploadList.size)
                // With nothing local to upload, the draft goes up at once and the completion
                // counting is skipped.
                if (unUploadList.size == 0) {
                    uploadDraftDataOnLine(wholeDraftElementRoot, animeId, workId).onSuccess { data ->
                        invokeSuccessThisThread(data)
                    }.onFail { errorCode, errorMsg ->
                        invokeFailThisThread(errorCode, errorMsg)
                    }.execute()

                } else {
                    var item: Any
                    // Every upload is started inside this loop without waiting for the one before.
                    // The draft upload is therefore started from whichever callback brings
                    // uploadedList up to the size of unUploadList, e.g. the third of three.
                    for (i in unUploadList.indices) {
                        item = unUploadList[i]
                        if (item is AudioElement) {
                            val audio = item
                            val uri = audio.uri
                            val path = audio.path
                            // Audio is sent under the "work/audio" biz with type argument 4;
                            // images and GIFs below use 1 and "work/imgs".
                            uploadFile(uri, path, 4, "work/audio").onSuccess { url ->
                                audio.url = url
                                uploadedList.add(audio)
                                // Clearing both lists before starting the draft upload leaves the
                                // proxy empty for the next uploadDraft call.
                                if (uploadedList.size == unUploadList.size) {
                                    unUploadList.clear()
                                    uploadedList.clear()
                                    uploadDraftDataOnLine(wholeDraftElementRoot, animeId, workId).onSuccess { data ->
                                        this.invokeSuccessThisThread(data)
                                    }.onFail { errorCode, errorMsg ->
                                        this.invokeFailThisThread(errorCode, errorMsg)
                                    }.execute()
                                }
                            }.onFail { errorCode, errorMsg ->
                                audio.uri = null
                                // A failed audio upload still counts toward completion. Its uri
                                // has just been cleared and its url is not set, so the draft is
                                // sent without an online address for it.
                                uploadedList.add(audio)
                                if (uploadedList.size == unUploadList.size) {
                                    unUploadList.clear()
                                    uploadedList.clear()
                                    uploadDraftDataOnLine(wholeDraftElementRoot, animeId, workId).onSuccess { data ->
                                        this.invokeSuccessThisThread(data)
                                    }.onFail { errorCode, errorMsg ->
                                        this.invokeFailThisThread(errorCode, errorMsg)
                                    }.execute()
                                }

                            }.execute()
                        } else if (item is ImageElement) {
                            val image = item
                            // Compared before imageUrl is replaced by the uploaded URL. Equal
                            // values mean the original and the shown image are the same file, so
                            // one upload can serve both fields.
                            val originEquals = image.imageUrl == image.originImageUrl
                            // A null result means compression failed, and the uri set by
                            // installUploadLocalData is kept.
                            val newUri = lubanImageProcess(image.imageUrl)
                            if (newUri != null) {
                                image.uri = newUri
                            }
                            // The uri sent may now be the compressed copy, while imageUrl is still
                            // the local path here.
                            uploadFile(image.uri, image.imageUrl, 1, "work/imgs").onSuccess { url ->
                                image.imageUrl = url
                                if (!originEquals) {
                                    // An origin that already starts with "http" is left untouched;
                                    // a local origin is resolved to a uri and path and uploaded on
                                    // its own.
                                    if (!image.originImageUrl.startsWith("http")) {
                                        // Failure of this second upload is ignored, and
                                        // originImageUrl then stays local. Only its success writes
                                        // the field.
                                        val fd = FileDescUtil.resolve(image.originImageUrl)
                                        APIContext.file()
                                                .uploadDefaultFileInThisThread(fd.uri, fd.path, FileType.IMAGE, "work/imgs")
                                                .onProgressChange { progress, message -> }
                                                .onFail { errorCode, errorMsg ->
                                                }
                                                .onSuccess { t -> image.originImageUrl = t.img }
                                                .execute()

                                    }
                                } else {
                                    // Same file as the shown image, so the origin simply takes the
                                    // URL just received.
                                    image.originImageUrl = url
                                }
                                uploadedList.add(image)
                                if (uploadedList.size == unUploadList.size) {
                                    unUploadList.clear()
                                    uploadedList.clear()
                                    uploadDraftDataOnLine(wholeDraftElementRoot, animeId, workId).onSuccess { t -> this.invokeSuccessThisThread(t) }.onFail { errorCode, errorMsg -> this.invokeFailThisThread(errorCode, errorMsg) }.execute()
                                }
                            }.onFail { errorCode, errorMsg ->
                                uploadedList.add(image)
                                // On failure imageUrl keeps its local path, but the element still
                                // counts toward completion.
                                if (uploadedList.size == unUploadList.size) {
                                    unUploadList.clear()
                                    uploadedList.clear()
                                    uploadDraftDataOnLine(wholeDraftElementRoot, animeId, workId).onSuccess { t -> this.invokeSuccessThisThread(t) }.onFail { errorCode, errorMsg -> this.invokeFailThisThread(errorCode, errorMsg) }.execute()
                                }
                            }.execute()
                        } else if (item is GifElement) {
                            val gif = item
                            val uri = gif.uri
                            val gifUrl = gif.gifUrl
                            // The GIF file is sent as is, with no compression step, and gifUrl is
                            // used as the path.
                            uploadFile(uri, gifUrl, 1, "work/imgs").onSuccess { url ->
                                gif.gifUrl = url
                                uploadedList.add(gif)
                                if (uploadedList.size == unUploadList.size) {
                                    unUploadList.clear()
                                    uploadedList.clear()
                                    uploadDraftDataOnLine(wholeDraftElementRoot, animeId, workId).onSuccess { t -> this.invokeSuccessThisThread(t) }.onFail { errorCode, errorMsg -> this.invokeFailThisThread(errorCode, errorMsg) }.execute()
                                }
                            }.onFail { errorCode, errorMsg ->
                                uploadedList.add(gif)
                                // A failed GIF keeps its local gifUrl and still counts toward
                                // completion.
                                if (uploadedList.size == unUploadList.size) {
                                    unUploadList.clear()
                                    uploadedList.clear()
                                    uploadDraftDataOnLine(wholeDraftElementRoot, animeId, workId).onSuccess { t -> this.invokeSuccessThisThread(t) }.onFail { errorCode, errorMsg -> this.invokeFailThisThread(errorCode, errorMsg) }.execute()
                                }
                            }.execute()
                        }
                    }
                }

            }
        }
    }

    /**
     * Sends the whole draft as text, together with animeId, workId and the current user's id. On
     * success it reports the fixed message "upload draft success" instead of any server response.
     */
    internal fun uploadDraftDataOnLine(wholeDraftElementRoot: WholeDraftElementRoot, animeId: Long, workId: Long): BaseStatefulCallBack<String> {
        logger.info("start upload draft data! ")

        return object : BaseStatefulCallBack<String>() {


            override fun execute() {
                // This pre-filter applies only to AudioElement objects, dropping their local-only
                // fields such as paths and from_type from the JSON. Other element types keep all
                // their properties.
                val filter = SimplePropertyPreFilter(AudioElement::class.java)
                filter.excludes.add("local_url")
                filter.excludes.add("local_path")
                filter.excludes.add("src_path")
                filter.excludes.add("from_type")
                // With circular-reference detection off, an object reached twice is written out in
                // full rather than as a "$ref" entry.
                // A 3D-engine work's draft goes up in its own form.
                APIContext.draft().draftUpload(wholeDraftElementRoot.encodedDraft ?: JSON.toJSONString(wholeDraftElementRoot, filter as SerializeFilter?, SerializerFeature.DisableCircularReferenceDetect), animeId, workId, UserService.get().userId)
                        .onSuccess { invokeSuccessThisThread("upload draft success") }
                        .onFail { errorCode, errorMsg ->
                            invokeFailThisThread(errorCode, errorMsg)
                        }
                        .execute()
            }
        }
    }


    /**
     * Scans the draft for media still on the device, gives each one a content uri through
     * FileProviderHolder, and queues it in unUploadList. Elements already holding an online url or
     * an "http" address are skipped. It also rewrites background-music elements to a trimmed,
     * compressed copy.
     */
    fun installUploadLocalData(wholeDraftElementRoot: WholeDraftElementRoot, duration: Int) {
        var p: String
        for (bgm in wholeDraftElementRoot.audioElementGroupList) {
            for (sub in bgm.audioElementList) {
                // Only self-recorded clips qualify (fromType 0) that have a local path but no url
                // yet. For example, a clip with a path and an empty url is queued, while one with
                // a url is left out.
                if (!TextUtils.isEmpty(sub.path) && TextUtils.isEmpty(sub.url) && sub.fromType == 0) {
                    p = sub.path as String
                    // A path beginning with "file:" is parsed as a file: URI; anything else is
                    // taken as a plain filesystem path.
                    if (p.startsWith("file:")) {
                        // File(URI(...)) needs a valid file: URI; a malformed one throws out of
                        // this method.
                        sub.uri = FileProviderHolder.getUriForFile(File(URI(sub.path))).toString()
                    } else {
                        sub.uri = FileProviderHolder.getUriForFile(File(sub.path)).toString()
                    }
                    unUploadList.add(sub)
                }
            }
        }
        // Narration voices follow the same rule as the grouped audio clips above.
        for (element in wholeDraftElementRoot.asideVoiceElementList) {
            if (!TextUtils.isEmpty(element.path) && TextUtils.isEmpty(element.url) && element.fromType == 0) {
                p = element.path as String
                if (p.startsWith("file:")) {
                    element.uri = FileProviderHolder.getUriForFile(File(URI(element.path))).toString()
                } else {
                    element.uri = FileProviderHolder.getUriForFile(File(element.path)).toString()
                }
                unUploadList.add(element)

            }
        }
        for (element in wholeDraftElementRoot.bgmVoiceElementList) {
            // Background music qualifies on src_path instead of path, and fromType is not checked.
            if (!TextUtils.isEmpty(element.src_path) && TextUtils.isEmpty(element.url)) {
                // The cut keeps the range from 0 to playStartTime + duration. For example,
                // playStartTime 2000 with duration 5000 cuts to 7000, and 7000 is also written to
                // recordEndTime and endTime.
                AudioOptionProxy(context).cutAudio(0, element.playStartTime.toInt() + duration, element.src_path).onSuccess { path ->
                    logger.info(" cut bgm audio success outfile {} ", path)
                    element.src_path = path
                    element.path = path
                    element.recordEndTime = element.playStartTime.toInt() + duration
                    element.endTime = element.playStartTime.toInt() + duration
                    if (element.path.startsWith("file:")) {
                        element.uri = FileProviderHolder.getUriForFile(File(URI(element.path))).toString()
                    } else {
                        element.uri = FileProviderHolder.getUriForFile(File(element.path)).toString()
                    }
                    // The trimmed file is then compressed, and path, src_path and uri are pointed
                    // at the compressed output.
                    AudioOptionProxy(context).copmressAudio(element.src_path).onSuccess { path ->
                        logger.info(" compress bgm audio success outfile {} ", path)
                        element.src_path = path
                        element.path = path
                        if (element.path.startsWith("file:")) {
                            element.uri = FileProviderHolder.getUriForFile(File(URI(element.path))).toString()
                        } else {
                            element.uri = FileProviderHolder.getUriForFile(File(element.path)).toString()
                        }
                        unUploadList.add(element)
                    }.onFail { errorCode, errorMsg ->
                        logger.info(" compress bgm audio fail code  {} ", errorCode)
                        // If compression fails, the trimmed file set above is what gets queued.
                        unUploadList.add(element)
                    }.execute()
                }.onFail { errorCode, errorMsg ->
                    logger.info("cut bgm audio fail code {} ", errorCode)
                    // If the cut fails, the element is queued with its paths unchanged, and the
                    // uri is not set here.
                    unUploadList.add(element)
                }.execute()
            }
        }
        for (i in wholeDraftElementRoot.renderElementGroupList.indices) {
            for (j in wholeDraftElementRoot.renderElementGroupList[i].childList.indices) {
                val sub = wholeDraftElementRoot.renderElementGroupList[i].childList[j]
                // The GifElement test comes first, so an object matching both types is handled as
                // a GIF.
                if (sub is GifElement) {
                    if (!TextUtils.isEmpty(sub.gifUrl) && !sub.gifUrl.startsWith("http")) {
                        if (sub.gifUrl.startsWith("file:")) {
                            sub.uri = FileProviderHolder.getUriForFile(File(URI(sub.gifUrl))).toString()
                        } else {
                            sub.uri = FileProviderHolder.getUriForFile(File(sub.gifUrl)).toString()
                        }
                        unUploadList.add(sub)
                    }
                } else if (sub is ImageElement) {
                    val image = sub
                    // Images are queued when imageUrl is non-empty and not already an "http"
                    // address.
                    if (!TextUtils.isEmpty(image.imageUrl) && !image.imageUrl.startsWith("http")) {
                        if (image.imageUrl.startsWith("file:")) {
                            image.uri = FileProviderHolder.getUriForFile(File(URI(image.imageUrl))).toString()
                        } else {
                            image.uri = FileProviderHolder.getUriForFile(File(image.imageUrl)).toString()
                        }
                        unUploadList.add(image)
                    }
                }
            }
        }




        //把本地图转成在线资源
        RenderResourceOnlineWorker.makeResourceOnline(wholeDraftElementRoot.renderElementGroupList)

    }


    /**
     * Wraps one file upload in a callback that starts it only on execute(). It reports the
     * returned img value as the URL and passes errors through unchanged; progress is ignored.
     */
    fun uploadFile(uri: String, path: String, type: Int, biz: String): BaseStatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {


            override fun execute() {
                APIContext.file().uploadDefaultFileInThisThread(uri, path, type, biz)
                        .onProgressChange { progress, message -> }
                        .onSuccess { date ->
                            logger.info("upload success " + date.img)
                            invokeSuccessThisThread(date.img)
                        }
                        .onFail { errorCode, errorMsg ->
                            logger.info("upload fail " + errorCode + ", " + errorMsg)
                            invokeFailThisThread(errorCode, errorMsg)
                        }
                        .execute()
            }
        }
    }


    /**
     * Compresses a local image with Luban and returns a content uri for the compressed copy, or
     * null if any step throws.
     */
    internal fun lubanImageProcess(path: String): String? {
        try {

            // Every "file:" in the string is removed, not only a leading scheme, so
            // "file:/x/a.png" becomes "/x/a.png".
            val inputPath = path.replace("file:", "")
            val origin = File(inputPath)
            logger.info("lubanImageProcess intput path:" + path + " size:" + origin.length() + " name:" + origin.name + " getpath:" + origin.absolutePath + " inputPath:" + inputPath)
            // The test is case-sensitive and searches the whole path, so ".JPG" or ".jpeg" files
            // count as not JPEG and get alpha handling turned on.
            val isNotJpg = inputPath.indexOf(".jpg") < 0
            val files = Luban.with(context).load(origin).setFocusAlpha(isNotJpg).setRenameListener(object : OnRenameListener {
                override fun rename(fileName: String): String {
                    // Output names take a random 0–999 prefix. For example, "photo.png" may become
                    // "luban417_photo.png".
                    return "luban" + (Math.random() * 1000).toInt() + "_" + origin.name
                }
            }).get()
            // Only the first output is used, since a single file was loaded.
            val file = files[0] as File
            val retpath = file.absolutePath
            val uri = FileProviderHolder.getUriForFile(File(retpath)).toString()
            logger.info("lubanImageProcess out path:" + file.absolutePath + " size:" + file.length() + " uri:" + uri)
            return uri

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returned after any exception, such as a missing file or an empty result list. The caller
        // then keeps its existing uri.
        return null

    }
}
