/*
 * Holds the shared logger and the directory-name constants for 3D drafts and materials.
 */
package com.selvinor.three.dimen

import org.slf4j.LoggerFactory

class Const {
    companion object {
        /**
         * A single logger is created for the whole Const class. Because it is a var, it can be
         * replaced at runtime.
         */
        var logger = LoggerFactory.getLogger(Const::class.java)

        const val THREE_DIMEN_DRAFT = "draft3d"

        // 3D 素材根目录
        const val THREE_DIMEN_MATERIAL_ROOT_NAME = "3dmaterial"

        // 3D zip 素材根目录
        const val THREE_DIMEN_MATERIAL_ZIP_ROOT_NAME = "3dzip"

        // 临时加载目录
        const val THREE_DIMEN_MATERIAL_TEMP_NAME = "3dtemp"
    }
}
