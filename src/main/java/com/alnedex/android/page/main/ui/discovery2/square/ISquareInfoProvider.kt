/*
 * Lets square code ask its host whether the list is shown for choosing.
 */
package com.alnedex.android.page.main.ui.discovery2.square

interface ISquareInfoProvider {

    fun showForChoose(): Boolean

}
