/*
 * Shows a frequently used role category in the role chooser and fills the shared element list from
 * FreqRolesProxy. The list is reloaded each time the fragment becomes visible after its view
 * exists. Each loaded item has isShow cleared before it replaces the adapter contents.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.page.stage.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FreqRolesFragment : BaseRoleFragment {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(FreqRolesFragment::class.java)
    }

    val freqRolesProxy: FreqRolesProxy

    constructor(freqRolesProxy: FreqRolesProxy, roleRandomNames: ArrayList<String>) : super(
        roleRandomNames
    ) {
        this.freqRolesProxy = freqRolesProxy
    }

    override fun baseRoleFragment(): BaseRoleFragment {
        return this
    }

    override fun customElementClick() {
    }

    override fun loadCateId(): Int {
        return -101
    }

    override fun loadCateName(): String {
        return ResourcesUtil.getString(R.string.tool_freq_use)
    }

    /**
     * The callback runs at once when the proxy is already loaded, or later on the main thread
     * after a file read; if the stored file is empty it never runs, so the list keeps its old
     * contents.
     */
    override fun loadRoleData() {
        freqRolesProxy.getFreqMaterialData { list ->
            logger.info("loadRoleData size:" + list.size)
            if (list.size > 0) {
                for (m: SpecBoneMaterialElement in list) {
                    // On the cached path these are the proxy's own objects, so clearing isShow
                    // changes the items held by FreqRolesProxy as well.
                    m.isShow = false
                }
            }

            // The list is cleared before adding, so repeated visibility changes replace the items
            // rather than append duplicates.
            mElementList.clear()
            mElementList.addAll(list)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Reloading on each visible transition lets items added through the proxy since the last
        // display appear.
        if (isFragmentVisible(visibility) && isViewCreated()) {
            logger.info("onVisibilityChanged loadRoleData visibility")
            loadRoleData()
        }
    }
}
