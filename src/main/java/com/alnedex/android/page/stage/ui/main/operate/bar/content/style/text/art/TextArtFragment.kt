/*
 * Shows a list of word-art text styles and applies the chosen one to the text or subtitle element
 * selected on the stage board. onViewCreated registers the fragment as an element listener, builds
 * the adapter and queries the font-art list. An IO coroutine then builds the rows with a leading
 * "None" entry and loads each style's attributes from a cached JSON file, or queues a download on
 * a lazily started HandlerThread. Download runnables report back to mUiHandler, which redraws the
 * row. onDestroyView sets destory and quits the thread, and destory is checked both before a
 * download is posted and before it runs.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.art

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.BaseRecyclerAdapter
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.text.WordArtAttr
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Listens to the board controller only between onViewCreated and onDestroyView, and only
 * onSelectElement does any work.
 */
class TextArtFragment : BasicsFragment(),ElementOperateListener{
    override var mLayoutId: Int = R.layout.fragment_text_style

    /**
     * Set in onViewCreated; mUiHandler and onSelectElement use it, so both rely on the view having
     * been created first.
     */
    lateinit var adapter : TextArtAdapter

    /**
     * Stays null when the activity is not an IStageComponentOwner.
     */
    private var boardSurfaceView: BoardSurfaceView? = null

    /**
     * Written on the main thread and read by TextArtDownRunnable on the download thread; volatile
     * makes the write visible there.
     */
    @Volatile var destory = false
    private lateinit var sonHandler: Handler

    private var handlerThread: HandlerThread? = null

    /**
     * Entries are removed when a download result arrives, and the list is cleared when the view is
     * destroyed.
     */
    private val queuelList: ArrayList<TextArtStyle> = ArrayList()

    /**
     * A Handler built without a looper binds to the looper of the thread constructing the
     * fragment, so download results are handled there and not on the download thread.
     */
    val mUiHandler = object: Handler(){
        override fun handleMessage(msg : Message) {
            // On success the style's wordArtAttrList is already filled, so notifying the row
            // redraws it with the loaded style.
            if (msg.what == DOWNLOAD_SUCESS){
                val style = msg.obj as TextArtStyle
                queuelList.remove(style)
                val position = msg.arg1
                logger.info(" 收到下载成功消息 TextStyle：$style position:$position")
                val realPosition = adapter.getRealPosition(position)
                adapter.notifyItemChanged(realPosition)
            }else if (msg.what == DOWNLOAD_FAILE){
                val style = msg.obj as TextArtStyle
                queuelList.remove(style)
                val position = msg.arg1
                logger.info(" 收到下载失败消息 TextStyle：$style position:$position")
            }
        }
    }

    /**
     * This runs on the handler thread, one download per style. It reports success or failure to
     * mUiHandler with the style and its place in the list.
     */
    inner class TextArtDownRunnable(val position: Int,val context: Context? = null,val artStyle : TextArtStyle) : Runnable{

        override fun run() {
            logger.info("==========download textStyle context:$context destory:$destory textStyle name:${artStyle.name} textStyle.url:${artStyle.url}")
            // A view destroyed after posting makes the runnable return here without sending any
            // message.
            if (context == null || destory){
                return
            }
            val fileName = getFileName(artStyle.url)
            val filePath = saveFilePath(context,fileName)
            // The temp file sits in the same DIR under a "temp_" prefix, so it never shares a name
            // with filePath.
            val tempPath = AndroidBinaryFile(context,DIR, "temp_$fileName").toFile().absolutePath
            // execute() starts the request; onSuccess gets a path whose text is read as a JSON
            // array of WordArtAttr.
            HttpUtil.downloadFile(artStyle.url,tempPath,filePath).onSuccess {
                try {
                    artStyle.wordArtAttrList = JSONArray.parseArray(File(it).readText(), WordArtAttr::class.java)
                }catch (ex : Exception){
                    artStyle.wordArtAttrList = ArrayList()
                }
                // what carries the result kind, obj the style and arg1 its place in the built
                // list.
                val message = Message()
                message.what = DOWNLOAD_SUCESS
                message.obj = artStyle
                message.arg1 = position
                mUiHandler.sendMessage(message)
            }.onFail { _, _ ->
                val message = Message()
                message.what = DOWNLOAD_FAILE
                message.obj = artStyle
                message.arg1 = position
                mUiHandler.sendMessage(message)
            }.execute()
        }
    }


