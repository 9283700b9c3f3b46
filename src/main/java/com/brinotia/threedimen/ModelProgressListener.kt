/*
 * Logs the model download progress percentages from DiyNewRoleActivity's material preparation.
 */
package com.brinotia.threedimen

import com.selvinor.three.worker.FileProgressListener

class ModelProgressListener : FileProgressListener {
    override fun onProgressChange(progressPercent: Int) {
        DiyNewRoleActivity.logger.info("model j3o onProgressChange progressPercent:$progressPercent")
    }
}
