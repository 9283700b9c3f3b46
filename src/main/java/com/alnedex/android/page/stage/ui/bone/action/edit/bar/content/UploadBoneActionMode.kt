/*
 * The two upload modes: adding a new bone action or updating an existing one.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

enum class UploadBoneActionMode {

    ADD_NEW,
    UPDATE_EXIST

}
