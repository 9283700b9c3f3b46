/*
 * Keeps an in-memory list of frequently used role materials, stored as JSON under a fixed key
 * through AppPersistRepository. getFreqMaterialData loads the file once on IO and then hands the
 * list over on Main; later calls get the cached list directly. addFreqMaterial puts a matching
 * element from curentRolesMap at the front, and addCategoryRoleList records each category's list
 * and swaps stored items for those instances. saveFreqMaterial writes the current list back.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role

import androidx.core.util.Consumer
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FreqRolesProxy {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(FreqRolesProxy::class.java)
    }

    private val KEY = "frequent_use_roles"

    val materialList = mutableListOf<SpecBoneMaterialElement>()

    /**
     * Maps a category id to that category's role list; addCategoryRoleList fills it, and the other
     * methods search it by skin_spec id.
     */
    val curentRolesMap = mutableMapOf<Int, ArrayList<SpecBoneMaterialElement>>()

    //true: 已经初始化， false：未初始化
    private var INIT_DATA = false

    fun saveFreqMaterial() {
        logger.info("===saveFreqMaterial materialList:${materialList.size}")
        // Serialising on the calling thread captures the list as it is now; only the file write
        // moves to IO.
        val json = JsonUtil.toJson(materialList)
        GlobalScope.launch(Dispatchers.IO) {
            AppPersistRepository.get().saveToFile(KEY, json)
        }
    }

    //根据id去重
    fun getFreqMaterialData(dataCallBack: (list: MutableList<SpecBoneMaterialElement>) -> Unit) {
        logger.info("getFreqMaterialData INIT_DATA:$INIT_DATA")
        if (INIT_DATA) {
            // The caller gets the same mutable instance, so its later changes show up here too.
            dataCallBack.invoke(materialList)
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                AppPersistRepository.get().readFromFile(KEY, Consumer { data ->
                    if (data.length > 0) {
                        val list = JSON.parseArray(data, SpecBoneMaterialElement::class.java)
                        // Items are deduplicated by skin_spec id, keeping the first; for example,
                        // [A(5), B(7), C(5)] becomes [A, B].
                        val distinctList = list.distinctBy { it?.skin_spec?.id }

                        // The list and flag change on Main, so the callback also runs on the main
                        // thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            materialList.clear()
                            materialList.addAll(distinctList)
                            INIT_DATA = true
                            dataCallBack.invoke(materialList)
                        }
                    } else {
                        // An empty file marks the data as loaded without invoking the callback;
                        // later calls get the empty list at once.
                        INIT_DATA = true
                    }
                })
            }
        }
    }

    fun addFreqMaterial(material: HuoChaiRenElement): Boolean {
        logger.info("===addFreqMaterial material skinContentDesc:${material.skinContentDesc} boneDesc:${material.boneDesc}")
        for (m: SpecBoneMaterialElement in materialList) {
            logger.info("===addFreqMaterial for m.skin_spec.id.toLong():${m.skin_spec.id.toLong()} " +
                    "material.skinContentDesc.id:${material.skinContentDesc.id}")
            // The id is widened to Long to compare with skinContentDesc.id; if it is already
            // present, the method returns false and changes nothing.
            if (m.skin_spec.id.toLong() == material.skinContentDesc.id) {
                return false
            }
        }

        // Searches every category and inserts the first element with the same id at the front; the
        // labelled break ends both loops.
        entries@ for (mutableEntry: MutableMap.MutableEntry<Int, ArrayList<SpecBoneMaterialElement>> in curentRolesMap.entries) {
            for (m: SpecBoneMaterialElement in mutableEntry.value){
                if (m.skin_spec.id.toLong() == material.skinContentDesc.id){
                    materialList.add(0, m)
                    break@entries
                }
            }
        }
        // Also returns true when no category holds the id, and then the list is unchanged.
        return true
    }

    fun addCategoryRoleList(cateId:Int, list: ArrayList<SpecBoneMaterialElement>) {
        // The lock is on the map object, and only this method takes it.
        synchronized(curentRolesMap) {
            curentRolesMap[cateId] = list

            logger.info("===addCategoryRoleList 111materialList size:${materialList.size} current thread:${Thread.currentThread().name}")

            val tempList: MutableList<SpecBoneMaterialElement> = mutableListOf<SpecBoneMaterialElement>()

            // Rebuilds the list in order: each stored item becomes the first element with an equal
            // id in any category, and otherwise stays. For example, [X(3)] with a category holding
            // Y(3) becomes [Y].
            for (i in 0 until materialList.size) {
                try {
                    val m = materialList[i]
                    var isCont = false
                    entries@ for (mutableEntry: MutableMap.MutableEntry<Int, ArrayList<SpecBoneMaterialElement>> in curentRolesMap.entries) {
                        for (et: SpecBoneMaterialElement in mutableEntry.value){
                            if (et.skin_spec.id == m.skin_spec.id) {
                                tempList.add(et)
                                isCont = true
                                break@entries
                            }
                        }
                    }

                    if (!isCont) {
                        tempList.add(m)
                    }
                } catch (e: Exception) {
                    // An item whose lookup throws is left out of the rebuilt list.
                    e.printStackTrace()
                }
            }

            // The contents are replaced in place, so holders of this list, such as
            // getFreqMaterialData callers, see the new elements.
            materialList.clear()
            materialList.addAll(tempList)

            logger.info("===addCategoryRoleList 222materialList size:${materialList.size} current thread:${Thread.currentThread().name}")
        }
    }
}
