/*
 * Holds a role's position, display size and angle, all starting at zero.
 */
package com.alnedex.android.direct.service.bean.template.style

class RoleStyle {
    var left = 0f
    var top = 0f
    var display_width = 0f
    var display_height = 0f
    var angle = 0f
}
