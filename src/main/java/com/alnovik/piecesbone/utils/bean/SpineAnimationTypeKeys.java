/*
 * Holds the JSON key string for a deform section.
 */
package com.alnovik.piecesbone.utils.bean;

public interface SpineAnimationTypeKeys
{
	/** 形变 */
	String DEFORM = "deform";
}
