/*
 * Supplies a fragment whose only content is the fragment_action_empty_page layout, with nothing
 * bound or set up after its view is created.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.empty

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R

class EmptyActionFragment: BasicsFragment() {
    override var mLayoutId: Int = R.layout.fragment_action_empty_page

    override fun onViewCreated() {

    }
}
