/*
 * Click callback for list items; returning true accepts the click.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct

interface BeanClickListener<B> {

    fun onClickBean(b: B): Boolean

}
