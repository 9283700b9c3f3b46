/*
 * Lets the user pick a cover image for a video whose URI arrives in a JSON "bundle" extra, and
 * returns the video and cover locations in that same extra. A frame from the video is shown as the
 * default cover. A thumbnail strip path loads 10 frames on a background task and feeds them
 * through MyHandler into mBitmapList and then the adapter; scrolling the selection view queues a
 * seek that shows the chosen frame. A custom image can instead come back from ImagePickTool
 * through onActivityResult. On "next", whatever the preview shows is written to a PNG and its
 * location is returned.
 */
package com.alnedex.android.style.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.util.ImagePickTool
import com.alnedex.android.style.R
import com.alnedex.android.style.ui.adapter.SelCoverAdapter
import com.alnedex.android.style.ui.view.ThumbnailSelTimeView
import com.callevex.android.library.provider.DirectFileProvider

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChooseCoverActivity : AppCompatActivity() {

    /**
     * Message codes handled by MyHandler, plus the request code used for the image picker.
     */
    companion object {
        val logger: Logger = LoggerFactory.getLogger(ChooseCoverActivity::class.java)
        const val SEL_TIME = 0
        const val SUBMIT = 1
        const val SAVE_BITMAP = 2
        const val ACTIVITY_CODE_CHOOSE_IMG = 1000
    }

    private lateinit var fileUri: Uri
    private lateinit var filePath: String
    var mSelCoverAdapter: SelCoverAdapter? = null
    /**
     * Shared by initDefaultCover, changingCover, initThumbs and onDestroy; each init creates a
     * fresh retriever because a released one cannot be reused.
     */
    lateinit var mediaMetadata: MediaMetadataRetriever
    /**
     * Capacity matches the 10 frames that initThumbs extracts.
     */
    private val mBitmapList: ArrayList<Bitmap> = ArrayList(10)
    /**
     * Replaced in onCreate by the "video_uri" value from the bundle.
     */
    private var mVideoPath: String = "/storage/emulated/0/ych/321.mp4"
    /**
     * Milliseconds, as read from METADATA_KEY_DURATION in initThumbs.
     */
    private var mVideoDuration: Int = 0
    /**
     * Seconds; MyHandler multiplies it by 1,000,000 to get the microseconds that getFrameAtTime
     * expects.
     */
    private var mSelStartTime: Float = 0.5f
    /**
     * Guards initChooseCoverView so thumbnails, adapter and listeners are set up once.
     */
    private var initCover = false
    private var styleId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_operation)
        logger.info("============className:${this.callingActivity}")
        // The extra must be JSON holding a "video_uri" string, which must be parsed before
        // initDefaultCover opens the video.
        val parseObject =
            JSON.parseObject(intent.getStringExtra("bundle"))
        mVideoPath  = parseObject.getString("video_uri")
        logger.info("bundle:${intent.getStringExtra("bundle")}")
        initDefaultCover()
        initData()

    }

    private fun initDefaultCover() {
        logger.info("mCoverTime:${0.5f}")
        // The retriever is opened, used for one frame and released right away, so later frame
        // lookups rely on initThumbs opening a new one.
        mediaMetadata = MediaMetadataRetriever()
        mediaMetadata.setDataSource(this, Uri.parse(mVideoPath))
        changingCover(0.5f);
        mediaMetadata.release()

    }

    private fun changingCover(time: Float): Bitmap {
        // getFrameAtTime takes microseconds and toLong() drops the fraction. The 0.5f from
        // initDefaultCover becomes 0, which selects the first frame.
        var bitmap = mediaMetadata.getFrameAtTime(
            time.toLong(),
            MediaMetadataRetriever.OPTION_CLOSEST
        )
        findViewById<ImageView>(R.id.pb_show_iv).setImageBitmap(bitmap)
        return bitmap
    }
    /**
     * Reads back the bitmap last shown in the preview; both changingCover variants set it with
     * setImageBitmap, which yields a BitmapDrawable.
     */
    private fun getCover(): Bitmap? {
        var bitmap = findViewById<ImageView>(R.id.pb_show_iv)
            .drawable as BitmapDrawable
        return bitmap.bitmap
    }


    private fun initData() {
        var onClickListener = object :View.OnClickListener{
            override fun onClick(v: View) {
                when(v.id){
                    R.id.pb_topbar_back->{
                        finish()
                    }
                    R.id.pb_topbar_next->{
                        // The preview is saved first so that fileUri and filePath are assigned
                        // before they are put into the result map.
                        var view = findViewById<ImageView>(R.id.pb_show_iv)
                        saveBitmap(view)
                        // The result is only set when this screen was started for a result; it is
                        // written into the launching intent, replacing its "bundle" extra.
                        if( this@ChooseCoverActivity.callingActivity != null){
                            intent.putExtra("bundle", JsonUtil.toJson(mapOf(
                                "video_uri" to mVideoPath,
                                "cover_uri" to fileUri,
                                "cover_path" to filePath,
                                "style_id" to styleId
                            )))
                            setResult(Activity.RESULT_OK, intent)
                        }
                        finish()
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.pb_topbar_back)
            .setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.pb_topbar_next)
            .setOnClickListener (onClickListener)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaMetadata.release();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_CODE_CHOOSE_IMG && resultCode == Activity.RESULT_OK && data != null) {
            val filePaths = ImagePickTool.getFilePaths(data)
            if (filePaths != null) {
                // Only the first picked path is used.
                changingCover(filePaths[0])
            }
        }
    }

    private fun changingCover(imageUri: String) {
        var bitmap = MediaStore.Images.Media.getBitmap (this.contentResolver,Uri.parse(imageUri))
        findViewById<ImageView>(R.id.pb_show_iv)
            .setImageBitmap(bitmap)
    }

    private fun initChooseCoverView() {
        logger.info("===========初始化选择封面视图============= initCover:${initCover}")

        if (!initCover) {
            initThumbs()
            initCoverAdapter()
            initListener();
            initCover = true
        }
    }

    private fun initCoverAdapter() {
        mSelCoverAdapter = SelCoverAdapter(this)
        // Horizontal scrolling is turned off so the strip stays fixed under the
        // ThumbnailSelTimeView, which does the selecting.
        val manager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.pb_cover_rv).layoutManager = manager
        findViewById<RecyclerView>(R.id.pb_cover_rv).adapter = mSelCoverAdapter

    }

    private fun initListener() {
        findViewById<ThumbnailSelTimeView>(R.id.thumb_sel_time_view).setOnScrollBorderListener(
            object : ThumbnailSelTimeView.OnScrollBorderListener {
                override fun OnScrollBorder(leftPercentage: Float, rightPercentage: Float) {

                }

                override fun onScrollStateChange() {
                    // Dropping any queued seek first means only the latest position is turned into
                    // a frame lookup.
                    myHandler.removeMessages(SEL_TIME)
                    // Worked example: for a getRectLeft() value of 0.2 and a 25000 ms video,
                    // mSelStartTime = 0.2 * 25000 / 1000 = 5.0, which MyHandler turns into
                    // 5,000,000 µs.
                    mSelStartTime =
                        findViewById<ThumbnailSelTimeView>(R.id.thumb_sel_time_view).getRectLeft() * mVideoDuration / 1000
                    Log.e("Atest", "onScrollStateChange: $mSelStartTime")
                    myHandler.sendEmptyMessage(SEL_TIME)
                }
            })
        findViewById<RadioGroup>(R.id.pb_cover_rg).setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId == R.id.pb_cover_rb_zhen) {
                    logger.info("===========点击了视频帧============= ")
                } else if (checkedId == R.id.pb_cover_rb_free) {
                    logger.info("===========点击了自定义=============")
                    ImagePickTool.pickImage(
                        this@ChooseCoverActivity,
                        ACTIVITY_CODE_CHOOSE_IMG,
                        "选择封面"
                    )
                    // Switch back to the frame option once the picker has been opened
                    myHandler.postDelayed(object : Runnable {
                        override fun run() {
                            findViewById<RadioButton>(R.id.pb_cover_rb_zhen).isChecked =
                                true
                        }
                    }, 800)
                }
            }

        })
    }

    private fun initThumbs() {

        mediaMetadata = MediaMetadataRetriever();
        mediaMetadata!!.setDataSource(this, Uri.parse(mVideoPath))
        var width =
            mediaMetadata!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                .toInt();
        var height =
            mediaMetadata!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                .toInt();
        var rotation =
            mediaMetadata!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        // Worked example: 25000 ms gives frameTime = 25000 / 10 * 1000 = 2,500,000, so frames are
        // taken at 0, 2.5 s … 22.5 s; the integer division runs first, so 25009 ms gives the same
        // spacing.
        mVideoDuration =
            mediaMetadata!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                .toInt()
        // Spacing of the 10 thumbnails in microseconds
        var frameTime = mVideoDuration / 10 * 1000;
        logger.info("==========initThumbs============")
        logger.info("video mVideoDuration:${mVideoDuration}")
        logger.info("video frameTime:${frameTime}")
        @SuppressLint("StaticFieldLeak")
        var task = object : AsyncTask<Void, Void, Boolean>() {
            // Runs on the main thread after doInBackground has already queued every SAVE_BITMAP
            // message, so SUBMIT is handled after them and the adapter receives the filled list.
            override fun onPostExecute(result: Boolean?) {
                myHandler.sendEmptyMessage(SUBMIT)
            }

            override fun doInBackground(vararg params: Void): Boolean {
                try {
                    for (i in 0 until 10) {
                        // OPTION_CLOSEST_SYNC takes the nearest key frame, which is quicker than
                        // the exact frame that changingCover requests with OPTION_CLOSEST.
                        var bitmap = mediaMetadata!!.getFrameAtTime(
                            frameTime * i.toLong(),
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                        )
                        logger.info("video x:$i frameTime:${frameTime * i}")
                        var message = myHandler.obtainMessage();
                        message.what = SAVE_BITMAP
                        message.obj = bitmap
                        message.arg1 = i
                        // Frames are not touched off the main thread; each is handed to MyHandler
                        // with its index in arg1.
                        myHandler.sendMessage(message)
                    }
                } catch (e: Exception) {
                    logger.info("doInBackground  error:${e.message}")
                }
                return true
            }
        }
        task.execute();
    }

    private fun saveBitmap(iv: ImageView?) {
        if (iv == null) {
            return
        }
        val mPath = Environment.DIRECTORY_PICTURES
        val path = application.getExternalFilesDir(mPath)
        // Each save goes to the same cover.png, deleting any earlier one first.
        val imageFile = File(path, "cover.png")
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            // use closes the stream even if compress throws; the return inside it leaves
            // saveBitmap entirely, so fileUri and filePath stay unset when the drawable holds no
            // bitmap.
            FileOutputStream(imageFile).use { fos ->
                val bitmapDrawable = iv.drawable as BitmapDrawable
                val bitmap = bitmapDrawable.bitmap ?: return
                // PNG is lossless, so the quality value 90 is ignored by the compressor.
                bitmap.compress(Bitmap.CompressFormat.PNG,90, fos)
            }
            Log.i("tag", "文件已保存")
            fileUri = DirectFileProvider.getUriForFile(imageFile)
            filePath = imageFile.absolutePath
            logger.info("file path:${imageFile.absolutePath}")

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper.
     */
    val myHandler: Handler = MyHandler(this@ChooseCoverActivity)

    /**
     * Holds the activity through a weak reference so queued messages do not keep it alive;
     * messages arriving after it is collected are dropped.
     */
    private class MyHandler(activity: ChooseCoverActivity) : Handler() {
        private val mActivityWeakReference: WeakReference<ChooseCoverActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = mActivityWeakReference.get()
            if (activity != null) {
                when(msg.what){
                    SUBMIT->{
                        activity.mSelCoverAdapter?.addBitmapList(activity.mBitmapList);
                    }
                    SEL_TIME->{
                        // Converts seconds to microseconds; for 5.0 this gives 5,000,000.
                        var time=activity.mSelStartTime *1000*1000
                        activity.changingCover(time)
                    }
                    SAVE_BITMAP->{
                        // Messages are handled in the order sent, so indices arrive as 0, 1, 2 …
                        // and each insert lands at the end of the list.
                        activity.mBitmapList.add(msg.arg1, msg.obj as Bitmap);
                    }

                }
            }
        }
    }
}
