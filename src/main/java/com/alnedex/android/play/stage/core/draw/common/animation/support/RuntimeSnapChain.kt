/*
 * Holds an ordered list of chain items and keeps the track ends of neighbouring items joined as
 * items are installed, deleted, appended or edited. Every change ends by rescanning for the first
 * and last items that hold a path (two or more snapshots). Those two indices and the list ends
 * mark positions that are not relinked. Relinking copies a boundary snapshot between the nearest
 * path items, found through RuntimeSnapChainUtil, then asks the changed item to recompute its
 * time.
 */
package com.alnedex.android.play.stage.core.draw.common.animation.support

import org.slf4j.LoggerFactory

/**
 * 时间轴编辑功能 - 轨迹编辑 - 链式  load 快照快速组装
 * 链式编辑模型的核心
 */
class RuntimeSnapChain {

    companion object { private val logger = LoggerFactory.getLogger(RuntimeSnapChain::class.java) }

    // 存储所有的 item
    private val chain = ArrayList<RuntimeSnapChainItem>()

    // =============================== 核心数据 begin =========================================
    private var firstPathIndex = -1
    private var lastPathIndex = -1
    // =============================== 核心数据 =========================================

    fun install( chainItemList: List<RuntimeSnapChainItem>){
        chain.clear()
        // The list keeps the given item references, so later links change those same items.
        chain.addAll(chainItemList)
        // 安装完毕后的 检查
        checkChain()
        // 重新计算所有需要的 核心数据
        recomputeChainInfo()
        logger.info("install done size:" + chain.size)
    }

    /**
     * 重新计算所有需要的 核心数据
     */
    fun  recomputeChainInfo(){
        // Both reset to -1, so a chain with no path item reports -1 for each; e.g. hasPath pattern
        // false,true,false,true gives first 1 and last 3.
        firstPathIndex = -1
        lastPathIndex = -1
        val size = chain.size
        for(index in 0 until size){
            if(chain[index].hasPath()){
                if(firstPathIndex == -1){
                    firstPathIndex = index
                }
                if(lastPathIndex == -1){
                    lastPathIndex = index
                }
                if(lastPathIndex < index){
                    lastPathIndex = index
                }
            }
        }
    }


    // ================================  编辑所需操作      ===========================
    /**
     * 删除操作
     */
    fun deleteChainItem(index: Int){

        // Only an index below the size is handled; otherwise nothing is removed, but the indices
        // are still rescanned. Protected positions skip only the relink, and the item is still
        // removed.
        if(chain.size > index){
            // 删除操作 只处理 在有效索引范围内的
            if(index == firstPathIndex //这些characterPath 索引 按照 业务规则 无法删除
                || index == lastPathIndex
                || index == 0
                || index == chain.size - 1
            ){
                //这些characterPath 索引 按照 业务规则 无法删除
            }
            else{
                try{
                    // Joins the nearest path items on either side, e.g. path items at 0 and 2
                    // around index 1: item 2's first snapshot takes item 0's last. This throws
                    // when a side has no path item, and the error is logged.
                    val itemPair = RuntimeSnapChainUtil.findPairBetween( index , chain)
                    itemPair.right.linkFrom(itemPair.left)
                    itemPair.right.recomputeTime()
                }
                catch (e:Throwable){
                    logger.error("deleteChainItem findPairBetween fail on index:" + index , e)
                }
            }

            // 从 chain 中删除
            chain.removeAt(index)

        }

        // 删除完毕后重新更新核心数据
        recomputeChainInfo()
        logger.info("deleteChainItem done size:" + chain.size)
    }

    /**
     * 游离状态的时间编辑操作
     */
    fun  onChainItemEditDone(index: Int){

        if(chain.isEmpty() || index >= chain.size){
            //错误：找不到源头的 chainItem
            logger.warn("onChainItemEditDone but chain is empty, index:" + index + " chain.size:" + chain.size)
        }
        else{
            val curr = chain[index]
            // A path item pulls both neighbours onto itself: the previous path item's last
            // snapshot takes this item's first, and the next path item's first takes this item's
            // last.
            if(curr.hasPath()){
                val last = RuntimeSnapChainUtil.findLast( index , chain)
                last?.let{
                    it.linkTo(curr)
                    it.recomputeTime()
                }

                val next = RuntimeSnapChainUtil.findNext( index , chain)
                next?.let{
                    it.linkFrom(curr)
                    it.recomputeTime()
                }
            }
            else{

                // An item without a path is bridged over as in deletion, but it stays in the list.
                if(index == firstPathIndex //这些characterPath 索引 按照 业务规则 无法编辑  此时不处理
                    || index == lastPathIndex
                    || index == 0
                    || index == chain.size - 1){
                    //这些characterPath 索引 按照 业务规则 无法编辑 此时不处理
                }
                else{
                    try{
                        val itemPair = RuntimeSnapChainUtil.findPairBetween( index , chain)
                        itemPair.right.linkFrom(itemPair.left)
                        itemPair.right.recomputeTime()
                    }
                    catch (e:Throwable){
                        logger.error("onChainItemEditDone findPairBetween fail on index:" + index , e)
                    }
                }
            }
          // This runs only for an in-range index, so the cached indices follow the item's current
          // snapshot count.
          recomputeChainInfo()
        }

        logger.info("onChainItemEditDone done size:" + chain.size)
    }




    // ******************************** 插入时由 draw_list 直接插入 画动画
    fun addChainItem(chainItem: RuntimeSnapChainItem){
        // Appends at the end without relinking any snapshots.
        chain.add(chainItem)
        recomputeChainInfo()
        logger.info("addChainItem done size:" + chain.size)
    }



    // ================================ 实用功能  ====================================

    // 检查整个 chain 输出关键的信息  记录日志使用
    fun checkChain(){
    }

}
