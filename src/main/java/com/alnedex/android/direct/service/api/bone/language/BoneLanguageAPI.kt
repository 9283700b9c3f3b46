/*
 * Serves a map from body-part keys to display strings for a given bone and language. Lookups use a
 * "boneId::language" key and fall back to one shared default map. onCreate fills that default map
 * from string resources, so before creation the fallback is empty.
 */
package com.alnedex.android.direct.service.api.bone.language

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.brinotia.pieces.R
import com.callevex.android.inner.ResourceHelper
import java.util.LinkedHashMap

class BoneLanguageAPI : BaseSingleInstanceService() {

    private val languageBase = mutableMapOf<String, Map<String, String>>()

    private val defaultLanguageMap = LinkedHashMap<String, String>()

    /**
     * The key joins the two arguments with "::", so boneId "7" and language "en" give "7::en". Any
     * miss returns the same default map instance to every caller.
     */
    fun getBonePartLanguage(boneId: String, language: String): Map<String, String> {
        return languageBase["$boneId::$language"] ?: defaultLanguageMap
    }

    override fun onCreate() {
        super.onCreate()

        // Each part key maps to a string read once at creation. The LinkedHashMap keeps these keys
        // in insertion order when iterated.
        defaultLanguageMap["body"] = ResourceHelper.getString(R.string.body_bd)
        defaultLanguageMap["rxiabi"] = ResourceHelper.getString(R.string.body_rxiabi)
        defaultLanguageMap["lxiabi"] = ResourceHelper.getString(R.string.body_lxiabi)
        defaultLanguageMap["tou"] = ResourceHelper.getString(R.string.body_tou)
        defaultLanguageMap["ldatui"] = ResourceHelper.getString(R.string.body_ldatui)
        defaultLanguageMap["rdatui"] = ResourceHelper.getString(R.string.body_rdatui)
        defaultLanguageMap["rshangbi"] = ResourceHelper.getString(R.string.body_rshangbi)
        defaultLanguageMap["lxiaotui"] = ResourceHelper.getString(R.string.body_lxiaotui)
        defaultLanguageMap["lshangbi"] = ResourceHelper.getString(R.string.body_lshangbi)
        defaultLanguageMap["rxiaotui"] = ResourceHelper.getString(R.string.body_rxiaotui)
    }
}
