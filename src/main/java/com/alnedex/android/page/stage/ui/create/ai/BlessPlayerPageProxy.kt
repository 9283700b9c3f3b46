/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package com.alnedex.android.page.stage.ui.create.ai

class BlessPlayerPageProxy (
){

}
