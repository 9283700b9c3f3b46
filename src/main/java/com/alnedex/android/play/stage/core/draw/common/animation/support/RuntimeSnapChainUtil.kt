/*
 * Stateless lookups over a chain list that find the nearest path items around a position.
 */
package com.alnedex.android.play.stage.core.draw.common.animation.support

import org.slf4j.LoggerFactory

class RuntimeSnapChainUtil {

    companion object{

        private val logger = LoggerFactory.getLogger(RuntimeSnapChainUtil::class.java)

        /**
         * One forward scan keeps overwriting left with each earlier path item and stops at the
         * first later one. A side with no path item keeps -1, and chain[-1] then throws.
         */
        fun findPairBetween( index:Int, chain: List<RuntimeSnapChainItem>):RuntimeSnapChainItemPair {
            val arr = mutableListOf( -1 , -1)
            val size = chain.size
            for(iii in 0 until size){
                if(chain[iii].hasPath()){
                    // 所有的  chainItem 都有可能已有有效动画数据
                    if(iii < index){
                        arr[0] = iii
                    }
                    else if(iii > index){
                        arr[1] = iii
                        break
                    }
                }
            }

            return RuntimeSnapChainItemPair(chain[arr[0]] , chain[arr[1]])
        }

        fun findNext( index:Int, chain: List<RuntimeSnapChainItem>):RuntimeSnapChainItem? {
            val size = chain.size - 1 // size - 1  排除最后一个
            // The range ends before size - 1, so the final element is never returned.
            for(iii in (index + 1) until size){
                if(chain[iii].hasPath()){
                    return chain[iii]
                }
            }
            //  找不到结果
            return null
        }

        fun findLast( index:Int, chain: List<RuntimeSnapChainItem>):RuntimeSnapChainItem? {
            // Index 0 gives an empty range and returns null.
            for(iii in (index - 1) downTo 0){
                if(chain[iii].hasPath()){
                    return chain[iii]
                }
            }
            //  找不到结果
            return null
        }
    }


}
