/*
 * Style page with a fixed layout and no setup, shown when there are no style options.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.empty

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R

public class EmptyStyleFragment : BasicsFragment() {

    override var mLayoutId: Int = R.layout.fragment_style_empty_page

    override fun onViewCreated() {
    }

}
