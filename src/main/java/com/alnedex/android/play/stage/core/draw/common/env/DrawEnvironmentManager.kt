/*
 * Keeps one current draw environment and a listener list in companion state shared by all callers.
 * A caller builds an environment with createDrawEnvironment, makes it current with
 * changeDrawEnvironment, and later passes it to destroyDrawEnvironment. Both of those calls notify
 * every registered listener in the order the listeners were added.
 */
package com.alnedex.android.play.stage.core.draw.common.env

import java.util.ArrayList

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import org.slf4j.LoggerFactory

class DrawEnvironmentManager {

    companion object {
        @JvmField
        var INVALID_ENVIRONMENT =  DrawEnvironment()
        private val drawEnvironmentListenerList = ArrayList<DrawEnvironmentListener>()
        private var drawEnvironment
                = INVALID_ENVIRONMENT;

        private val logger = LoggerFactory.getLogger(DrawEnvironmentManager::class.java);

        @JvmStatic
        fun addListener(drawEnvironmentListener: DrawEnvironmentListener) {
            drawEnvironmentListenerList.add(drawEnvironmentListener)
        }
        @JvmStatic
        fun getEnvironment():DrawEnvironment  = drawEnvironment

        @JvmStatic
        fun createDrawEnvironment(name:String):DrawEnvironment{
            val env = DrawEnvironment()
            env.createTime = System.currentTimeMillis()
            env.name=name
            env.valid=true
            return env
        }
        @JvmStatic
        @Throws(InterruptedException::class)
        fun changeDrawEnvironment(drawEnvironment: DrawEnvironment) {
            logger.info("changeDrawEnvironment $drawEnvironment")
            this.drawEnvironment = drawEnvironment;
            for (drawEnvironmentListener in drawEnvironmentListenerList) {
                drawEnvironmentListener.onDrawEnvironmentChanged(drawEnvironment)
            }
        }
        @JvmStatic
        fun destroyDrawEnvironment(drawEnvironment: DrawEnvironment){
            logger.info("destroyDrawEnvironment $drawEnvironment")
            // Data class equality compares time, name and flag, so an equal copy also clears the
            // current one; listeners are told either way.
            if(this.drawEnvironment==drawEnvironment){
                this.drawEnvironment= INVALID_ENVIRONMENT
            }
            for(drawEnvironmentListener in drawEnvironmentListenerList){
                drawEnvironmentListener.onDrawEnvironmentDestroy(drawEnvironment)
            }
        }
    }


}
