/*
 * Callback that receives the edited parameter list on submit.
 */
package com.brinotia.threedimen.fragment.change_parameters

interface PopupOperation {
    fun clickSubmit(parametersList: List<VariableParameter>)
}
