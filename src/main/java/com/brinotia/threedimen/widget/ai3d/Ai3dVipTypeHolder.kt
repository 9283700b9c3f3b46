/*
 * Hosts a Compose card inside a RecyclerView holder by keeping an observable state object.
 * drawData and setSelectedState each replace that object with a copy, which makes the card
 * recompose. The content is set once in init, and its lambda reads itemState on every
 * recomposition rather than keeping a single value. Selection is written to both the view's
 * selected flag and the state, and showSelect routes to the same path.
 */
package com.brinotia.threedimen.widget.ai3d

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme
import com.alnedex.android.basics.ui.util.StringMapUtil as SelectParam
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder as SelectableItem

class Ai3dVipTypeHolder(context: Context) : ActivityBoundViewHolder<UserPayMode>(ai3dVipTypeComposeView(context)),
    SelectableItem {

    /**
     * This is snapshot state, so recomposition is triggered by assigning a new object, not by
     * changing fields. It is declared above init, so it is already set when the content lambda
     * first reads it.
     */
    private var itemState by mutableStateOf(Ai3dVipTypeState())

    override fun drawData(t: UserPayMode) {
        // copy keeps the current isSelected value, so new data does not clear the selection.
        itemState = itemState.copy(
            title = t.title,
            subTitle = t.sub_title,
            price = t.price,
            originPrice = t.origin_price,
            bottomTip = t.bottom_tip,
        )
    }

    override fun drawDataWithIndex(t: UserPayMode, index: Int) {
        super.drawDataWithIndex(t, index)
    }

    fun callOnClick() {
        itemView.callOnClick()
    }

    fun setSelectedState(select: Boolean) {
        itemView.isSelected = select
        itemState = itemState.copy(isSelected = select)
    }

    override fun showSelect(select: Boolean, param: SelectParam) {
        setSelectedState(select)
    }

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                Ai3dVipTypeCard(itemState)
            }
        }
    }

    companion object {
        fun create(context: Context): Ai3dVipTypeHolder {
            return Ai3dVipTypeHolder(context)
        }
    }

}
