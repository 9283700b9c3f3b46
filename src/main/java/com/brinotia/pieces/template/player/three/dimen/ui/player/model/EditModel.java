/*
 * Lists the editor's modes, from scene building to preview.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

public enum EditModel {
    //场景编辑GUI
    SceneBuild,
    AnimEdit,
    CameraEdit,
    SubtitleEdit,
    Preview
}
