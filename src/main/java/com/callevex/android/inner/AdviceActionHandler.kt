/*
 * Turns a tap on the user-advice screen into one action, which runs when this object is invoked as
 * a no-argument function. A submit checks the activity's loading flag, text and pending image, and
 * then sets loading. With an image it launches a coroutine on the activity's scope; without one it
 * sends only the text through the message API, with success and fail callbacks. Picking an image
 * runs the picker through the activity's result processor manager. The contact actions either open
 * QQ by URI or copy text to the clipboard, then show a toast.
 */
package com.callevex.android.inner

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.user.ui.login.UserAdviceActivity
import com.brinotia.pieces.R

/**
 * Runs one of the advice screen's actions, chosen by [mViewType]:
 * 0 close, 1 submit, 2 pick an image, 3 remove the image, 4 join the QQ group, any other copies the WeChat account.
 */
class AdviceActionHandler(
    private val adviceActivity: UserAdviceActivity,
    private val mViewType: Int
) : () -> Unit {

    override fun invoke() {
        when (mViewType) {
            0 -> {
                adviceActivity.finish()
            }

            1 -> {
                // A submission that is already running blocks a second one, so repeated taps while
                // loading do nothing.
                if (adviceActivity.loading.value) {
                    return
                }
                // A submit needs an image or text. With no image pending and text that
                // StringUtils2.isBlank rejects, only a toast appears and no request starts.
                if (adviceActivity.pendingResult.value == null && StringUtils2.isBlank(
                        adviceActivity.hintText.value)
                ) {
                    AlertToast.showMessage(
                        adviceActivity,
                        ResourceUtils2.getString2(R.string.advice_can_not_empty)
                    )
                    return
                }
                // Loading is set before any request starts, so the guard above catches taps that
                // arrive while the request runs.
                adviceActivity.setLoading(true)
                // Text and image are read once here, and the branch below uses these copies.
                val hintText = adviceActivity.hintText.value
                val result = adviceActivity.pendingResult.value
                if (result != null) {
                    adviceActivity.scope.launch(
                        coroutine = SubmitAdviceCoroutine(result, hintText, adviceActivity)
                    )
                } else {
                    val response = APIContext.msgApi().commitAdvice(hintText, "")
                    response.onSuccess(SuccessCallback(adviceActivity, 1))
                        .onFail(FailCallback(adviceActivity, 0))
                        .execute()
                }
            }

            2 -> {
                val future = ImagePickerCompanion.pickImage(
                    adviceActivity,
                    ResourceUtils2.getString2(R.string.choose_image),
                    false,
                    adviceActivity.activityResultProcessorManager
                )
                future.onSuccess(SuccessCallback(adviceActivity, 0))
                    .onFail(FailHandler(10))
                    .execute()
            }

            3 -> {
                // Once the image is cleared, the next submit needs text that passes the blank
                // check above.
                adviceActivity.pendingResult.value = null
            }

            4 -> {
                try {
                    val intent = Intent()
                    val b = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                    // The intent carries only a URI, so it goes to whichever app handles that
                    // scheme. When no app does, startActivity throws and the catch block runs.
                    intent.setData(Uri.parse(b + UserAdviceActivity.authKey))
                    adviceActivity.startActivity(intent)
                } catch (e: Exception) {
                    // QQ is not available: copy the group number instead
                    (adviceActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("Label", "123456789")
                    )
                    AlertToast.showToast(
                        adviceActivity,
                        adviceActivity.resources.getString(R.string.copy_qqgroup)
                    )
                }
            }

            else -> {
                // Copies the wechat_count string resource to the clipboard as plain text.
                val id = ResourceUtils2.getString2(R.string.wechat_count)
                (adviceActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("Label", id)
                )
                AlertToast.showToast(
                    adviceActivity,
                    adviceActivity.resources.getString(R.string.copy_wechat)
                )
            }
        }
    }

}
