/*
 * Enumerates assembly stages, from start through draft and 3D downloads to finish.
 */
package com.selvinor.three.worker

enum class AssembleStatus {
    ASSEMBLE_START,
    DOWN_LOAD_DRAFT_DATA,
    LOAD_DRAFT_DATA,
    DOWN_LOAD_BGM,
    DOWN_LOAD_3D_NORMAL,
    DOWN_LOAD_3D_SCENE,
    DOWN_LOAD_3D_PROP,
    DOWN_LOAD_3D_CINEMA,
    ASSEMBLE_FINISH
}
