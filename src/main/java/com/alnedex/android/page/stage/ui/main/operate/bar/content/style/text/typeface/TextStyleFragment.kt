package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.typeface

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.widget.TextColorClickListener
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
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

class TextStyleFragment : BasicsFragment(), ElementOperateListener {

    companion object {

        /**
         * Id of the first row, the default typeface, which gets a name but no url or path.
         */
        val NO_STYLE_ID: Int = -101

        /**
         * Values of Message.what that TypefaceRunnable sends to mUiHandler to report each
         * download's result.
         */
        val DOWNLOAD_SUCESS = 100
        val DOWNLOAD_FAILE = 200

        private val logger: Logger = LoggerFactory.getLogger(TextStyleFragment::class.java)
        /**
         * Subfolder name used for the on-disk existence check and as the directory passed to
         * AndroidBinaryFile and AndroidCanExistBinaryFile.
         */
        val DIR: String = "typeface"
    }

    override var mLayoutId: Int = R.layout.fragment_text_style

    /**
     * Stays null when the activity isn't an IStageComponentOwner; the click handlers then do
     * nothing.
     */
    private var boardSurfaceView: BoardSurfaceView? = null

    private fun attach(boardSurfaceView: BoardSurfaceView) {
        this.boardSurfaceView = boardSurfaceView
    }

    lateinit var adapter: TextStyleAdapter

    private lateinit var fileParentPath: String

    private var handlerThread: HandlerThread? = null
    private lateinit var sonHandler: Handler
    /**
     * Volatile because it is written on the main thread and read by TypefaceRunnable on the
     * HandlerThread.
     */
    @Volatile var destory: Boolean = false

    private val queuelList = mutableListOf<TextStyle>()

