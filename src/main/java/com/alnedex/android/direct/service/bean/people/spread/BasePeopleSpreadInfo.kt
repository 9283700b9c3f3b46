/*
 * Open base for promotion entries: id, title and content, all mutable.
 */
package com.alnedex.android.direct.service.bean.people.spread

open class BasePeopleSpreadInfo(var id: Long, var title: String, var content: String) {

}
