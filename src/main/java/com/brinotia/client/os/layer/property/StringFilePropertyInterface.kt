/*
 * Backing store contract for StringFilePropertyHolder's name-keyed string save and lookup.
 */
package com.brinotia.client.os.layer.property

interface StringFilePropertyInterface {
    fun save(fileName: String, content: String)
    fun get(fileName: String): String?
}
