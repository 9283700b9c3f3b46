package com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera;

/**
 * Kinds of camera effect, from plain move and zoom to turning around the focus point.
 */
public enum CameraEffectType {
	// 移动相机
	MOVE,
	//变焦相机
	SCALE,
	// 流动相机
	FLOW,
	// 以焦点为圆心点转动
	POINT,
	// 自由移动
	FREE
}
