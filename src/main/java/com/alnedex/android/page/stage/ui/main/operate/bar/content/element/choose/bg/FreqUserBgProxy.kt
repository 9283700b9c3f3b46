/*
 * Keeps an in-memory list of frequently used background materials, loaded from and saved to a
 * persisted JSON file chosen by a type string. getFreqMaterialData reads the file on an IO
 * coroutine, drops entries with a repeated value, refills materialList and hands it to the
 * callback on the main thread. Later calls return the cached list directly. addFreqMaterial
 * inserts at the front, and saveFreqMaterial serializes the whole list before writing it in the
 * background.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.bg

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.MaterialElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FreqUserBgProxy {

    private val KEY_PREFIX = "frequent_use_bg_%s"
    /**
     * Set only on the main thread after a read completes, so until then every call to
     * getFreqMaterialData reads the file again.
     */
    private var INIT_DATA = false
    val materialList = mutableListOf<MaterialElement>()

    fun saveFreqMaterial(type: String) {
        logger.info("===saveFreqMaterial materialList:${materialList.size}")
        // The JSON is built on the caller's thread before launching, so later list edits do not
        // affect this write.
        val json = JsonUtil.toJson(materialList)
        GlobalScope.launch(Dispatchers.IO) {
            AppPersistRepository.get().saveToFile(getPersistKey(type), json)
        }
    }

    fun getFreqMaterialData(type: String, dataCallBack: (List<MaterialElement>) -> Unit) {
        logger.info("getFreqMaterialData INIT_DATA:${INIT_DATA}")
        if (INIT_DATA) {
            dataCallBack(materialList)
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            AppPersistRepository.get().readFromFile(getPersistKey(type)) { result ->
                if (result.isNotEmpty()) {
                    val readMaterialList =
                        JSON.parseArray(result, MaterialElement::class.java)
                    GlobalScope.launch(Dispatchers.Main) {
                        // Entries comparing equal by value are treated as duplicates
                        val tempResult = readMaterialList.distinctBy { it?.value }
                        materialList.clear()
                        materialList.addAll(tempResult)
                        INIT_DATA = true
                        dataCallBack(materialList)
                    }
                } else {
                    // An empty file marks the data as loaded but never invokes dataCallBack.
                    GlobalScope.launch(Dispatchers.Main) { INIT_DATA = true }
                }
            }
        }
    }

    fun addFreqMaterial(material: MaterialElement): Boolean {
        logger.info("===addFreqMaterial material id:${material.id} value:${material.value}")
        materialList.forEach {
            logger.info("===addFreqMaterial for id:${it.id}")
            // Either match rejects the element, so a new id with an existing value still returns
            // false.
            if (it.id == material.id || it.value == material.value) {
                return false
            }
        }
        // Newest material goes to index 0.
        materialList.add(0, material)
        return true
    }

    /**
     * For example, "vertical" becomes "frequent_use_bg_vertical".
     */
    private fun getPersistKey(type: String) = String.format(KEY_PREFIX, type)


    companion object {
        private var logger: Logger = LoggerFactory.getLogger(FreqUserBgProxy::class.java)
    }


}
