/*
 * Holds the content of one paragraph: an optional background and text, ordered roles and goods,
 * and the areas they occupy.
 */
package com.alnedex.android.direct.service.bean.create.ai

import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.display.Rect

class  AIParagraph {
   var background: BackgroundMaterialElement? = null
   var role_list: MutableList<SpecBoneMaterialElement> = mutableListOf()
   var good_list: MutableList<MaterialElement> = mutableListOf()
   var text_info: TextWrapperInfo? = null

   /**
    * Keys are element indices as strings, matching positions in role_list and good_list; elements
    * without a position have no entry.
    */
   var role_area_map: MutableMap<String, Rect> = mutableMapOf()
   var good_area_map: MutableMap<String, Rect> = mutableMapOf()
}
