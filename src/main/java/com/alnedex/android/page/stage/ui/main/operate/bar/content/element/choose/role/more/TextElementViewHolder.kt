/*
 * Draws one material as a text row. The base holder inflates item_text_element, and each bind
 * writes the element's name into element_tv.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.more

import android.view.LayoutInflater
import android.widget.TextView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.page.stage.R

class TextElementViewHolder(layoutInflater:LayoutInflater) : BasicsTypedViewHolder<MaterialElement>(layoutInflater, R.layout.item_text_element) {

    override fun drawData(t: MaterialElement) {
        itemView.findViewById<TextView>(R.id.element_tv).text = t.name
    }
}
