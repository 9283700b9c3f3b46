/*
 * A LinearLayoutManager that is never reversed and is built without a Context. Items that have no
 * layout params of their own get full width and wrap-content height.
 */
package com.alnedex.android.page.videodetail.boutique

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams

class BoutiqueLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false){
    override fun generateDefaultLayoutParams(): ItemLayoutParams {
        val generateDefaultLayoutParams = super.generateDefaultLayoutParams()
        generateDefaultLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        generateDefaultLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return generateDefaultLayoutParams
    }
}
