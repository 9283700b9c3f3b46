/*
 * Plain holder for id, name and status; status defaults to 1 when absent.
 */
package com.alnedex.android.direct.service.api.material

class VideoMotionCaptureProgressResp {

    var id:Long = 0;
    var name:String = "";
    var status: Int = 1;
}
