/*
 * A holder whose ComposeView renders MaterialContent. drawData expects an AiMaterialItem and
 * copies its material's name and iconUrl, plus its selected flag, into a mutable state.
 */
package com.callevex.android.inner

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView

class ThreeDimenMaterialViewHolder(context: Context) :
  BaseViewHolder(context.createComposeView(), type = 0) {
  companion object

  /**
   * Starts empty and unselected until the first drawData.
   */
  private val state = mutableStateOf(MaterialState("", "", false))
  override fun drawData(t: Any) {
    (t as AiMaterialItem).apply {
      val resp = material
      state.value = MaterialState(resp.name, resp.iconUrl, selected)
    }
  }

  init {
    (itemView as ComposeView).setContent {
      MaterialContent(this)
    }
  }
}
