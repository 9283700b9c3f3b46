/*
 * Names the camera modes, one being camera effect configuration.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera;

public enum CameraPattern {
	Default,
	NOT_RECORD,
	MOVE_FOCUS,
	//相机特效配置模式
	CAMERA_EFFECT_EDIT
}
