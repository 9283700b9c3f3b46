/*
 * Named rate as a fraction, for example name "25" with 25/1.
 */
package com.alnedex.android.page.stage.ui.main.handler.video

class StageVideoRationalInfo(val name: String, val num: Int, val den: Int)
