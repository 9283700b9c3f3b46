/*
 * Handles clicks on dialog buttons by picking an action from actionType and casting first, second
 * and third to the types that branch expects. Callers must pass objects of exactly those types in
 * that order, or the casts throw ClassCastException when the button is clicked. Branch 0 snapshots
 * a frame into a bitmap and hands it to an image task. Branch 1 opens the app market and records
 * the time, and branch 2 copies text to the clipboard. Branch 3 and every other value pass a gift
 * to a callback. Every branch except 0 dismisses its dialog directly; branch 0 passes the dialog
 * on to its success callback.
 */
package com.callevex.android.inner

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.brinotia.android.direct.ui.widget.StandardV2RadioFrameLayout
import com.brinotia.pieces.R
import com.callevex.android.library.report.ReportAgent

/**
 * 弹窗按钮的点击监听，按 [actionType] 分派不同操作
 */
class ActionClickListener(val first: Any, val second: Any, val third: Any, val actionType: Int) : View.OnClickListener
{
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // 将选框区域绘制成图片后交给图片任务处理
                val holder = first as DialogViewHolder
                val context = second as Activity
                val dialog = third as MaterialDialog
                val linearLayout: View = (holder.binding as DialogBinding).radioFrame as StandardV2RadioFrameLayout
                // The bitmap takes the frame's current width and height. If the view has not been
                // laid out, these are zero and Bitmap.createBitmap throws
                // IllegalArgumentException.
                val bitmap = Bitmap.createBitmap(linearLayout.width,
                    linearLayout.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Drawing into the canvas copies the frame's current content into the bitmap pixel
                // for pixel, and only that bitmap is handed to ImageProcessTask.
                linearLayout.draw(canvas)
                ImageProcessTask(context, bitmap)
                    .onSuccess(
                        CallbackDispatcher6(
                            context, 5,
                            dialog
                        )
                    )
                    .onFail(MessageHandler2(25)).execute()
            }

            1 -> {
                // 关闭弹窗后跳转应用市场，并记录本次时间
                val d = first as AlertDialog2
                val c = second as OldLightShareController
                val r = third as ActionSupplier
                // The dialog is dismissed first, then the market is opened for this app's own
                // package name.
                d.dismiss()
                val navigator = RouterCompanion.navigator
                val activity = c.activity
                val packageName = activity.application.packageName
                navigator.openAppMarket(activity, packageName)
                // Stores the click time as a millisecond string under market_comment_2. The write
                // is asynchronous, so the click does not wait on storage.
                AppPersistRepository.getInstance2()
                    .putPrefAsync(
                        "market_comment_2",
                        System.currentTimeMillis().toString()
                    )
                // r runs only after the market is opened and the time is queued for saving, and
                // the click is reported last.
                r.invoke()
                ReportAgent.clickAppMarketComment()
            }

            2 -> {
                val host = first as VipDetailController
                val dialog = second as AlertDialog2
                val onCallback = third as RetryToastOrFinishAction
                val mContext: VipDetailActivity = host.activity
                val cmb =
                    mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text comes from the wechat_count string resource, while the clip
                // label is fixed.
                cmb.setPrimaryClip(
                    ClipData.newPlainText(
                        "Label",
                        ResourceHelper.getString(R.string.wechat_count)
                    )
                )
                val text = mContext.resources.getString(R.string.copy_wechat)
                ToastUtils.show(mContext, text)
                // The toast appears before the dialog closes, and onCallback runs last, after the
                // dismissal.
                dialog.dismiss()
                onCallback.invoke()
            }

            3 -> {
                val listener = first as ViewHolderState
                val item = second as UserGift
                val dialog = third as AlertDialog2
                // The holder's callback must be a GiftCallback. The gift reaches it before the
                // dialog closes.
                val receiveGift = (listener.callback as GiftCallback)
                receiveGift.onGiftReceived(item)
                dialog.dismiss()
            }

            else -> {
                // Any actionType other than 0 to 3 runs the same gift hand-off as branch 3.
                val listener = first as ViewHolderState
                val item = second as UserGift
                val dialog = third as AlertDialog2
                val receiveGift = (listener.callback as GiftCallback)
                receiveGift.onGiftReceived(item)
                dialog.dismiss()
            }
        }
    }
}
