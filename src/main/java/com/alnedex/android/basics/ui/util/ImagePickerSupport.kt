/*
 * Decodes the picker's "result" route value into a list of LocalMediaFileDesc. Each call returns a
 * new mutable list, which is empty when no value is present.
 */
package com.alnedex.android.basics.ui.util

import android.content.Intent
import com.alibaba.fastjson.TypeReference
import com.syneren.android.util.LocalMediaFileDesc
import com.callevex.android.library.router.RouteHelpUtil

class ImagePickerSupport{
    companion object{

        fun getFiles(intent: Intent): MutableList<LocalMediaFileDesc> {

            val resultList = mutableListOf<LocalMediaFileDesc>()

            val param = RouteHelpUtil.getRouteMapParam(intent)

            // The anonymous TypeReference subclass keeps the generic element type, so fastjson
            // decodes the elements as LocalMediaFileDesc.
            val tr = object : TypeReference<List<LocalMediaFileDesc>>() {}

            val value: List<LocalMediaFileDesc>? =
                RouteHelpUtil.getRouteMultiLevelValueFromMap(param, "result", tr.type)

            if (value != null) {

                resultList.addAll(value)
            }

            return resultList
        }

    }
}
