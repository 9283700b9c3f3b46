/*
 * Callback for the other-login choices, with onClickWX and onClickQQ each handling one option.
 */
package com.callevex.android.library.umeng

interface OtherLoginClickListener {

    fun onClickWX()

    fun onClickQQ()

}
