/*
 * Callbacks for the choices in UserCreateWorkChooseDialog. Each one receives the dialog, which is
 * null if the click came before buildAndShow, and continuing also receives the non-null history
 * script.
 */
package com.alnedex.android.page.main.dialog.main

import androidx.appcompat.app.AlertDialog

import com.alnedex.android.direct.service.bean.PlayScript

interface UserCreateWorkChooseListener {
    fun onClickActionExtraction(dialog: AlertDialog?)
    fun onClickContinueHistory(dialog: AlertDialog?, historyPlayScript: PlayScript)
    fun onClickCreate(dialog: AlertDialog?)
    fun onClickBuyVip(dialog: AlertDialog?)

    fun onClickCreateWithBless(dialog: AlertDialog?)

    fun onClickCreateConversation(dialog: AlertDialog?)
}
