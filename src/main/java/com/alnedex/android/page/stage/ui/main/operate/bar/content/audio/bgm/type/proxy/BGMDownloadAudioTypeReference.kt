/*
 * Fastjson type token that keeps the element type when parsing into List<AudioMaterial>.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.type.proxy

import com.alibaba.fastjson.TypeReference
import com.alnedex.android.direct.service.bean.AudioMaterial

class BGMDownloadAudioTypeReference : TypeReference<List<AudioMaterial>>()
