/*
 * Reads the clipboard and, when it holds a bless share link from another user, turns the link's
 * query parameters into a PlayScript and a sharer name for the caller. onAttach runs everything in
 * one pass: it reads the text, checks the prefix, validates uid and anime_id, decodes script_info,
 * parses it as JSON and fills the PlayScript. Each failed check only logs and stops, so the
 * callback runs at most once per call. The companion holds the logger and the link prefix, shared
 * by every instance.
 */
package com.alnedex.android.page.main.ui.home.action

import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.util.ClipBoardUtil
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.service.user.UserService
import org.slf4j.LoggerFactory
import java.net.URLDecoder

class BlessWorkProxy(private val fragment: Fragment) {

    companion object {
        var logger = LoggerFactory.getLogger(BlessWorkProxy::class.java)

        /**
         * Clipboard text must start with exactly this prefix, query marker included, before any
         * parameter is read.
         */
        var bless_url = "https://h5.bless.example/zhufushare.html?"
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise finalAction receives the sharer's
     * uname and a PlayScript built from the link, and only if every check below passes.
     */
    fun onAttach(finalAction: (userName: String, drama: PlayScript) -> Unit) {
        val context = fragment.activity
        context?.let {
            val clipboardData = ClipBoardUtil.getClipBoardData(context)
            if (TextUtils.isEmpty(clipboardData)) {
                logger.info("ClipBoard HAS NO Data!")
            } else {
                logger.info("ClipBoard HAS Data!")

                if (clipboardData.startsWith(bless_url)) {
                    val data = Uri.parse(clipboardData)
                    val userId: String? = data.getQueryParameter("uid")
                    // uid "123" passes. "12a" fails isDigitsOnly. A 20-digit uid passes
                    // isDigitsOnly but overflows Long, so toLongOrNull returns null and the link
                    // is rejected.
                    if (TextUtils.isEmpty(userId) || !TextUtils.isDigitsOnly(userId) || userId?.toLongOrNull() == null) {
                        logger.info("ClipBoard data bless Url is an invalid text!")
                    } else if (userId!!.toLong() == UserService.get().userId) {
                        logger.info("ClipBoard data bless Url is yourself!")
                    } else {
                        val animeId = data.getQueryParameter("anime_id")
                        // anime_id is checked for digits only, and its parsed value becomes the
                        // PlayScript's workId.
                        if (TextUtils.isEmpty(animeId) || !TextUtils.isDigitsOnly(animeId)) {
                            logger.info("ClipBoard data bless Url is an invalid text!")
                        } else {
                            val scriptInfo = data.getQueryParameter("script_info")
                            if (TextUtils.isEmpty(scriptInfo)) {
                                logger.info("ClipBoard data bless Url is an invalid text!")
                            } else {
                                try {
                                    // script_info is percent-decoded here before JSON parsing.
                                    val simpleScriptInfoText = URLDecoder.decode(scriptInfo, "UTF-8")
                                    if (simpleScriptInfoText != null) {
                                        val simpleScriptInfoObj =
                                            JSONObject.parseObject(simpleScriptInfoText)
                                        if (simpleScriptInfoObj != null) {
                                            logger.info("drama {} ", simpleScriptInfoText)
                                            val playScript = PlayScript()
                                            playScript.apply {
                                                // With fastjson, getLong and getString yield null
                                                // for absent keys, while getIntValue below yields 0.
                                                // A script missing width or height is still built,
                                                // with 0 values.
                                                id = simpleScriptInfoObj.getLong("drama_id")
                                                title = simpleScriptInfoObj.getString("drama_name")
                                                host_img =
                                                    simpleScriptInfoObj.getString("drama_cover")
                                                root_id = simpleScriptInfoObj.getLong("root_id")
                                                width = simpleScriptInfoObj.getIntValue("width")
                                                height = simpleScriptInfoObj.getIntValue("height")
                                                // The non-null assertion holds because the anime_id
                                                // check above already rejected empty values.
                                                workId = animeId!!.toLong()
                                            }
                                            val username =
                                                simpleScriptInfoObj.getString("uname")
                                            finalAction.invoke(username, playScript)
                                        }
                                    }
                                } catch (e: Exception) {
                                    logger.error("scriptInfo decrypt exception!", e)
                                }
                            }
                        }
                    }
                } else {
                    logger.info("ClipBoard data is not a blessUrl!")
                }
            }
        }

    }
}
