/*
 * Describes one scene template by name, URLs, icon, scene id and source position.
 */
package com.alnedex.android.direct.service.bean

class SceneMaterialTemplate {
    var name: String = ""
    var desc_url: String = ""
    var zip_url: String = ""
    /**
     * The default is a JSON string with url, width and height keys, where width and height are
     * quoted strings, not numbers.
     */
    var value: String = "{\"url\":\"https://imgs.cdn.example/data/cms/2021-02-25/6abe3c5ca8eb4c8298a60b5f5ad0c311.png\",\"width\":\"1920\",\"height\":\"1080\"}"//默认值
    var report_link: String = ""
    var icon: String = ""
    var scene_id: Int = 0
    var src_position: String = ""

}
