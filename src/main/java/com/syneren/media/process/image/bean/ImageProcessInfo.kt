/*
 * Plain holder of a name, an action name and an integer type; the empty constructor leaves them as
 * empty strings and zero.
 */
package com.syneren.media.process.image.bean

class ImageProcessInfo {
    var name: String = ""
    var process_action_name: String = ""
    var type: Int = 0

    constructor() {}
    constructor(name: String, process_action_name: String, type: Int) {
        this.name = name
        this.process_action_name = process_action_name
        this.type = type
    }
}
