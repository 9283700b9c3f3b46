/*
 * Callback for a tap on a label item, passing the LabelBean and its list position.
 */
package com.alnedex.android.page.stage.ui.publish.listener;

import com.alnedex.android.page.stage.model.LabelBean;

public interface LabelClickListener {

    void onLableItemListener(LabelBean item,int pos);

}
