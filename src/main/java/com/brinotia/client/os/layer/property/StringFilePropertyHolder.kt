/*
 * Saves and reads string content keyed by file name through a StringFilePropertyInterface set via
 * Register. Before registration, save silently does nothing and get returns null.
 */
package com.brinotia.client.os.layer.property

class StringFilePropertyHolder {
    class Register {
        companion object {
            fun register(stringFilePropertyInterface: StringFilePropertyInterface) {
                callInterface = stringFilePropertyInterface
            }
        }
    }

    companion object {
        private var callInterface: StringFilePropertyInterface? = null

        fun save(fileName: String, content: String) {
            callInterface?.save(fileName, content)
        }

        fun get(fileName: String): String? {
            return callInterface?.get(fileName)
        }
    }
}
