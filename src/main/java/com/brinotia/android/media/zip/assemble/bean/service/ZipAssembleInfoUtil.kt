/*
 * Merges one info's state map into another's, keeping the target's other keys.
 */
package com.brinotia.android.media.zip.assemble.bean.service

class ZipAssembleInfoUtil {
    companion object {
        fun copy(from : ZipAssembleInfo, to : ZipAssembleInfo) {
            // For a key present in both maps, the source value overwrites the target's.
            to.zip_file_state_map.putAll(from.zip_file_state_map)
        }
    }
}
