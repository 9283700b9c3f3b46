/*
 * Holds one process-wide StatefulCanvasOperator in a companion field. getOperator returns null
 * until setOperator runs, and each later setOperator call replaces the earlier operator.
 */
package com.alnedex.android.play.stage.core.common.util

/**
 * Canvas状态操作器
 *
 */
class StatefulCanvasUtil {

    companion object {

        private var statefulCanvasOperator : StatefulCanvasOperator? = null

        fun setOperator(operator : StatefulCanvasOperator) {
            this.statefulCanvasOperator = operator
        }

        fun getOperator() : StatefulCanvasOperator? {
            return this.statefulCanvasOperator
        }

    }

}
