/*
 * Captures MutableList<Any> so that fastjson can parse JSON into a mutable list.
 */
package com.alnedex.android.page.stage.ui.create.player.scene.ui

import com.alibaba.fastjson.TypeReference

class SceneListTypeReference
    : TypeReference<MutableList<Any>>()
