/*
 * Extends DramaInfo with one extra field, vip, which defaults to zero.
 */
package com.alnedex.android.direct.service.bean

class TutorialDrama : DramaInfo() {

    var vip = 0
}
