/*
 * String category constants with a runtime-retained Type annotation, and several values contain
 * slashes like path segments.
 */
package com.alnedex.android.direct.service.bean

interface FileBiz {
    /**
     * RUNTIME retention keeps Type readable through reflection at run time.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type
    companion object {
        const val DEFAULT = "def"
        const val MATERIAL_DEMAND = "material_demand"
        const val BONE_ACTION_EXTRACTION_VIDEO = "bone_action_extraction/video"
        const val HEAD = "head"
        const val AUDIO = "work/audio"
        const val VIDEO = "work/video"
        const val IMGS = "work/imgs"
        const val ADVICE: String = "advice"
        const val SKELETON = "skeleton"
        const val TEXT = "text"
    }
}
