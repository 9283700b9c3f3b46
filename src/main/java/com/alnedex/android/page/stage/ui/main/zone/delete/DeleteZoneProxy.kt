/*
 * Drives the delete-tip layout in two ways: GradientImageViewProxy animations resize it, and its
 * background switches between a normal and an active drawable. The target size comes from
 * DeleteZoneUtil.
 */
package com.alnedex.android.page.stage.ui.main.zone.delete

import android.widget.FrameLayout
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.zone.delete.view.GradientImageViewProxy
import com.alnedex.android.play.stage.board.widget.zone.DeleteZoneUtil

class DeleteZoneProxy(private val stageActivity: StageActivity) {

    /**
     * This lookup runs during construction, so the activity's layout must already be inflated.
     */
    private val gradientImageViewProxy = stageActivity.run {
        val layout: FrameLayout = findViewById(R.id.delete_tip_layout)
        GradientImageViewProxy(layout)
    }

    fun showDeleteZone() {
        gradientImageViewProxy.show(DeleteZoneUtil.getDeleteZoneSize())
        // Each show starts in the normal state.
        setInDelete(false)
    }

    fun hideDeleteZone() {
        gradientImageViewProxy.hide(DeleteZoneUtil.getDeleteZoneSize())
    }

    fun setInDelete(inDelete: Boolean) {
        if (inDelete) {
            gradientImageViewProxy.layout.setBackgroundResource(R.drawable.bg_delete_zone)
        } else {
            gradientImageViewProxy.layout.setBackgroundResource(R.drawable.bg_delete_zone_normal)
        }
    }
}
