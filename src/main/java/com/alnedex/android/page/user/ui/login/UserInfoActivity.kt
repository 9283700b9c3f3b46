package com.alnedex.android.page.user.ui.login

import com.alnedex.android.direct.service.bean.FileType
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.callevex.android.inner.SessionLogRegistry
import java.io.File

/**
 * 编辑资料（/user/edit）：头像与昵称。
 */
class UserInfoActivity : AppCommonActivity() {

    lateinit var userService: UserService
    lateinit var userInfo: LoginUserInfo
    val nameState: MutableState<String> = mutableStateOf("")
    val iconState: MutableState<String> = mutableStateOf("")
    /** 一次改名请求未返回前为 true，期间的再次提交被忽略。 */
    val isUpdating: MutableState<Boolean> = mutableStateOf(false)
    val loading: MutableState<Boolean> get() = isUpdating

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uploadIcon(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userService = UserService.instance()
        userInfo = userService.currentUser
        nameState.value = userInfo.name ?: ""
        iconState.value = userInfo.head_icon ?: ""
        setContent { InfoScreen() }
    }

    @Composable
    private fun InfoScreen() {
        val input = androidx.compose.runtime.remember { mutableStateOf(nameState.value) }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(ResourcesUtil.getString(R.string.edit_user_information), Modifier.padding(bottom = 16.dp))
            AsyncImage(
                model = iconState.value,
                contentDescription = null,
                modifier = Modifier.size(72.dp).clickable { pickImage.launch("image/*") }
            )
            OutlinedTextField(
                value = input.value,
                onValueChange = { input.value = it },
                label = { Text(ResourcesUtil.getString(R.string.user_name)) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            )
            Button(onClick = { updateName(input.value.trim()) }, enabled = !isUpdating.value, modifier = Modifier.padding(top = 16.dp)) {
                Text(ResourcesUtil.getString(R.string.confirm))
            }
        }
    }

    fun updateName(newName: String) {
        if (isUpdating.value || newName.isEmpty() || newName == nameState.value) {
            return
        }
        isUpdating.value = true
        APIContext.user().requestUpdateUserInfo("name", newName)
            .onSuccess {
                userInfo.name = newName
                nameState.value = newName
                isUpdating.value = false
                saveUser()
            }.onFail { _, message ->
                isUpdating.value = false
                ToastActor.tip(this, message ?: ResourcesUtil.getString(R.string.user_info_name_sensitive_failed))
            }.execute()
    }

    /** 选中的图片先拷进缓存目录再上传，上传得到的地址写回用户资料。 */
    private fun uploadIcon(uri: Uri) {
        val file = File(cacheDir, "user_icon.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        isUpdating.value = true
        APIContext.file().uploadDefaultFile(uri.toString(), file.absolutePath, FileType.IMAGE, "user/icon")
            .onProgressChange { _, _ -> }
            .onSuccess { result ->
                val url = (result as com.alnedex.android.direct.service.bean.FileUploadResult).img
                APIContext.user().requestUpdateUserInfo("head_icon", url)
                    .onSuccess {
                        userInfo.head_icon = url
                        iconState.value = url
                        isUpdating.value = false
                        saveUser()
                    }.onFail { _, message ->
                        isUpdating.value = false
                        ToastActor.tip(this@UserInfoActivity, message ?: ResourcesUtil.getString(R.string.file_upload_fail_please_check_net))
                    }.execute()
            }.onFail { _, _ ->
                isUpdating.value = false
                ToastActor.tip(this, ResourcesUtil.getString(R.string.file_upload_fail_please_check_net))
            }.execute()
    }

    private fun saveUser() {
        AppPersistRepository.getInstance2().putPrefAsync("login_user_info", JsonUtil.toJson(userInfo))
        SessionLogRegistry.release("user_info_change")
    }
}
