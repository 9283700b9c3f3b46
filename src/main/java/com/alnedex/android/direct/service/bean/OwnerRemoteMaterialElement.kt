/*
 * RemoteMaterialElement that also holds a uid and a resource_type code, both 0 until set.
 */
package com.alnedex.android.direct.service.bean

open class OwnerRemoteMaterialElement(id: Int, name: String, type: Int, value: String) :
    RemoteMaterialElement(id, name, type, value) {

    var uid: Long = 0

    var resource_type: Int = 0
}
