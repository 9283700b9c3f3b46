/*
 * Converts a scene template from the API into a PiecesSceneMaterialElement typed as scene data,
 * copying its id, name, description URL, report link, icon, zip URL and source position.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SceneMaterialTemplate

class PiecesSceneMaterialElementCreator {
    companion object {
        fun fromApi(sceneMaterialTemplate: SceneMaterialTemplate): PiecesSceneMaterialElement {
            return PiecesSceneMaterialElement(
                sceneMaterialTemplate.scene_id,
                sceneMaterialTemplate.name,
                MaterialElementType.SCENE_DATA,
                sceneMaterialTemplate.desc_url
            ).apply {
                report_link = sceneMaterialTemplate.report_link
                iconUrl = sceneMaterialTemplate.icon
                assemble_zip_url = sceneMaterialTemplate.zip_url
                src_position = sceneMaterialTemplate.src_position
                // An empty value skips parsing and leaves preview_img_url empty; a non-empty value
                // is parsed as a JSON object, and a missing "url" key also yields an empty string.
                if (sceneMaterialTemplate.value.length > 0) {
                    val url: String? =
                        JSON.parseObject(sceneMaterialTemplate.value).getString("url")
                    preview_img_url = url ?: ""
                }
            }
        }
    }
}
