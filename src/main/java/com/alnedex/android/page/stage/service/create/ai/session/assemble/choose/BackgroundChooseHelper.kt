/*
 * Picks background materials from a map of type name to material list. chooseType stores a random
 * key, and chooseBackgroundExclude then draws from that key's list while avoiding the given
 * exclusions. Calling chooseType first makes the lookup find a list; if the lookup misses, the
 * method throws. chooseBackground ignores the chosen type and reads by position from the first
 * list.
 */
package com.alnedex.android.page.stage.service.create.ai.session.assemble.choose

import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BackgroundChooseHelper
    (private val typed_background_list_map: Map<String, List<BackgroundMaterialElement>>) {

        companion object {
            private val logger : Logger = LoggerFactory.getLogger(BackgroundChooseHelper::class.java)
        }


    private var typeName : String = ""

    fun chooseType() {
        // Kotlin's random() throws NoSuchElementException when the map has no keys.
        typeName = typed_background_list_map.keys.random()
        logger.info("chooseType $typeName")
    }

    fun chooseBackgroundExclude(excludeList : List<BackgroundMaterialElement>): BackgroundMaterialElement {
        val backgroundItem = typed_background_list_map[typeName]
        if (backgroundItem != null) {
            // Lists with more than three entries are sampled at random, and a pick that is already
            // excluded is redrawn; shorter lists are scanned in order.
            if (backgroundItem.size > 3) {
                // 如果数量较多就走随机
                var randomSelected = backgroundItem.random()
                var alreadyContainsIndex = -1
                var count = 0
                do {

                    var innerCurrentCount = 0
                    // innerCurrentCount counts the non-matching entries before the match, so the
                    // result is the match's position in excludeList, or -1 when the pick is not
                    // excluded; only its sign is used.
                    alreadyContainsIndex = excludeList.find {
                        if (it.id == randomSelected.id) {
                            return@find true
                        } else {
                            innerCurrentCount++
                        }
                        return@find false
                    }?.let {
                        innerCurrentCount
                    } ?: -1


                    if (alreadyContainsIndex >= 0) {
                        randomSelected = backgroundItem.random()
                        count++
                    }
                } while (alreadyContainsIndex >= 0 && count < backgroundItem.size * 2)
                return randomSelected
            } else {
                // 如果不多就走搜索
                var backgroundItemIt = backgroundItem.iterator()
                // Returns the first entry whose id is absent from excludeList; if every entry is
                // excluded, the loop ends and the method throws.
                while (backgroundItemIt.hasNext()) {
                    val currentBackground = backgroundItemIt.next()
                    var alreadyContainsIndex = -1

                    var innerCurrentCount = 0
                    alreadyContainsIndex = excludeList.find {
                        if (it.id == currentBackground.id) {
                            return@find true
                        } else {
                            innerCurrentCount++
                        }
                        return@find false
                    }?.let {
                        innerCurrentCount
                    } ?: -1

                    if (alreadyContainsIndex < 0) {
                        return currentBackground
                    }
                }
            }
        }
        throw RuntimeException("$typeName not found in typed_background_list_map")
    }

    fun chooseBackground(index : Int): BackgroundMaterialElement? {
        // The first list in the map's iteration order is used; this returns null for an empty map
        // or an index outside that list.
        return typed_background_list_map?.values?.firstOrNull()?.getOrNull(index)
    }

}
