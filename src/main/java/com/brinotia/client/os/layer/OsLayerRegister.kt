/*
 * Chained registrar that hands JSON, string-file property and network-file implementations to
 * their holders' registries. Calls go begin(), then any of the register methods, then finish().
 * The two flags let callers use shouldDoRegister() to skip a second registration.
 */
package com.brinotia.client.os.layer

import com.brinotia.client.os.layer.data.json.JSONInterface
import com.brinotia.client.os.layer.data.json.JSONUtil
import com.brinotia.client.os.layer.data.network.file.NetworkFileHolder
import com.brinotia.client.os.layer.data.network.file.NetworkFileInterface
import com.brinotia.client.os.layer.property.StringFilePropertyHolder
import com.brinotia.client.os.layer.property.StringFilePropertyInterface

class OsLayerRegister {

    /**
     * Stays true between begin() and finish(), so shouldDoRegister() is false during registration.
     */
    private var registerDoing = false

    private var registerDone = false

    fun begin(): OsLayerRegister {
        this.registerDoing = true
        return this
    }

    fun json(jsonInterface: JSONInterface): OsLayerRegister {
        JSONUtil.Register.register(jsonInterface)
        return this
    }

    fun stringFileProperty(stringFilePropertyInterface: StringFilePropertyInterface): OsLayerRegister {
        StringFilePropertyHolder.Register.register(stringFilePropertyInterface)
        return this
    }

    fun networkFile(networkFileInterface: NetworkFileInterface): OsLayerRegister {
        NetworkFileHolder.Register.register(networkFileInterface)
        return this
    }

    fun finish() {
        this.registerDone = true
        this.registerDoing = false
    }

    /**
     * True only before begin() has been called, and it stays false after finish(); the register
     * methods do not check the flags, so callers must.
     */
    fun shouldDoRegister(): Boolean {
        return !registerDoing && !registerDone
    }

}
