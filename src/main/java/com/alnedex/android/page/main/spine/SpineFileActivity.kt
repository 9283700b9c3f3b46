/*
 * Lets the user pick a json, a png and an atlas file, copy each one locally, upload all three, and
 * then submit them together with a name and a price. Tapping a row in SpineAdapter calls
 * chooseFile, which records the wanted format and opens the system chooser. onActivityResult
 * copies the picked content into a local file off the main thread. checkFile then matches that
 * file to a slot on the main thread, and updateUi stores it in datalist. The submit button runs
 * uploadFile, which checks the inputs and uploads each datalist entry through spineFileProxy. It
 * calls MaterialAPI.spineUpload only when all three upload URLs came back, and datalist is the
 * same list instance the adapter renders.
 */
package com.alnedex.android.page.main.spine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.material.MaterialAPI
import com.alnedex.android.page.main.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class SpineFileActivity : AppCommonActivity() {

    /**
     * Performs the per-file uploads in uploadFile; each call is configured with progress, success
     * and fail callbacks before execute().
     */
    val spineFileProxy = SpineFileProxy()
    val JSON = "application/json"
    /**
     * Set by the row click to ".json", ".png" or ".atlas", and read later by checkFile to decide
     * which slot the chosen file fills. A click on any other type leaves the previous value in
     * place.
     */
    var currentChooseFileSuffix = ""
    /**
     * Read in onActivityResult as the extension of the local copy's file name, so it reflects the
     * most recent chooseFile call.
     */
    private var currentChooseFormat = ""
    private lateinit var adapter: SpineAdapter

    companion object{
        private val logger = LoggerFactory.getLogger(SpineFileActivity::class.java)
        val REQUEST_CODE_FILE  = 1000
    }

    /**
     * Holds one row per file type (1 json, 2 png, 3 atlas) from createData. A row's path and uri
     * stay empty until updateUi fills them, and uploadFile reads them from here.
     */
    private val datalist: MutableList<SpineAddInfo> = ArrayList()
    /**
     * Maps a type (1 to 3) to the chosen local path; it is cleared in init and written in
     * checkFile.
     */
    private val fileMap =  mutableMapOf<Int, String>()

    override fun getStatusBarPlaceHolderView(): View? {
        return findViewById(R.id.status_bar_place_holder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spine_file)
        init()
    }

    /**
     * 调用系统文件选择器选择文件
     */
    private fun chooseFile(format: String) {
        currentChooseFormat = format
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        try {
            startActivityForResult(
                Intent.createChooser(intent, "Choose File"),
                REQUEST_CODE_FILE
            )
        } catch (ex: ActivityNotFoundException) {
            // Reached when no app can handle the chooser intent.
            val faile = resources.getString(R.string.spine_system_file_manager_faile)
            ToastActor.tipDefault(this, faile)
        }
    }

    private fun init() {
        fileMap.clear()
        findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
            finish()
        }
        val submitTv = findViewById<TextView>(R.id.submit_tv)
        submitTv.setHumanClickListener {
            uploadFile()
        }


        // The adapter keeps a reference to datalist itself. createData fills that list further
        // down, still inside onCreate, before the RecyclerView's first layout pass.
        adapter = SpineAdapter(datalist)
        adapter.setSpineItemClickListener(object : OnSpineItemClickListener {

            override fun onClick(spine: SpineAddInfo) {
                // Each type requests a format and sets the suffix checkFile will use. For an
                // unknown type the format is "none" and the suffix is left unchanged.
                if (spine.type == 1) {
                    chooseFile("json")
                    currentChooseFileSuffix = ".json"
                } else if (spine.type == 2) {
                    chooseFile("png")
                    currentChooseFileSuffix = ".png"
                } else if (spine.type == 3) {
                    chooseFile("atlas")
                    currentChooseFileSuffix = ".atlas"
                } else {
                    chooseFile("none")
                }
            }

        })
        findViewById<RecyclerView>(R.id.spine_recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.spine_recycler_view).addItemDecoration(
            SimpleItemDecoration(
                DisplaySizeUtil.dp2px(this, 8f).toInt(),
                DisplaySizeUtil.dp2px(this, 10f).toInt(),
                DisplaySizeUtil.dp2px(this, 10f).toInt()
            )
        )
        createData()
    }

    /**
     * Returns true when input is missing, the opposite sense of checkUploadFile. Price is checked
     * before name, and only the first missing field gets a toast.
     */
    private fun checkPriceAndName(): Boolean {
        val priceStr = findViewById<EditText>(R.id.price_edit_text).text
        if (priceStr.isEmpty()) {
            val input_skin_price = resources.getString(R.string.spine_input_price)
            ToastActor.tipDefault(this, input_skin_price)
            return true
        }
        val nameStr = findViewById<EditText>(R.id.name_edit_text).text
        if (nameStr.isEmpty()) {
            val skinName = resources.getString(R.string.please_input_skin_name)
            ToastActor.tipDefault(this, skinName)
            return true
        }
        return false
    }

    /**
     * Returns false at the first row with an empty path. Because only updateUi sets a path, all
     * three files must have passed checkFile first.
     */
    private fun checkUploadFile(): Boolean {
        datalist.forEach {
            if (it.path.isEmpty()) {
                val faileFile = resources.getString(R.string.spine_lost_file)
                ToastActor.tipDefault(this, faileFile)
                return false
            }
        }
        return true
    }

    private fun uploadFile() {
        /**
         * 检查skin 名称是否存在
         * 检查价格是否存在
         * 检查是否所有文件都已选择
         */
        if(checkPriceAndName()) return
        if(!checkUploadFile()) return

        // Only the png upload (type 2) reports progress into this dialog. For example, now=512 and
        // all=2048 shows 0.25.
        val progressDialog = LottieDialogUtil.createAndShowProgress(this, "lottie/23719-reach-circle-progress.json")
        val size = datalist.size
        // These values are written from the upload callbacks and read once every entry has been
        // processed.
        var sucess = false
        var boneUrl = ""
        var iconUrl = ""
        var textureUrl = ""
        // No dispatcher is given, so this runs on Dispatchers.Default, and any work touching the
        // UI is posted to Dispatchers.Main.
        GlobalScope.launch{

            datalist.forEach {
                logger.info("uploadFile info uri:${it.uri} info.path:${it.path}")
                spineFileProxy.uploadFile(it.uri, it.path)
                    .onProgressChange { now, all ->
                        GlobalScope.launch(Dispatchers.Main) {
                            logger.info("uploadFile now:$now all:$all")
                            if (it.type == 2) {
                                progressDialog.setProgress(now.toFloat() / all)
                            }
                        }
                    }
                    .onSuccess { url ->
                        sucess = true
                        // The URL goes into the variable for the row's type, and the final check
                        // reads these variables.
                        when (it.type) {
                            1 -> boneUrl = url
                            2 -> iconUrl = url
                            3 -> textureUrl = url
                        }
                        logger.info(" sucess url:$url info.type:${it.type}")
                    }.onFail { code, message ->
                        sucess = false
                        logger.info(" faile code:$code message:$message")
                    }.execute()
                if (!sucess) {
                }
            }
            logger.info("upload down")
            // Switches to the main thread because this block reads the EditTexts, shows toasts and
            // may call finish().
            GlobalScope.launch(Dispatchers.Main) {
                logger.info("uploadFile " +
                        "boneUrl:$boneUrl " +
                        "iconUrl:$iconUrl " +
                        "textureUrl:$textureUrl " +
                        "name:${findViewById<EditText>(R.id.name_edit_text).text} " +
                        "price:${findViewById<EditText>(R.id.price_edit_text).text}")

                // All three URLs are required. If, say, the atlas upload failed, textureUrl stays
                // "" and the failure toast is shown instead of calling spineUpload.
                if (!TextUtils.isEmpty(boneUrl) && !TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(textureUrl)) {
                    // The price is sent as an Int parsed from the price field's text;
                    // checkPriceAndName has only ensured that the field is not empty.
                    MaterialAPI.INSTANCE.spineUpload(
                        boneUrl, iconUrl, textureUrl,
                        findViewById<EditText>(R.id.name_edit_text).text.toString(),
                        Integer.parseInt(findViewById<EditText>(R.id.price_edit_text).text.toString())
                    )
                        .onSuccess {
                            logger.info("uploadFile sucess:$it")
                            val faile = resources.getString(R.string.spine_upload_sucess)
                            ToastActor.tipDefault(this@SpineFileActivity, faile)
                            finish()
                        }
                        .onFail { code, message ->
                            val faile = resources.getString(R.string.spine_upload_faile)
                            ToastActor.tipDefault(this@SpineFileActivity, faile)

                        }
                        .execute()
                } else {
                    val faile = resources.getString(R.string.spine_upload_faile)
                    ToastActor.tipDefault(this@SpineFileActivity, faile)
                }
                // The dialog is dismissed after either branch has started.
                progressDialog.dialog().dismiss()
            }
        }
    }

    /**
     * The order of the adds sets both the display order and the upload order: json, then png, then
     * atlas.
     */
    private fun createData() {
        val jsonInfo = SpineAddInfo()
        jsonInfo.text = ResourcesUtil.getString(R.string.spine_upload_json)
        jsonInfo.type = 1
        val pngInfo = SpineAddInfo()
        pngInfo.text = ResourcesUtil.getString(R.string.spine_upload_png)
        pngInfo.type = 2
        val atlasInfo = SpineAddInfo()
        atlasInfo.text = ResourcesUtil.getString(R.string.spine_upload_atlas)
        atlasInfo.type = 3
        datalist.add(jsonInfo)
        datalist.add(pngInfo)
        datalist.add(atlasInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled chooser returns here and leaves every slot as it was.
        if (resultCode != RESULT_OK) {
            return
        }

        val uri = data?.data ?: return
        // The format is captured now so the copy below uses the value from the click that opened
        // this chooser.
        val format = currentChooseFormat
        // The copy runs off the main thread, and any failure to open or copy is only logged by
        // this handler.
        GlobalScope.launch(CoroutineExceptionHandler { _, e -> logger.error("copy chosen file error", e) }) {
            val contentResolver = applicationContext.contentResolver
            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                val file =
                    AppPersistRepository.get().getTempFile("user_choose_${System.currentTimeMillis()}.$format")
                inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                // The FileProvider URI of the copy becomes the row's uri, and the copy's absolute
                // path becomes its path.
                val fileUri = FileProviderHolder.getUriForFile(file)
                if (fileUri != null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // checkFile shows toasts and refreshes the adapter, so it is run on the
                        // main thread.
                        checkFile(file.absolutePath, fileUri.toString())
                    }
                }
            }
        }

    }

    /**
     * Matches by substring anywhere in the path, not only the ending. The json check is
     * case-sensitive, the png check accepts "png" or "PNG", and the atlas check ignores case. For
     * example, ".../user_choose_<millis>.png" with suffix ".png" fills slot 2. A wrong path only
     * shows a toast and leaves the slot unchanged.
     */
    fun checkFile(path: String?, uri: String) {
        if (path == null || path.trim().isEmpty()) {
            val faile = resources.getString(R.string.spine_not_choose_file)
            ToastActor.tipDefault(this, faile)
            return
        }

        if (currentChooseFileSuffix.indexOf("json") >= 0) {
            if(path.indexOf("json") >= 0) {
                this.fileMap[1] = path
                updateUi(1, path, uri)
            }else {
                val faile = resources.getString(R.string.spine_choose_correct_file)
                ToastActor.tipDefault(this, faile)
            }
        } else if (currentChooseFileSuffix.indexOf("png") >= 0) {
            if(path.indexOf("png") >= 0 || path.indexOf("PNG") >= 0) {
                this.fileMap[2] = path
                updateUi(2, path, uri)
            }else {
                val faile = resources.getString(R.string.spine_choose_correct_file)
                ToastActor.tipDefault(this, faile)
            }
        } else if (currentChooseFileSuffix.indexOf("atlas") >= 0) {
            if(path.indexOf("atlas", 0, true) >= 0) {
                this.fileMap[3] = path
                updateUi(3, path, uri)
            }else {
                val faile = resources.getString(R.string.spine_choose_correct_file)
                ToastActor.tipDefault(this, faile)
            }
        }
    }

    /**
     * Setting status 2 makes onBindViewHolder show the done icon. notifyDataSetChanged rebinds
     * every row because the rows are not tracked by position here.
     */
    private fun updateUi(type: Int, path: String, uri: String) {
        for (info in datalist) {
            if (info.type == type) {
                info.uri = uri
                info.path = path
                info.status = 2
            }
        }
        adapter.notifyDataSetChanged()
    }

    class SpineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var elementTv: TextView = itemView.findViewById(R.id.spine_add_desc_tv)
        var elementIv: ImageView = itemView.findViewById(R.id.spine_add_iv)
    }

    class SpineAdapter(spineList: MutableList<SpineAddInfo>) :
        RecyclerView.Adapter<SpineViewHolder>() {
        var spineList = spineList
        private var onSpineItemClickListener: OnSpineItemClickListener? = null

        fun setSpineItemClickListener(onSpineItemClickListener: OnSpineItemClickListener) {
            this.onSpineItemClickListener = onSpineItemClickListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpineViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_spine_file, parent, false)
            return SpineViewHolder(view)
        }

        override fun getItemCount(): Int {
            return spineList.size
        }

        /**
         * The click listener is set again on every bind so a recycled view always reports its
         * current row. Status 2 or 3 shows the done icon, and any other status shows the add icon.
         */
        override fun onBindViewHolder(holder: SpineViewHolder, position: Int) {
            val spine = this.spineList.get(position)
            holder.elementTv.text = spine.text
            holder.itemView.setOnClickListener {
                onSpineItemClickListener?.onClick(spine)
            }
            if (spine.status == 3 || spine.status == 2) {
                holder.elementIv.setImageResource(R.mipmap.spine_file_done)
            } else {
                holder.elementIv.setImageResource(R.mipmap.spine_file_add)
            }
        }

    }

    interface OnSpineItemClickListener {
        fun onClick(spine: SpineAddInfo)
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }
}
