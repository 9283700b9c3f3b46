/*
 * Draws either a numbered scene lens or a transition icon in a wrap-content Compose view, driven
 * by one CameraLensState field. bindLens and bindTransition replace the whole state, so any field
 * they do not pass goes back to its default. drawData and showSelect use copy, so they keep the
 * click action and the other fields set earlier. The scene number depends on whether the context
 * is a TwoDimenShowActivity.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.threedimen.R
import com.brinotia.threedimen.TwoDimenShowActivity
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.ResourceUtils2
import com.alnedex.android.basics.ui.util.StringMapUtil as SelectParam
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder as SelectableHolder
import com.callevex.android.inner.createComposeView

/**
 * 相机镜头 holder。
 */
class CameraLensHolder(
    private val context: Context,
) : ActivityBoundViewHolder<CinemaLens>(
    createComposeView(
        context,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    ),
    0,
), SelectableHolder {
    private var itemState by mutableStateOf(CameraLensState())

    init {
        (itemView as ComposeView).setContent {
            AppTheme { CameraLensItem(itemState) }
        }
    }

    /**
     * 刷新镜头 / transition。
     */
    override fun drawData(t: CinemaLens) {
        // copy keeps isSelected and onClick from an earlier bindLens, refreshes only the title and
        // forces the lens look.
        itemState = itemState.copy(
            title = titleFor(t),
            isTransition = false,
        )
    }

    /**
     * 维持 holder 框架入口。
     */
    override fun drawDataWithIndex(t: CinemaLens, index: Int) {
        super.drawDataWithIndex(t, index)
    }

    private fun titleFor(t: CinemaLens): String {
        // Integer division pairs indices under TwoDimenShowActivity: indices 4 and 5 both give 3.
        // In any other context, 5 gives 6.
        val index = if (context is TwoDimenShowActivity) t.index / 2 + 1 else t.index + 1
        // The number is appended straight after the scene string, with no separator.
        return ResourceUtils2.getString2(R.string.scene) + index
    }

    /**
     * 绑定镜头数据。
     */
    fun bindLens(t: CinemaLens, selected: Boolean, onClick: () -> Unit) {
        itemState = CameraLensState(
            title = titleFor(t),
            isSelected = selected,
            onClick = onClick,
        )
    }

    /**
     * 绑定 transition。
     */
    fun bindTransition(onClick: () -> Unit) {
        // The title becomes empty and isSelected becomes false; the item shows only the icon and
        // the click action.
        itemState = CameraLensState(
            isTransition = true,
            onClick = onClick,
        )
    }

    fun callOnClick() {
        itemView.callOnClick()
    }

    override fun showSelect(select: Boolean, param: SelectParam) {
        // Only the selection flag changes; title, transition flag and onClick stay as they were.
        itemState = itemState.copy(isSelected = select)
    }

    companion object {
        /**
         * 创建相机镜头 holder。
         */
        fun create(context: Context): CameraLensHolder {
            return CameraLensHolder(context)
        }
    }
}
