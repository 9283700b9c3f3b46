/*
 * Pairs a guide image item with an event string, empty by default.
 */
package com.brinotia.android.user.novice.guide.bean

class NoviceGuideEventItem {
    var image = NoviceGuideImageItem()
    var event: String = ""
}
