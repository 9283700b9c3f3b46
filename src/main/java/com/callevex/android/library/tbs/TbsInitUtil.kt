/*
 * Runs Tencent X5 engine setup through QbSdk on an I/O thread, applying loader settings first and
 * then the environment init. Two companion flags turn repeat init calls into no-ops while setup is
 * pending or already done.
 */
package com.callevex.android.library.tbs

import android.content.Context

import com.alnedex.android.basics.service.app.thread.ThreadUtil

import com.tencent.smtt.sdk.QbSdk

import java.util.HashMap

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TbsInitUtil {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(TbsInitUtil::class.java)

        private var tbsInitDone = false
        /**
         * Set to true before the work is queued and cleared only by an SDK callback, so calls made
         * in the meantime return at once.
         */
        private var tbsInitDoing = false

        fun init(context: Context) {
            if (!tbsInitDoing && !tbsInitDone) {
                tbsInitDoing = true
                ThreadUtil.execOnIo {
                    val map: MutableMap<String, Any> = HashMap()
                    map["use_speedy_classloader"] = true
                    map["use_dexloader_service"] = true

                    // Applied before initX5Environment below, so these loader options are already
                    // in place when the environment is initialised.
                    QbSdk.initTbsSettings(map)

                    val preInitCallback: QbSdk.PreInitCallback =
                        object : QbSdk.PreInitCallback {
                            override fun onViewInitFinished(isFinished: Boolean) {
                                logger.debug("app{}", " onViewInitFinished is $isFinished")
                                // Both callbacks mark setup as done regardless of isFinished, so
                                // later calls never restart it.
                                tbsInitDone = true
                                tbsInitDoing = false
                            }

                            override fun onCoreInitFinished() {
                                tbsInitDone = true
                                tbsInitDoing = false
                            }
                        }

                    //x5内核初始化接口
                    QbSdk.initX5Environment(context, preInitCallback)
                }
            }
        }
    }

}
