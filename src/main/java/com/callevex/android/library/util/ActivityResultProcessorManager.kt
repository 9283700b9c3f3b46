/*
 * Routes activity results from one host activity to processors registered per request code.
 * register appends a pairing, and each unregister overload removes every pairing that matches a
 * code or a processor. onActivityResult passes a result to each pairing with the same code, in
 * registration order. A result from startForResult reaches processors only when something calls
 * onActivityResult with that code.
 */
package com.callevex.android.library.util

import android.app.Activity
import android.content.Intent
import com.callevex.android.inner.RouterCompanion
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ActivityResultProcessorManager(val hostActivity: Activity) : ActivityResultProcessor {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ActivityResultProcessorManager::class.java)
    }

    private val processorList = mutableListOf<
            ActivityResultProcessorItem
            >()


    /**
     * 清除该 请求码的所有 处理器
     */
    fun unregister(
        requestCode: Int
    ) {
        logger.info("unregister requestCode:${requestCode}")
        val removeList = processorList.filter {
            it.requestCode == requestCode
        }
        processorList.removeAll(removeList)
    }

    /**
     * 清除 处理器
     */
    fun unregister(
        processor: ActivityResultProcessor
    ) {
        logger.info("unregister processor:${processor}")
        // Matching uses equals, so a processor registered under several codes loses all of them.
        val removeList = processorList.filter {
            it.processor == processor
        }
        processorList.removeAll(removeList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Dispatch iterates a copy, so a processor can register or unregister while results are
        // being delivered.
        processorList.toMutableList().filter {
            it.requestCode == requestCode
        }.forEach {
            logger.info("onActivityResult requestCode:${requestCode}, it:${it.processor.javaClass}")
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun register(requestCode: Int, processor: ActivityResultProcessor) {
        logger.info("register requestCode:${requestCode}, processor:${processor.javaClass}")
        // Duplicates are not checked, so registering the same code and processor twice delivers
        // each result twice.
        processorList.add(
            ActivityResultProcessorItem(requestCode, processor)
        )
    }

    fun startForResult(path: String, param: String, requestCode: Int) {
        logger.info(
            "startForResult path:${path}, param:${param}, requestCode:${requestCode}"
        )
        RouterCompanion.router.navigateForResult(
            hostActivity,
            path,
            param,
            requestCode
        )
    }
}
