/*
 * Names the JSON keys for the draw order and deform sections of an animation.
 */
package com.alnovik.piecesbone.utils.bean;

public interface PiecesAnimationTypeKeys
{
	// animation
	/** 绘制顺序 */
	String DRAW_ORDER = "drawOrder";
	/** 形变 */
	String DEFORMS = "deforms";
}
