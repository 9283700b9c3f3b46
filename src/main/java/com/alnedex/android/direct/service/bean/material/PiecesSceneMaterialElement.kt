/*
 * Extends the remote material element with an assembly zip URL, a preview image URL and a source
 * position, all empty until a caller sets them.
 */
package com.alnedex.android.direct.service.bean.material

import com.alnedex.android.direct.service.bean.RemoteMaterialElement

class PiecesSceneMaterialElement(
    id: Int,
    name: String,
    type: Int,
    value: String
) : RemoteMaterialElement(id, name, type, value) {
    var assemble_zip_url: String = ""
    var preview_img_url: String = ""

    var src_position: String = ""
}
