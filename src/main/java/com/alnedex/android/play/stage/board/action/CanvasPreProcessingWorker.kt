/*
 * Keeps an ordered list of named canvas actions and runs them in insertion order on a given Canvas
 * through preProcessing. Replacing an item keeps the position of the first entry with the same
 * name or appends a new one, and removal drops every entry with that name.
 */
package com.alnedex.android.play.stage.board.action

import android.graphics.Canvas

class CanvasPreProcessingWorker {
    private val processingList = mutableListOf<CanvasProcessing>()

    fun preProcessing(canvas:Canvas){
        processingList.forEach {
            it.action.invoke(canvas)
        }
    }

    fun replaceProcessingItem(processItem: CanvasProcessing){
        val index = processingList.indexOfFirst {
            it.name == processItem.name
        }
        if (index >= 0){
            processingList[index] = processItem
        }else{
            processingList.add(processItem)
        }

    }

    fun removeProcessingItem(name:String){
        // Matches are collected first and removed afterwards, so the list is not changed while
        // forEach walks it.
        val removeList = mutableListOf<CanvasProcessing>()
        processingList.forEach {
            if (it.name == name){
                removeList.add(it)
            }
        }
        processingList.removeAll(removeList)
    }
}
