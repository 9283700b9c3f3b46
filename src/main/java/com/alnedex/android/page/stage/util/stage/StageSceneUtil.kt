/*
 * Reads a scene's JSON description and turns the items of its first scene into bone material
 * wrappers for placing on the stage. parseReal and parseDebug run the same steps, but parseDebug
 * first overwrites the element's id, name, preview and resource URLs with fixed values. Each path
 * queues the assemble zip, reads the value JSON through PlayResources, and indexes the item
 * catalogue by item_id. It then orders the first scene's items by catalogue position and keeps
 * only items that have a skin for their attachment. A null read returns an empty list.
 */
package com.alnedex.android.page.stage.util.stage

import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.material.PiecesSceneGoodItem
import com.alnedex.android.direct.service.bean.material.PiecesSceneGoodItemUseValue
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.direct.service.bean.material.PiecesSceneValueContent
import com.alnedex.android.page.stage.util.stage.bean.BoneMaterialElementWrapper
import com.brinotia.android.media.zip.assemble.ZipAssembleUtil
import com.callevex.android.play.resources.PlayResources
import com.callevex.android.stage.common.graphics.PointF
import org.slf4j.LoggerFactory

class StageSceneUtil {

    companion object {

        private val logger = LoggerFactory.getLogger(StageSceneUtil::class.java)

        /**
         * Mutates the passed element in place before parsing, so the caller's object keeps the
         * fixed values afterwards.
         */
        public fun parseDebug(sceneMaterialElement: PiecesSceneMaterialElement):List<BoneMaterialElementWrapper>{
            //debug
            sceneMaterialElement.id = 50
            sceneMaterialElement.preview_img_url = "https://imgs.example/data/cms/prev/2021-03-15/b33dff9391c54483b6c107e820264ff6.png"
            sceneMaterialElement.name = "测试场景"
            sceneMaterialElement.assemble_zip_url = "https://imgs.example/data/cms/2021-03-15/b7be1a4ecd9649e3bd034be0ab59dcac.zip"
            sceneMaterialElement.value =  "https://imgs.example/data/cms/2021-03-15/cb3cfc49d9a94ae89fb05d2cb7b9e47e.json"

            //触发解压
            ZipAssembleUtil.addWork(sceneMaterialElement.assemble_zip_url)

            //下载 json 同步
            val valueString = PlayResources.readString(sceneMaterialElement.value)
            if (valueString != null) {
                val listOnMemory = ArrayList<BoneMaterialElementWrapper>()
                // A null parse result skips all building and returns the still-empty listOnMemory.
                val sceneValueContent = JsonUtil.parseObject(valueString, PiecesSceneValueContent::class.java)
                // Holds each item_id's catalogue position, used only as the sort key below. With
                // duplicate item_ids, the later catalogue entry wins in both maps.
                val idIndexMap = LinkedHashMap<Any?, Int>()

                //Map 存储
                val idConfItemMap = LinkedHashMap<Any?, PiecesSceneGoodItem>()
                if (sceneValueContent != null) {

                    for ((index, goodItem) in sceneValueContent.item_list.withIndex()) {
                        idConfItemMap[goodItem.item_id] = goodItem
                        idIndexMap[goodItem.item_id] = index
                    }

                    //根据我们的场景表 读 (首选第1个场景)
                    val firstScene = sceneValueContent.scene_list.firstOrNull()

                    //设置舞台
                    if (firstScene != null) {
                        val itemList = ArrayList<PiecesSceneGoodItemUseValue>()
                        // Works on a copy, so firstScene.item_list keeps its order.
                        itemList.addAll(firstScene.item_list)

                        //按照 index 排序
                        if (itemList.size > 1) {
                            // Reorders scene items into catalogue order. For example, catalogue
                            // ids [a, b, c] and scene items [c, a] map to indices 2 and 0, giving
                            // [a, c]. compareValues puts null keys first, so ids absent from the
                            // catalogue move to the front, but they are dropped below anyway.
                            itemList.sortWith(Comparator { o1, o2 ->
                                compareValues(idIndexMap[o1.id], idIndexMap[o2.id])
                            })
                        }

                        for (item in itemList) {
                            val configItem = idConfItemMap[item.id]
                            if (configItem != null) {

                                //关联是否存在切皮
                                val skinSkeletonUrl = configItem.skin_url_map[item.attachment]
                                // Skips an item with no skin_url_map entry for its attachment,
                                // without logging.
                                if (skinSkeletonUrl != null) {
                                    //存在切皮的情况下可以加入舞台

                                    val specBoneMaterialElement = SpecBoneMaterialElement(-2, configItem.name, MaterialElementType.BONE_DATA, "" + configItem.skeleton_url)

                                    //bone skin
                                    val boneSkinMaterialElement = BoneSkinMaterialElement(-2, item.attachment, MaterialElementType.BONE_SKIN_DATA, "" + skinSkeletonUrl)
                                    // Links the skeleton spec to its skin; the default animation,
                                    // if any, is attached to the skin below.
                                    specBoneMaterialElement.skin_spec = boneSkinMaterialElement

                                    //场景array型。当前只要第1个
                                    var animToUseAsDefault: BoneAnimationMaterialElement? = null
                                    // Takes whatever entry the map iterates first. An empty
                                    // animation_url_map leaves both animation_default and
                                    // useAnimation null.
                                    val firstEntry = configItem.animation_url_map.entries.firstOrNull()
                                    if (firstEntry != null) {
                                        animToUseAsDefault = BoneAnimationMaterialElement(-2, firstEntry.key, MaterialElementType.BONE_ANIMATION, firstEntry.value)
                                        boneSkinMaterialElement.animation_default = animToUseAsDefault
                                    }

                                    // Copies the catalogue item's root position, not a position
                                    // from the scene entry.
                                    val relativePoint = PointF(configItem.item_root_position.x, configItem.item_root_position.y)

                                    val boneMaterialElementWrapper = BoneMaterialElementWrapper(specBoneMaterialElement)
                                    boneMaterialElementWrapper.rootPoint = relativePoint
                                    // Stores the same animation instance that the skin holds as
                                    // its default.
                                    boneMaterialElementWrapper.useAnimation = animToUseAsDefault

                                    listOnMemory.add(boneMaterialElementWrapper)
                                }
                            }
                        }
                    }



                }
                // Empty when parsing gave null, there is no scene, or no item had a matching skin.
                return listOnMemory
            }
            // Reached only when readString returned null.
            return emptyList()
        }

        /**
         * Parses with the element's own assemble_zip_url and value, leaving the element unchanged.
         */
        public fun parseReal(sceneMaterialElement: PiecesSceneMaterialElement):List<BoneMaterialElementWrapper>{

            //触发解压
            ZipAssembleUtil.addWork(sceneMaterialElement.assemble_zip_url)

            //下载 json 同步
            val valueString = PlayResources.readString(sceneMaterialElement.value)
            if (valueString != null) {
                val listOnMemory = ArrayList<BoneMaterialElementWrapper>()
                // As in parseDebug, a null parse result yields an empty list, not an exception.
                val sceneValueContent = JsonUtil.parseObject(valueString, PiecesSceneValueContent::class.java)
                val idIndexMap = LinkedHashMap<Any?, Int>()

                //Map 存储
                val idConfItemMap = LinkedHashMap<Any?, PiecesSceneGoodItem>()
                if (sceneValueContent != null) {

                    for ((index, goodItem) in sceneValueContent.item_list.withIndex()) {
                        idConfItemMap[goodItem.item_id] = goodItem
                        // A repeated item_id overwrites its earlier entry here, so its sort
                        // position becomes the later index.
                        idIndexMap[goodItem.item_id] = index
                    }

                    //根据我们的场景表 读 (首选第1个场景)
                    val firstScene = sceneValueContent.scene_list.firstOrNull()

                    //设置舞台
                    if (firstScene != null) {
                        val itemList = ArrayList<PiecesSceneGoodItemUseValue>()
                        itemList.addAll(firstScene.item_list)

                        //按照 index 排序
                        if (itemList.size > 1) {
                            // Sorts by catalogue index, with unknown ids first; the stable sort
                            // keeps scene order among equal keys.
                            itemList.sortWith(Comparator { o1, o2 ->
                                compareValues(idIndexMap[o1.id], idIndexMap[o2.id])
                            })
                        }

                        for (item in itemList) {
                            val configItem = idConfItemMap[item.id]
                            if (configItem != null) {

                                //关联是否存在切皮
                                val skinSkeletonUrl = configItem.skin_url_map[item.attachment]
                                // Only items whose attachment has a skin URL reach the stage list.
                                if (skinSkeletonUrl != null) {
                                    //存在切皮的情况下可以加入舞台

                                    val specBoneMaterialElement = SpecBoneMaterialElement(-2, configItem.name, MaterialElementType.BONE_DATA, "" + configItem.skeleton_url)

                                    //bone skin
                                    val boneSkinMaterialElement = BoneSkinMaterialElement(-2, item.attachment, MaterialElementType.BONE_SKIN_DATA, "" + skinSkeletonUrl)
                                    specBoneMaterialElement.skin_spec = boneSkinMaterialElement

                                    //场景array型。当前只要第1个
                                    var animToUseAsDefault: BoneAnimationMaterialElement? = null
                                    // The first entry becomes the default animation for both the
                                    // skin and the wrapper.
                                    val firstEntry = configItem.animation_url_map.entries.firstOrNull()
                                    if (firstEntry != null) {
                                        animToUseAsDefault = BoneAnimationMaterialElement(-2, firstEntry.key, MaterialElementType.BONE_ANIMATION, firstEntry.value)
                                        boneSkinMaterialElement.animation_default = animToUseAsDefault
                                    }

                                    // The root point is taken from the catalogue item's
                                    // item_root_position.
                                    val relativePoint = PointF(configItem.item_root_position.x, configItem.item_root_position.y)

                                    val boneMaterialElementWrapper = BoneMaterialElementWrapper(specBoneMaterialElement)
                                    boneMaterialElementWrapper.rootPoint = relativePoint
                                    boneMaterialElementWrapper.useAnimation = animToUseAsDefault

                                    listOnMemory.add(boneMaterialElementWrapper)
                                }
                            }
                        }
                    }



                }
                // Wrappers come out in catalogue order, one per kept scene item.
                return listOnMemory
            }
            return emptyList()
        }
    }
}
