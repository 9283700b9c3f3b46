/*
 * Draws one label chip and turns taps into calls on the publishing screen. Type 2 shows the tag
 * text, and any other type shows the add view instead. A click on type 1 goes to
 * PublishInfoActivity.addLabel, and a click on type 2 goes to delLabel; other types do nothing.
 */
package com.alnedex.android.page.stage.ui.publish

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.LabelBean

class LabelViewHolder(context: Context) : BasicsTypedViewHolder<LabelBean>(
    LayoutInflater.from(context), R.layout.item_label
) {
    override fun drawData(t: LabelBean) {
        val txt = itemView.findViewById(R.id.tag_tv) as TextView
        txt.text = t.labelName
        if (t.type == 2) { //常规标签
            (itemView.findViewById<TextView>(R.id.tag_tv)).visibility = View.VISIBLE
            (itemView.findViewById<TextView>(R.id.add_tag_tv)).visibility = View.GONE
        } else {
            (itemView.findViewById<TextView>(R.id.tag_tv)).visibility = View.GONE
            (itemView.findViewById<TextView>(R.id.add_tag_tv)).visibility = View.VISIBLE
        }
        // The listener is set again on every bind, so a recycled holder acts on the bean it now
        // shows. It does nothing unless the provider returns a PublishInfoActivity.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = mActivityProvider.get() as Activity
                if (activity is PublishInfoActivity) {
                    if (t.type == 1) {
                        activity.addLabel()
                    } else if (t.type == 2) {
                        activity.delLabel(t)
                    }
                }
            }

        })
    }
}
