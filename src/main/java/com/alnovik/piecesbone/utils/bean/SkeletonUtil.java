/*
 * Declares an empty utility class with no fields or methods.
 */
package com.alnovik.piecesbone.utils.bean;

public class SkeletonUtil
{
}
