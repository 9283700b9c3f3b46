/*
 * Pairs a skin material element with a bone element, as built by convertBoneSkinDetailOnApi.
 */
package com.alnedex.android.direct.service.bean.bone

import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.RemoteMaterialElement

class BoneSkinDetail(var skinMaterial: RemoteMaterialElement, var bone: BoneMaterialElement)
