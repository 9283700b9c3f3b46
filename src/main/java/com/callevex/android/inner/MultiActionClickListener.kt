/*
 * Handles a click in one of two modes chosen by action. Mode 0 rebuilds a menu item's config from
 * a Rect and the item's button, updates a settings text and dismisses the nav view. Any other
 * value dismisses a popup and copies its title to the clipboard, reporting the outcome by toast.
 * The four untyped fields are cast according to the mode, so callers must pass matching types.
 */
package com.callevex.android.inner

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity
import com.brinotia.pieces.R

class MultiActionClickListener(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val business = first as AvatarBusiness
                val menuInfo = second as MenuInfo
                val rect = third as Rect
                val item = fourth as MenuDataEntity
                val baseInfo = menuInfo as BaseMenuInfo
                // The config change runs only when isAvailable(29) is true; otherwise the click
                // does nothing.
                if (baseInfo.isAvailable(29)) {
                    val menuItemView = baseInfo as MenuItemView
                    val hook = menuItemView.currentConfig() as AfterBodyConfigHook
                    val edit = Edit1(hook)
                    edit.apply(
                        ComposeConfigManager(rect, ImmutableList.of(item.button))
                    )
                    edit.setFlag(item.data.group.kind, false)
                    menuItemView.applyConfig(edit.build())
                    val label = item.label
                    // Only uiPosition 0 writes the label, into texts[1]; other positions still
                    // dismiss the nav view.
                    when (business.uiPosition) {
                        0 -> business.owner.settingsAdapter.texts[1] = label
                    }
                    business.host.navView.dismiss()
                }
            }

            else -> {
                val popupWindow = first as PopupWindow
                val title = second as String
                val desc = third as String
                val activity = fourth as TalkConversationActivity
                popupWindow.dismiss()
                // Nothing is copied when the title equals the long-click hint text or a
                // description is present.
                val tip = if (title == Resources2.getString2(R.string.talk_item_long_click_desc) || desc.isNotEmpty()) {
                    ""
                } else {
                    title
                }
                if (tip.isNotEmpty()) {
                    try {
                        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText("Label", tip)
                        clipboardManager.setPrimaryClip(clipData)
                        AlertToast.showToast(AppContext.get(), Resources2.getString2(R.string.copy_done))
                    } catch (e: Throwable) {
                        AlertToast.showToast(AppContext.get(), e.message.toString())
                    }
                }
            }
        }
    }
}
