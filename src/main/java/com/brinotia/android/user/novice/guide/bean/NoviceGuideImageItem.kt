/*
 * Holds an image URL plus click x/y and radius floats, with radii defaulting to 10.
 */
package com.brinotia.android.user.novice.guide.bean

class NoviceGuideImageItem {

    var image_url = ""
    var click_x_proportion = 0f
    var click_y_proportion = 0f
    var click_x_radius_proportion = 10f
    var click_y_radius_proportion = 10f
}
