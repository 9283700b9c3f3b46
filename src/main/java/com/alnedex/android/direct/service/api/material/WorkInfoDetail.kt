/*
 * Holds the detail of one work as fastjson parses it from a response. Annotated properties bind to
 * snake_case keys and the rest bind to their own names. Keys missing from the JSON keep the
 * initial defaults.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class WorkInfoDetail {
    var uid: Long = 0
    var work_id: Long = 0
    var title: String = ""
    var desc: String = ""
    @JSONField(name = "head_image")
    var headImage: String = ""
    var uname: String = ""
    @JSONField(name = "drama_id")
    var dramaId: Int = 0
    @JSONField(name = "link_url")
    var linkUrl: String = ""
    @JSONField(name = "video_model")
    var videoModel: Int = 0
    @JSONField(name = "image_url")
    var imageUrl: String = ""
    var duration: Int = 0
    var width: Int = 0
    var height: Int = 0
    @JSONField(name = "play_count")
    var playCount: Long = 0
    @JSONField(name = "share_count")
    var shareCount: Long = 0
    var like: Long = 0
    @JSONField(name = "edit_count")
    var editCount: Int = 0

    var has_edit: Boolean = false


    var share: String = ""

    var cpack: String = ""

    var tags: List<String> = arrayListOf()

    var pack: String = ""

    /**
     * Starts true, so a response without this key leaves the work editable.
     */
    var can_edit: Boolean = true


    /**
     * Defaults to 1 rather than 0 when the key is absent.
     */
    var scene: Int = 1

    var price: Int = 0

    @JSONField(name = "award_url")
    var awardUrl: String = ""


    @JSONField(name = "create_time")
    var createTime: Long = 0L

    var likeCount: Int = 0

}
