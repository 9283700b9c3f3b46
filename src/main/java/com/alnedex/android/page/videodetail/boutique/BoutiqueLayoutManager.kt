package com.alnedex.android.page.videodetail.boutique

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.callevex.android.inner.ItemLayoutParams

class BoutiqueLayoutManager(orientation: Int) : LinearLayoutManager(orientation){
    /**
     * Children without their own params fill the parent's width and wrap their content height.
     */
    override fun generateDefaultLayoutParams(): ItemLayoutParams {
        val generateDefaultLayoutParams = super.generateDefaultLayoutParams()
        generateDefaultLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        generateDefaultLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return generateDefaultLayoutParams
    }
}
