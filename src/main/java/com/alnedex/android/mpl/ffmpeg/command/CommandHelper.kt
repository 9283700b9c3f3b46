/*
 * Accumulates FFmpeg arguments into a Command and renders them as one space-separated string.
 * Input-side flags go to argMap, where repeated "-i" and "-map" values are collected in lists.
 * Output-side flags go to outArgMap. build() writes the inputs, then the overwrite flag, then the
 * output flags, then the output path.
 */
package com.alnedex.android.mpl.ffmpeg.command

class CommandHelper {

    private val command: Command

    init {
        command = Command("ffmpeg", LinkedHashMap(), LinkedHashMap(), "")
    }

    /**
     * Each setter returns the helper itself, so calls can be chained.
     */
    fun addArg(key:String, value:String): CommandHelper {
        // "-y" is always appended by build()
        if ("-y" == key) return this
        // Repeated "-i" values are appended to one InputList instead of overwriting each other,
        // and they keep the order of the calls.
        if ("-i" == key) {
            val objValue = command.argMap.get("-i")
            if(objValue is InputList) {
                objValue.inputList.add(value)
            } else {
                val inputList = mutableListOf<String>()
                val inputListObj = InputList(inputList)
                inputListObj.inputList.add(value)
                command.argMap.put("-i", inputListObj)
            }
            return this
        }

        if ("-map" == key) {
            var objValue = command.argMap.get("-map")
            if(objValue is MapList) {
                objValue.mapList.add(value)
            } else {
                val mapLIst = mutableListOf<String>()
                val mapListObj = MapList(mapLIst)
                mapListObj.mapList.add(value)
                command.argMap.put("-map", mapListObj)
            }
            return this
        }

        // Any other key replaces its earlier value but keeps the position of its first insertion
        // in the LinkedHashMap. For example, adding -i a, then -ss 1, then -i b builds "-i a -i b
        // -ss 1".
        command.argMap.put(key, value)
        return this
    }

    fun addOutArg(key:String, value: String): CommandHelper {
        command.outArgMap.put(key, value)
        return this
    }

    fun outPath(outFilePath: String): CommandHelper {
        command.outPath = outFilePath
        return this
    }

    fun build(): String {
        val builder = StringBuilder()
        command.argMap.forEach { entry ->
            val value = entry.value
            // Only the three value types that addArg stores are printed. Any other value in the
            // map would be skipped.
            when(value) {
                is String -> {
                    builder.append(entry.key).append(" ").append(value).append(" ")
                }
                is InputList -> {
                    value.inputList.forEach { value ->
                        builder.append(entry.key).append(" ").append(value).append(" ")
                    }
                }
                is MapList -> {
                    value.mapList.forEach { value ->
                        builder.append(entry.key).append(" ").append(value).append(" ")
                    }
                }
            }
        }
        builder.append(Params.OVERWRIGHT_OUTPUT_WITHOUT_ASKING).append(" ")//overwright output file
        command.outArgMap.forEach { entry ->
                    builder.append(entry.key).append(" ")
                    // An empty value writes the flag alone, for options that take no argument.
                    if (entry.value.isNotEmpty())
                        builder.append(entry.value).append(" ")
                }
        builder.append(command.outPath)
        return builder.toString()
    }

}