    override fun onViewCreated() {
        // Reset because a recreated view must download again after onDestroyView set the flag.
        destory = false
        requireStageComponentProviderOrNull()?.also {
            attach(it.provideBoardSurfaceView())
            // Registering makes onSelectElement fire on board selection; onDestroyView removes the
            // same listener.
            it.provideBoardSurfaceView().controller().addElementOperateListener(this)
        }

        fileParentPath =
            File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), DIR).absolutePath

        adapter =
            TextStyleAdapter(requireContext(),
                object : BaseRecyclerAdapter.OnItemClickListener<TextStyle> {
                    // Applies data.path, which is unset for the default row and for fonts whose
                    // download hasn't succeeded yet; element kinds other than TextElement and
                    // SubtitleElement are ignored.
                    override fun onItemClick(position: Int, data: TextStyle) {
                        logger.info("OnItemClickListener data.path:" + data.path)
                        (boardSurfaceView?.controller() as? BoardElementManager)?.getActionDelegate()?.getSelectElement()?.apply {
                            if (this is TextElement) {
                                updateTypeface(data.path)
                                boardSurfaceView?.controller()?.refreshDraw()
                            } else if (this is SubtitleElement) {
                                updateTypeface(data.path)
                                boardSurfaceView?.controller()?.refreshDraw()
                            }
                        }
                    }
                })
        mRootView.findViewById<RecyclerView>(R.id.text_style_rv).adapter = adapter

        mRootView.findViewById<RecyclerView>(R.id.text_style_rv)
            .addItemDecoration(SimpleItemDecoration(20, 20, 20))

        val headerView = HeaderView(
            requireContext(),
            object : TextColorClickListener {
                // The colour goes to the element's own text colour only when it has no word-art
                // layers.
                override fun onClick(color: String) {
                    (boardSurfaceView?.controller() as? BoardElementManager)?.getActionDelegate()?.getSelectElement()?.apply {
                        if (this is TextElement) {
                            // Word-art text takes the colour on its last layer
                            if (queryWordArtAttr().isEmpty()) {
                                updateTextColor(color)
                            } else {
                                queryWordArtAttr().last().color = color
                            }
                            boardSurfaceView?.controller()?.refreshDraw()
                        } else if (this is SubtitleElement) {
                            if (queryWordArtAttr().isEmpty()) {
                                updateTextColor(color)
                            } else {
                                queryWordArtAttr().last().color = color
                            }
                            boardSurfaceView?.controller()?.refreshDraw()
                        }
                    }
                }
            })
        adapter.setHeaderView(headerView.header)
        logger.info("onViewCreated headerView.header:" + headerView.header)

        APIContext.material().queryFontList().onSuccess { value ->
            val appContext = context?.applicationContext ?: return@onSuccess
            // Runs on IO because each row checks the disk with File.exists.
            GlobalScope.launch(Dispatchers.IO) {
                val list: MutableList<TextStyle> = mutableListOf()
                // The default row goes first, so it is data index 0.
                list.add(
                    TextStyle().apply {
                        id = NO_STYLE_ID
                        name = ResourcesUtil.getString(R.string.text_style_ttf_default)
                    }
                )
                for (text in value) {
                    val typeface: String = getFileName(text.font_url);
                    val typefacePath: String = "$fileParentPath/$typeface";

                    list.add(
                        TextStyle().apply {
                            id = text.font_id
                            name = text.name
                            url = text.font_url
                            if (File(typefacePath).exists()) {
                                path = typefacePath
                            } else {
                                // The apply block runs before list.add, so list.size here is the
                                // index this row is about to get; for example, the first font
                                // comes after the default row and is posted with index 1.
                                toDownload(list.size, appContext, this)
                            }
                        }
                    )
                }
                // Adapter data is changed only on the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    adapter.addDatas(list)
                }
            }
        }.onFail { code: Int, message: String ->
            logger.error("queryFontList failed code:{} message:{}", code, message)
        }.execute()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireStageComponentProviderOrNull()?.also {
            it.provideBoardSurfaceView().controller().removeElementOperateListener(this)
        }
        logger.info("==========onDestroyView============")
        // Set before quitting the thread, so a runnable already running skips the network if it
        // hasn't checked the flag yet.
        destory = true
        if (null != handlerThread) {
            // Quitting the looper drops downloads not yet started, and nulling the field lets
            // initThread build a fresh thread for the next view.
            handlerThread?.quit()
            handlerThread = null
            queuelList.clear()
        }
    }

    private fun initThread() {
        logger.info("==========initThread:" + handlerThread)
        // One HandlerThread is created lazily and reused for every download, so downloads run one
        // at a time in order.
        if (null == handlerThread) {
            handlerThread =
                HandlerThread(javaClass.name + "-" + this@TextStyleFragment.id)
            handlerThread?.apply {
                start()
                sonHandler = Handler(looper)
            }
        }
    }

    private fun toDownload(position: Int, ctx: Context, textStyle: TextStyle) {
        // Called from the IO coroutine; once the view is destroyed, no new thread is started or
        // posted to.
        if (destory) return
        initThread()
        sonHandler.post(TypefaceRunnable(position, ctx, textStyle))
        logger.info("toDownload queuelList size:" + queuelList.size)
    }

    /**
     * Runs on the HandlerThread; it downloads to a temp_ file and reports the result with the row
     * in obj and its data index in arg1.
     */
    inner class TypefaceRunnable(
        val position: Int,
        val context: Context? = null,
        val textStyle: TextStyle
    ) : Runnable {
        override fun run() {
            logger.info("==========download textStyle context:" + context + " destory:" + destory + " textStyle name:" + textStyle.name + " textStyle.url:" + textStyle.url)
            if (null != context && !destory) {
                // For a url ending in ".../fonts/My Font.ttf" this gives "MyFont.ttf", and the
                // temp file is "temp_MyFont.ttf".
                val typefaceName: String = getFileName(textStyle.url)
                val externalOgImgPath: String =
                    saveFilePath(context, typefaceName)
                val typefacePath: String =
                    AndroidBinaryFile(context, DIR, "temp_${typefaceName}").toFile().absolutePath
                HttpUtil.downloadFile(
                    textStyle.url,
                    typefacePath,
                    externalOgImgPath
                ).onSuccess { path: String ->
                    textStyle.path = path
                    val message = Message()
                    message.what = DOWNLOAD_SUCESS
                    message.obj = textStyle
                    message.arg1 = position
                    mUiHandler.sendMessage(message)
                }.onFail { code, message ->
                    val message = Message()
                    message.what = DOWNLOAD_FAILE
                    message.obj = textStyle
                    message.arg1 = position
                    mUiHandler.sendMessage(message)
                }.execute()
            }
        }
    }

    /**
     * The only caller checks context for null first, so the !! holds there.
     */
    private fun saveFilePath(context: Context?, fileName: String): String {
        logger.info("fileName {}", fileName)
        return AndroidCanExistBinaryFile(
            context!!,
            DIR,
            fileName
        ).toFile().absolutePath
    }

    /**
     * Handler() with no looper binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there.
     */
    val mUiHandler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    DOWNLOAD_SUCESS -> {
                        val textStyle = msg.obj as TextStyle
                        queuelList.remove(textStyle)
                        logger.info(" 收到下载成功消息 TextStyle：" + textStyle + " position:" + msg.arg1)
                        // arg1 is a data-list index; getRealPosition turns it into the adapter
                        // position that notifyItemChanged needs.
                        adapter.notifyItemChanged(adapter.getRealPosition(msg.arg1))
                    }
                    // On failure the row keeps a null path, and no retry is made in this code.
                    DOWNLOAD_FAILE -> {
                        val textStyle = msg.obj as TextStyle
                        queuelList.remove(textStyle)
                        logger.info(" 收到下载失败消息 TextStyle：" + textStyle + " position:" + msg.arg1)
                    }
                }
            }
        }

    /**
     * Splits on File.separator, which is "/" on Android, keeps the last segment and removes
     * spaces; a null url throws from !!.
     */
    private fun getFileName(url: String?): String =
         url!!.split(File.separator).last().replace(" ","")

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    override fun onSelectElement(stageElement: StageElement) {
        logger.info("onSelectElement stageElement:" + stageElement)
        // Selections are ignored while the fragment isn't visible.
        if (!isFragmentVisible()) {
            return
        }
        if (stageElement is TextElement) {
            // The selected element's current typeface path is passed to the adapter; the return
            // value isn't used.
            adapter.findTypefacePosition(stageElement.typefacePath)
        } else if (stageElement is SubtitleElement) {
            adapter.findTypefacePosition(stageElement.typefacePath)
        }
    }

    /**
     * The other selection and edit callbacks have nothing to do here.
     */
    override fun onUnSelectElement(stageElement: StageElement?) {}

    override fun onDeleteElement(stageElement: StageElement) {}

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {}

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {
    }

    override fun onReSelectElement(stageElement: StageElement) {}
}
