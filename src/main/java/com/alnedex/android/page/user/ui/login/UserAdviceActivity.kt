package com.alnedex.android.page.user.ui.login

import com.alnedex.android.direct.service.bean.FileType
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileUploadResult
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.databinding.ActivityUserAdviceBinding
import java.io.File

/**
 * 意见反馈（/user/advice）：文字和一张可选的图片，另有 QQ 群与微信客服入口。
 */
class UserAdviceActivity : AppCommonActivity() {

    companion object {
        /** QQ 加群链接里的群 key；没有时直接复制群号。 */
        @JvmField
        var authKey: String = ""
        const val QQ_JOIN_URI =
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
    }

    lateinit var binding: ActivityUserAdviceBinding
    val loading: MutableState<Boolean> = mutableStateOf(false)
    val hintText: MutableState<String> = mutableStateOf("")
    /** 已选的图片；为 null 时只提交文字。 */
    val pendingResult: MutableState<Uri?> = mutableStateOf(null)

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            pendingResult.value = uri
            binding.addImage.setImageURI(uri)
            binding.deleteIv.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserAdviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        binding.commitBtn.setOnClickListener { hintText.value = binding.adviceEt.text.toString(); submit() }
        binding.addImage.setOnClickListener { pickImage.launch("image/*") }
        binding.deleteIv.setOnClickListener {
            pendingResult.value = null
            binding.addImage.setImageDrawable(null)
            binding.deleteIv.visibility = View.GONE
        }
        binding.joinQqLayout.setOnClickListener { joinQq() }
        binding.joinWechatLayout.setOnClickListener { copyWechat() }
    }

    override fun getStatusBarPlaceHolderView(): View {
        return binding.statusBarPlaceHolder
    }

    fun setLoading(value: Boolean) {
        loading.value = value
        binding.commitBtn.isEnabled = !value
    }

    /** 文字和图片都没有时不提交；提交中再点无效。 */
    fun submit() {
        if (loading.value) return
        val text = hintText.value
        val image = pendingResult.value
        if (image == null && text.isBlank()) {
            ToastActor.tip(this, ResourcesUtil.getString(R.string.advice_can_not_empty))
            return
        }
        setLoading(true)
        if (image == null) {
            commit(text, "")
            return
        }
        val file = File(cacheDir, "advice_image.jpg")
        contentResolver.openInputStream(image)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        APIContext.file().uploadDefaultFile(image.toString(), file.absolutePath, FileType.IMAGE, "user/advice")
            .onProgressChange { _, _ -> }
            .onSuccess { result -> commit(text, (result as FileUploadResult).img ?: "") }
            .onFail { _, _ ->
                setLoading(false)
                ToastActor.tip(this, ResourcesUtil.getString(R.string.file_upload_fail_please_check_net))
            }.execute()
    }

    private fun commit(text: String, img: String) {
        APIContext.msgApi().commitAdvice(text, img)
            .onSuccess {
                setLoading(false)
                ToastActor.tip(this, ResourcesUtil.getString(R.string.submit_success))
                finish()
            }.onFail { _, _ ->
                setLoading(false)
                ToastActor.tip(this, ResourcesUtil.getString(R.string.advice_fail_please_check_net))
            }.execute()
    }

    private fun joinQq() {
        try {
            if (authKey.isEmpty()) throw IllegalStateException("no qq group key")
            startActivity(Intent().setData(Uri.parse(QQ_JOIN_URI + authKey)))
        } catch (e: Exception) {
            copy(binding.qqGroupTv.text.toString())
            ToastActor.tip(this, ResourcesUtil.getString(R.string.copy_qqgroup))
        }
    }

    private fun copyWechat() {
        copy(ResourcesUtil.getString(R.string.wechat_count))
        ToastActor.tip(this, ResourcesUtil.getString(R.string.copy_wechat))
    }

    private fun copy(text: String) {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Label", text))
    }
}
