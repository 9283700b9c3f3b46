package com.alnedex.android.page.stage.model

/**
 * A publish label: type 1 is the "add label" button, type 2 a label the user entered.
 */
class LabelBean(val type: Int, val labelName: String)
