/*
 * Loading result for a j3o file that records its file name and local path.
 */
package com.selvinor.three.dimen

class J3OLoadingResult : LoadingResult() {
    var j3oFileName: String = "";
    var localPath: String = "";
    override fun toString(): String {
        return "J3OLoadingResult(j3oFileName='$j3oFileName', localPath='$localPath')"
    }


}
