package com.alnedex.android.page.user.ui.login

import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.event.MainViewEventService
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.library.router.RouterHolder

/**
 * 账号设置（/user/setting）：关于、点击音效、推荐管理、意见反馈、换区、退出登录、注销账号。
 */
class UserSettingActivity : AppCommonActivity() {

    companion object {
        /** 点击音效开关的偏好键，"false" 表示关闭。 */
        const val CLICK_SOUND_KEY = "setting_click_sound"
    }

    val switchChecked: MutableState<Boolean> = mutableStateOf(true)
    val showSettingBadge: MutableState<Boolean> = mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        switchChecked.value = AppPersistRepository.getInstance2().getPref(CLICK_SOUND_KEY) != "false"
        setContent { SettingScreen() }
    }

    @Composable
    private fun SettingScreen() {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            SettingRow(ResourcesUtil.getString(R.string.about_us)) { RouterHolder.ROUTER.go(this@UserSettingActivity, "/user/about") }
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(ResourcesUtil.getString(R.string.setting_click_sound), Modifier.weight(1f))
                Switch(checked = switchChecked.value, onCheckedChange = { setClickSound(it) })
            }
            SettingRow(ResourcesUtil.getString(R.string.setting_recommendation_management)) { RouterHolder.ROUTER.go(this@UserSettingActivity, "/user/recommend") }
            SettingRow(ResourcesUtil.getString(R.string.help_feedback)) { RouterHolder.ROUTER.go(this@UserSettingActivity, "/user/advice") }
            SettingRow(ResourcesUtil.getString(R.string.dev_mode) + if (showSettingBadge.value) " •" else "") {
                RouterHolder.ROUTER.go(this@UserSettingActivity, "/host/setting")
                showSettingBadge.value = false
            }
            if (UserService.instance().isLoggedIn) {
                SettingRow(ResourcesUtil.getString(R.string.exit)) { confirmLogout() }
                SettingRow(ResourcesUtil.getString(R.string.user_center_unregistered)) { confirmUnregister() }
            }
        }
    }

    @Composable
    private fun SettingRow(title: String, onClick: () -> Unit) {
        Text(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp))
    }

    fun setClickSound(on: Boolean) {
        switchChecked.value = on
        AppPersistRepository.getInstance2().putPrefAsync(CLICK_SOUND_KEY, on.toString())
    }

    private fun confirmLogout() {
        AlertDialog.Builder(this)
            .setMessage(ResourcesUtil.getString(R.string.exit_login_content))
            .setPositiveButton(ResourcesUtil.getString(R.string.confirm)) { _, _ ->
                // 服务端退出失败也清掉本地登录态
                APIContext.login().requestLogout().onSuccess { }.onFail { _, _ -> }.execute()
                clearLogin()
            }
            .setNegativeButton(ResourcesUtil.getString(R.string.cancel_text), null)
            .show()
    }

    private fun confirmUnregister() {
        AlertDialog.Builder(this)
            .setMessage(ResourcesUtil.getString(R.string.user_center_unregistered))
            .setPositiveButton(ResourcesUtil.getString(R.string.confirm)) { _, _ ->
                APIContext.login().unRegisterUser()
                    .onSuccess { clearLogin() }
                    .onFail { _, message ->
                        ToastActor.tip(this, message?.toString() ?: ResourcesUtil.getString(R.string.setting_unregister_failed))
                    }.execute()
            }
            .setNegativeButton(ResourcesUtil.getString(R.string.cancel_text), null)
            .show()
    }

    /** 本地登录态换成未登录用户（id 0），并通知主页切回。 */
    fun clearLogin() {
        UserService.instance().setCurrentUser(LoginUserInfo())
        AppPersistRepository.getInstance2().putPrefAsync("login_user_info", "")
        SessionLogRegistry.release("user_info_change")
        MainViewEventService.postTabRequest("home")
        finish()
    }
}
