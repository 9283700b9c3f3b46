/*
 * Keeps the frequently used material list in memory and persists it as JSON under a fixed key in
 * AppPersistRepository. getFreqMaterialData reads and parses the file once, dedupes by value, and
 * then calls back on Main; later calls return the cached list synchronously. addFreqMaterial only
 * edits memory, so a write needs a separate saveFreqMaterial call. Each instance has its own
 * cache.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.tool

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.MaterialElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FreqUseProxy {

    private val KEY = "frequent_use_tools"

    companion object{
        private var logger: Logger = LoggerFactory.getLogger(FreqUseProxy::class.java)
    }

    /**
     * This live list is passed straight to callbacks. Because add inserts at index 0, the newest
     * entry comes first.
     */
    val materialList: MutableList<MaterialElement> = mutableListOf()
    /**
     * Set only once a read finishes. A second call made before the Main coroutine sets it reads
     * the file again.
     */
    private var INIT_DATA = false

    fun saveFreqMaterial() {
        logger.info("===saveFreqMaterial materialList:${materialList.size}")
        // The list is serialised when this is called; only the file write runs on the IO
        // coroutine.
        val json = JsonUtil.toJson(materialList)
        GlobalScope.launch(Dispatchers.IO) {
            AppPersistRepository.get().saveToFile(KEY, json)
        }
    }

    fun getFreqMaterialData(dataCallBack: (List<MaterialElement>) -> Unit) {
        logger.info("getFreqMaterialData INIT_DATA:${INIT_DATA}")
        if (INIT_DATA) {
            // The callback gets the cached list itself, not a copy.
            dataCallBack.invoke(materialList)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            AppPersistRepository.get().readFromFile(KEY) {
                // For an empty file, the callback is never invoked.
                if (it.isNotEmpty()) {
                    val list: List<MaterialElement> = JSON.parseArray(it, MaterialElement::class.java)
                    // The list is updated and the callback run on Main, so UI callers can touch
                    // views.
                    GlobalScope.launch(Dispatchers.Main) {
                        materialList.clear()
                        // 去重
                        materialList.addAll(list.distinctBy { it.value })
                        INIT_DATA = true

                        dataCallBack.invoke(materialList)
                    }
                } else {
                    // Set for an empty file too, so it is not read again.
                    INIT_DATA = true
                }
            }
        }
    }

    fun addFreqMaterial(material: MaterialElement): Boolean {
        logger.info("===addFreqMaterial material id:${material.id} value:${material.value}")
        for (it in materialList) {
            logger.info("===addFreqMaterial for id:${it.id}")
            // With an existing entry of id 5 and value "x", adding id 7 with value "x" returns
            // false.
            if (it.id == material.id || it.value == material.value) return false
        }
        materialList.add(0, material)

        return true
    }
}
