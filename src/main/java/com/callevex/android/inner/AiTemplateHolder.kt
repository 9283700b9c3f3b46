/*
 * Shows one AI template as a Compose item inside a view holder. The ComposeView content is set
 * once in init, and each drawData call replaces state so the content recomposes with the new icon,
 * title and services.
 */
package com.callevex.android.inner

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.alnedex.android.direct.service.bean.template.AITemplateResp

/**
 * ai模板Holder
 */
class AiTemplateHolder : BaseViewHolder<AiTemplateWrapper> {

    /**
     * A new AITemplateItemState that compares equal under the equality policy does not trigger
     * recomposition.
     */
    val state = mutableStateOf(AITemplateItemState(), ComposeStateFactoryConfig.equalityPolicy)

    companion object {}

    constructor(context: Context) : super(createComposeView(context, layoutParams = ItemLayoutParams(-2, -2)), 0)

    init {
        val view = itemView as ComposeView
        view.setContent {
            ComposeItemHolderContent(this@AiTemplateHolder)
        }
    }


    override fun drawData(wrapper: AiTemplateWrapper) {
        val template: AITemplateResp = wrapper.template
        state.value = AITemplateItemState(template.icon, template.title, wrapper.services)
    }

}
