/*
 * Supplies one process-wide GlobalUiManager, created eagerly with the companion object, so every
 * caller shares its state.
 */
package com.syneren.android.ui.global.manager

class GlobalUiManagerHolder {

    companion object {
        // 立即初始化
        private val globalUiManager: GlobalUiManager = GlobalUiManager()

        fun getManager() : GlobalUiManager {
                return globalUiManager;
        }

    }

}
