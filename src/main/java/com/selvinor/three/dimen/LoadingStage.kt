/*
 * Holds two integer constants, named res and j3o.
 */
package com.selvinor.three.dimen

class LoadingStage {
    companion object {
        const val res = 2
        const val j3o = 1
    }
}
