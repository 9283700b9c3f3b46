/*
 * Captures the generic List<AudioMaterial?> type so JSON decoding builds typed elements.
 */
package com.alnedex.android.direct.service.api.audio

import com.alibaba.fastjson.TypeReference
import com.alnedex.android.direct.service.bean.AudioMaterial

class AudioMaterialListType : TypeReference<List<AudioMaterial?>?>()
