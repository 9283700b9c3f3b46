package com.alnedex.android.page.stage.widget

/**
 * Where a bone sits: its x and y and its world angle in degrees.
 */
class BonePositionInfo(var x: Float, var y: Float, var angle: Float)
