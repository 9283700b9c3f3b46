/*
 * Pairs a progress-view record area with its optional, replaceable file.
 */
package com.brinotia.threedimen.widget.bgm.bean

import com.brinotia.threedimen.widget.bgm.VideoEditProgressView

import java.io.File

class Record(val area: VideoEditProgressView.RecordArea, var file: File?)
