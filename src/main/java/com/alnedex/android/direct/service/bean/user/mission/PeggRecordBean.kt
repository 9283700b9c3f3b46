/*
 * One pegg record with id, amount, time, name, icon and a type defaulting to 1.
 */
package com.alnedex.android.direct.service.bean.user.mission

class PeggRecordBean {
    var id: Long = 0
    var pegg = 0
    var time: Long = 0
    var name = ""
    var icon = ""
    var type = 1
}
