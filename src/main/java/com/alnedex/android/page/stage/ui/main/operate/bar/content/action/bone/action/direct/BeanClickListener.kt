/*
 * Lets a list report a clicked item and learn whether to select it.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct

interface BeanClickListener<B> {
    /**
     * 如果选择成功，就返回true,否则返回false
     */
    fun onClickBean(b: B): Boolean
}
