/*
 * Holds one shared OsLayerRegister, returned by register().
 */
package com.brinotia.client.os.layer

class OsLayer {

    companion object {
        private val register = OsLayerRegister()

        fun register() = register
    }
}
