/*
 * Maps string keys to Int state codes; it starts empty.
 */
package com.brinotia.android.media.zip.assemble.bean.service

class ZipAssembleInfo {
    var zip_file_state_map : MutableMap<String, Int> = mutableMapOf()
}
