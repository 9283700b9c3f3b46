/*
 * Builds MaterialElement objects either from an API bean or from stored JSON text.
 */
package com.alnedex.android.direct.service.bean.util

import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementBeanOnApi
import com.alnedex.android.direct.service.bean.MaterialElementType

object MaterialElementCreator {
    /**
     * Type 3 maps to GIF and any other value maps to IMAGE, so type 1 gives IMAGE; the element
     * value is the bean's value.url.
     */
    fun fromApi(materialBeanOnApi: MaterialElementBeanOnApi): MaterialElement {
        var materialType = MaterialElementType.IMAGE;
        if(materialBeanOnApi.type == 3){
            materialType = MaterialElementType.GIF;
        }
        val materialElement = MaterialElement(
            materialBeanOnApi.id,
            materialBeanOnApi.name,
            materialType,
            materialBeanOnApi.value.url
        )
        return materialElement
    }

    /**
     * Each branch makes the same JsonUtil.parseObject call, so type does not change the result;
     * the return is whatever that parse yields, hence nullable.
     */
    fun fromJson(type: Int, content: String): MaterialElement? {
        if (type == MaterialElementType.GIF) {
            val materialElement = JsonUtil.parseObject(content, MaterialElement::class.java)
            return materialElement
        } else if (type == MaterialElementType.IMAGE) {
            val materialElement = JsonUtil.parseObject(content, MaterialElement::class.java)
            return materialElement
        }
        val materialElement = JsonUtil.parseObject(content, MaterialElement::class.java)
        return materialElement
    }
}
