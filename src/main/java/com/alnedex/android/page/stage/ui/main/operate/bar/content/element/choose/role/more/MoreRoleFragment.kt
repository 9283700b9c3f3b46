/*
 * Shows the more-role material list and reacts to taps on it. Once the view is inflated from its
 * binding, onViewCreated gives the recycler view to a MoreRoleRecyclerProxy and passes this
 * fragment as the click listener. Taps then come back through onBeanClick.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.more

import android.view.LayoutInflater
import android.view.View

import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.page.stage.databinding.FragmentMoreRoleBinding
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseBindingStageFragment
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

class MoreRoleFragment : BaseBindingStageFragment(), BeanClickListener<MaterialElement>{

    private lateinit var mFragmentMoreRoleBinding: FragmentMoreRoleBinding
    private lateinit var moreRoleRecyclerProxy: MoreRoleRecyclerProxy

    override fun createViewByBinding(layoutInflater: LayoutInflater): View {
        mFragmentMoreRoleBinding = FragmentMoreRoleBinding.inflate(layoutInflater)
        return mFragmentMoreRoleBinding.root
    }

    override fun onViewCreated() {
        //recycler开始进行操作
        moreRoleRecyclerProxy = MoreRoleRecyclerProxy(this)
        moreRoleRecyclerProxy.onCreate(mFragmentMoreRoleBinding.elementRecyclerView)

    }

    override fun onBeanClick(b: MaterialElement) {
        /*埋点 begin*/
        if (b.custom && b.id == MoreRoleDataProvider.MORE_ROLE_MATERIAL.id) {
            ReportAgent.CLICK_USER_CLICK_ROLE_MORE_MATERIALS()
            //跳转到square
            RouterHolder.ROUTER.go(requireActivity(), "/square")
        }
        /*埋点 end*/
    }
}
