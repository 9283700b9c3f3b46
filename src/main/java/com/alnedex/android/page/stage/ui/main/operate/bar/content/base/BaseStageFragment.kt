/*
 * Plain fragment base class that reaches stage components through the host activity, if it
 * implements IStageComponentOwner.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.base

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider

/**
 * 提供舞台组件依赖的Fragment基类
 */
abstract class BaseStageFragment : BasicsFragment() {

    protected fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    /**
     * Public, unlike the owner lookup, so outside code can also get the provider; it is null
     * whenever the owner is.
     */
    fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        val componentOwnerOrNull = requireStageComponentOwnerOrNull()
        return componentOwnerOrNull?.componentProvider
    }

}
