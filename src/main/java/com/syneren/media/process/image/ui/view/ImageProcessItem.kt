/*
 * Describes one option in the style list: a display name, an action key, an icon resource and an
 * optional filter.
 */
package com.syneren.media.process.image.ui.view

class ImageProcessItem {

    var name: String = ""
    var action: String = ""
    var type: Int = 0
    var iconDrawable = 0
    var filter: ImageFilterBean? = null

    /**
     * Plain option without a filter, so type is fixed at 0.
     */
    constructor(name: String, action: String, iconDrawable: Int) {
        this.name = name
        this.action = action
        this.type = 0
        this.iconDrawable = iconDrawable
        this.filter = null
    }

    /**
     * Filter option: type is fixed at 1 even when the filter passed in is null.
     */
    constructor(
        name: String,
        action: String,
        iconDrawable: Int,
        filter: ImageFilterBean?
    ) {
        this.name = name
        this.action = action
        this.type = 1
        this.iconDrawable = iconDrawable
        this.filter = filter
    }

}
