/*
 * Fragment base class for view-binding fragments that finds stage components through the host
 * activity.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.base

import com.alnedex.android.basics.ui.app.fragment.BasicsBindingFragment
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider

/**
 * 提供舞台组件依赖的Fragment基类
 */
abstract class BaseBindingStageFragment : BasicsBindingFragment() {

    /**
     * Returns null when the fragment is detached or the activity does not implement
     * IStageComponentOwner.
     */
    protected fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    protected fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        val componentOwnerOrNull = requireStageComponentOwnerOrNull()
        return componentOwnerOrNull?.componentProvider
    }

}
