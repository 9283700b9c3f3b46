/*
 * Factory methods for FrameElement. Each creates a new element, then sets its source and display
 * size to the same width and height. The window-based variants copy their size from a RootWindow
 * and attach it. The stage variant also attaches a RootStage, and the default variant takes
 * explicit sizes. Every variant except the one that takes bare window dimensions also sets the
 * time range from 0 to the given duration.
 */
package com.alnedex.android.play.stage.core.element.util

import com.alnedex.android.play.stage.core.element.frame.FrameElement
import com.callevex.android.inner.FrameElementSizes
import com.callevex.android.inner.RootStage
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow

/**
 * 创建FrameElement的工具类
 */
class FrameElementCreateUtil {

    companion object {

        /**
         * 根据窗口 创建FrameElement
         */
        fun createFrameElementWithWindow(rootWindow: RootWindow, duration: Int): FrameElement {
            // The sizes come from the window's current width and height, so the window needs its
            // final size before this call.
            val frameElement = createFrameElement()
            //Set Source Size + Display Size
            frameElement.apply {
                FrameElementSizes.setSourceSize(this, rootWindow.width, rootWindow.height)
                FrameElementSizes.setDisplaySize(this, rootWindow.width, rootWindow.height)
                //Attach Window
                this.rootWindow = rootWindow
                // The element covers the range from 0 to duration. For example, a duration of 5000
                // gives startTime 0 and endTime 5000.
                startTime = 0
                endTime = duration
            }
            return frameElement
        }


        /**
         * 根据窗口 + 根舞台进行创建FrameElement
         * @param rootWindow : 根窗口
         * @param rootStage ：根舞台
         * @param duration：element的时长
         */
        fun createFrameElementWithWindowAndStage(rootWindow : RootWindow,rootStage: RootStage,duration: Int): FrameElement {
            // This is the same as the first window variant, except that it also stores the given
            // RootStage on the element.
            val frameElement = createFrameElement()
            //Set Source Size + Display Size
            frameElement.apply {
                FrameElementSizes.setSourceSize(this, rootWindow.width, rootWindow.height)
                FrameElementSizes.setDisplaySize(this, rootWindow.width, rootWindow.height)
                //Attach Window
                this.rootWindow = rootWindow
                //attach root stage
                this.rootStage = rootStage
                startTime = 0
                endTime = duration
            }
            return frameElement
        }
        /**
         * 根据窗口定义长宽
         * @param windowWidth ：窗口宽度
         * @param windowHeight ：窗口高度
         */
        fun createFrameElementWithWindow(windowWidth: Float , windowHeight: Float): FrameElement {
            // This overload sets no start or end time, so both keep whatever values FrameElement
            // starts with.
            val frameElement = createFrameElement()
            attachToWindow(frameElement, windowWidth, windowHeight)
            return frameElement
        }

        /**
         * 设置元素窗口的尺寸
         * @param windowWidth ：窗口宽度
         * @param windowHeight ：窗口高度
         */
        private fun attachToWindow(frameElement: FrameElement, windowWidth: Float , windowHeight: Float) {
            // Here the window is the one the new element already holds, not a new or passed-in
            // window. It is resized in place and must already exist on the element.
            var window = frameElement.rootWindow
            window.apply {
                width = windowWidth
                height = windowHeight
            }
            //定义大小
            FrameElementSizes.setSourceSize(frameElement, windowWidth, windowHeight)
            FrameElementSizes.setDisplaySize(frameElement, windowWidth, windowHeight)

        }

        /**
         * 创建基础元素
         */
        private fun createFrameElement(): FrameElement {
            return FrameElement()
        }

        /**
         * No window or stage is attached here. Only the sizes and the 0 to defaultDuration range
         * are set.
         */
        fun createDefaultFrameElement(width: Float , height: Float, defaultDuration: Int) : FrameElement{
            val frameElement = createFrameElement()
            //Set Source Size + Display Size
            frameElement.apply {
                FrameElementSizes.setSourceSize(this, width, height)
                FrameElementSizes.setDisplaySize(this, width, height)
                startTime = 0
                endTime = defaultDuration
            }
            return frameElement
        }


    }



}
