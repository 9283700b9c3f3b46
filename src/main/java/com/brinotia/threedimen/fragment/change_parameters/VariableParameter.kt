/*
 * A named integer value, edited by one slider row.
 */
package com.brinotia.threedimen.fragment.change_parameters

data class VariableParameter(
    val name: String, var value: Int
)
