/*
 * Shows one colour or subtitle-style entry as a list row drawn with Compose. drawData turns a
 * ColorElementWrapper into a LightColorState, and LightColorItem then draws that state. The
 * companion create builds the holder and binds it to an activity provider before it is returned.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.element.BaseElementWrapper
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.ContentWrapper

class LightColorViewHolder(context: Context) :
    ActivityBoundViewHolder<BaseElementWrapper>(lightColorComposeView(context)) {

    /**
     * This is Compose state and is read inside setContent, so each new value assigned here
     * recomposes the row. It starts as a default LightColorState until drawData runs.
     */
    private var itemState by mutableStateOf(LightColorState())

    init {
        (itemView as ComposeView).setContent {
            ContentWrapper {
                LightColorItem(state = itemState)
            }
        }
    }

    /**
     * Only ColorElementWrapper items rebuild the state. Any other BaseElementWrapper subclass
     * leaves itemState as it was, so the last drawn entry stays on screen.
     */
    override fun drawData(t: BaseElementWrapper) {
        if (t is ColorElementWrapper) {
            itemState = LightColorState(
                colorValue = t.colorValue,
                strokeColorValue = t.strokeColorValue,
                styleLabel = t.styleLabel,
                isOpen = t.isOpen,
                isSelected = t.isSelect
            )
        }
    }

    companion object {
        fun create(context: Context, activityProvider: ActivityProvider): LightColorViewHolder {
            val viewHolder =
                LightColorViewHolder(context)
            // The activity provider is bound after construction, so the holder is already bound
            // when create returns it.
            viewHolder.bindActivityProvider(activityProvider)
            return viewHolder
        }
    }

}