    /**
     * Only stores the view; the caller registers the listener separately.
     */
    private fun attach(boardSurfaceView: BoardSurfaceView) {
        this.boardSurfaceView = boardSurfaceView
    }

    /**
     * Cache directory checked for existing style files; set before the query starts, so the IO
     * coroutine can read it.
     */
    private lateinit var fileParentPath: String

    override fun onViewCreated() {
        destory = false
        // The listener added here is removed in onDestroyView.
        requireStageComponentProviderOrNull()?.let {
            attach(it.provideBoardSurfaceView())
            it.provideBoardSurfaceView().controller().addElementOperateListener(this)
        }
        fileParentPath = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),DIR).absolutePath
        // A style with a non-empty attribute list is applied by its id; an empty list clears the
        // element's word art instead. Either way the board is redrawn.
        adapter = TextArtAdapter(requireContext(), object : BaseRecyclerAdapter.OnItemClickListener<TextArtStyle?>{
            override fun onItemClick(position: Int, data: TextArtStyle?) {
                data ?: return
                logger.info("OnItemClickListener data.wordartAttr: ${data.wordArtAttrList}")
                // Without the board attached or a BoardElementManager controller, there is no
                // element and the click does nothing.
                val element = (boardSurfaceView?.controller() as? BoardElementManager)?.getActionDelegate()?.getSelectElement()
                if (data.wordArtAttrList.isNotEmpty()){
                    element?.let {
                        if (it is TextElement) {
                            it.updateWordArtAttr(data.id,data.wordArtAttrList)
                            boardSurfaceView?.controller()?.refreshDraw()
                        }else if (it is SubtitleElement){
                            it.updateWordArtAttr(data.id,data.wordArtAttrList)
                            boardSurfaceView?.controller()?.refreshDraw()
                        }
                    }
                }else{
                    element?.let {
                        if (it is TextElement) {
                            it.clearWordArtAttr()
                            boardSurfaceView?.controller()?.refreshDraw()
                        }else if (it is SubtitleElement){
                            it.clearWordArtAttr()
                            boardSurfaceView?.controller()?.refreshDraw()
                        }
                    }
                }
            }
        })

        mRootView.findViewById<RecyclerView>(R.id.text_style_rv).adapter = adapter

        mRootView.findViewById<RecyclerView>(R.id.text_style_rv).addItemDecoration(SimpleItemDecoration(20,20, 20))

        // The result is dropped if the fragment has no context by the time it arrives.
        APIContext.material().queryFontArtList("").onSuccess {
            // The application context is handed to the download runnables in place of the
            // fragment's own context.
            val appContext = context?.applicationContext ?: return@onSuccess
            // File reads run on IO; the finished list is handed to the adapter on Main.
            GlobalScope.launch(Dispatchers.IO) {
                val dataList = ArrayList<TextArtStyle>()
                val textStyle = TextArtStyle()
                textStyle.id = NO_STYLE_ID
                textStyle.name = "None"
                dataList += textStyle
                // The leading "None" entry shifts each fetched item one place on in dataList. The
                // UI handler passes the place through adapter.getRealPosition before notifying.
                it.forEachIndexed { index, item ->
                    val style = TextArtStyle()
                    val fileName = getFileName(item.font_url)
                    val tempFile = "$fileParentPath/$fileName"
                    style.id = item.font_id
                    style.name = item.name
                    style.url = item.font_url
                    style.icon = item.icon_url
                    // A cached file that exists and parses needs no download; one that fails to
                    // parse is downloaded again.
                    if (File(tempFile).exists()){
                        try {
                            val list = JSONArray.parseArray(File(tempFile).readText(), WordArtAttr::class.java)
                            style.wordArtAttrList = list
                        }catch (ex: Exception){
                            toDownload(index + 1,appContext,style)
                        }
                    }else{
                        toDownload(index + 1,appContext,style)
                    }
                    dataList += style
                }
                GlobalScope.launch(Dispatchers.Main) {
                    adapter.addDatas(dataList)
                }
            }

        }.onFail { code, message -> logger.error("queryFontArtList failed code:$code message:$message") }.execute()
    }

    /**
     * quit() drops runnables still queued on the looper; a download already running finishes and
     * still messages mUiHandler.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireStageComponentProviderOrNull()?.let {
            it.provideBoardSurfaceView().controller().removeElementOperateListener(this)
        }
        logger.info("==========onDestroyView============")
        destory = true
        if (handlerThread != null) {
            handlerThread?.quit()
            handlerThread = null
            queuelList.clear()
        }
    }

    private fun initThread() {
        logger.info("==========initThread:$handlerThread")
        if (handlerThread == null) {
            // The download thread is made lazily on the first download and named after the class
            // and this fragment's id. onViewCreated resets destory, so downloads resume after a
            // destroyed view is recreated.
            handlerThread = HandlerThread("${javaClass.name}-$id")
            handlerThread?.start()
            // handlerThread was just assigned and started above, so the non-null assertion holds
            // here.
            sonHandler = Handler(handlerThread!!.getLooper())
        }
    }

    /**
     * Called from the IO coroutine; posting to a Handler from another thread is allowed. A
     * destroyed view posts nothing.
     */
    fun toDownload(position: Int,ctx: Context, textStyle: TextArtStyle) {
        if (destory) return
        initThread()
        sonHandler.post(
            TextArtDownRunnable(
                position,
                ctx,
                textStyle
            )
        )
        logger.info("toDownload queuelList size:${queuelList.size}")
    }

    /**
     * Final location for a downloaded style file.
     */
    private fun saveFilePath(context: Context, fileName: String): String {
        logger.info("fileName {}",fileName)
        return AndroidCanExistBinaryFile(context, DIR, fileName).toFile().absolutePath
    }

    /**
     * Takes the last path segment and strips spaces, e.g. "a/b/my font.json" becomes
     * "myfont.json".
     */
    fun getFileName(url: String) : String{
        return url.split(File.separator).last().replace(" ","")
    }

    /**
     * 获取 [IStageComponentOwner] 接口
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? = activity as? IStageComponentOwner
    /** 获取 [IStageComponentProvider] 接口 */
    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? =
        requireStageComponentOwnerOrNull()?.componentProvider

    /**
     * Only while visible, moves the list's selection to the style id stored on a selected text or
     * subtitle element.
     */
    override fun onSelectElement(stageElement: StageElement) {
        logger.info("onSelectElement stageElement:$stageElement")
        if (isFragmentVisible()){
            if (stageElement is TextElement){
                adapter.findTypefacePosition(stageElement.textArtAttrId)
            }else if (stageElement is SubtitleElement){
                adapter.findTypefacePosition(stageElement.textArtAttrId)
            }
        }
    }

    /**
     * The remaining listener callbacks are empty, so reselecting, unselecting, deleting or moving
     * elements leaves the list unchanged.
     */
    override fun onReSelectElement(stageElement: StageElement) {

    }

    override fun onUnSelectElement(stageElement: StageElement?) {

    }

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {

    }

    override fun onDeleteElement(stageElement: StageElement) {

    }

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {

    }

    companion object{
        /**
         * Id given to the leading "None" entry built in onViewCreated.
         */
        val NO_STYLE_ID = -101

        /**
         * Message kinds compared only inside mUiHandler.
         */
        val DOWNLOAD_SUCESS = 100
        val DOWNLOAD_FAILE = 200

        private val logger: Logger = LoggerFactory.getLogger(TextArtFragment::class.java)

        /**
         * Subfolder name used for the cache lookup, the temp file and the final file paths.
         */
        val DIR = "ART"
    }
}
