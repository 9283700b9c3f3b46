/*
 * Builds and copies TransformData values. of sets every field on a new instance and keeps the
 * caller's args map itself, while copy overwrites all fields of an existing target in place and
 * leaves the target with its own map.
 */
package com.alnedex.android.play.stage.core.element.seg.transform

/**
 * @desc 分镜转场数据创建器
 */
class TransformDataCreator {

    companion object {

        fun of(
            type: String,
            startTime: Int,
            endTime: Int,
            args: MutableMap<String, String>
        ): TransformData {
            return TransformData().apply {
                this.type = type
                this.start_time = startTime
                this.end_time = endTime
                // The caller's map is shared by reference, so later changes to it also show up in
                // this TransformData.
                this.args = args
            }
        }

        fun copy(from: TransformData, to: TransformData) {
            to.type = from.type
            to.start_time = from.start_time
            to.end_time = from.end_time
            //全量替换
            to.args.clear()
            to.args.putAll(from.args)
        }



    }



}
