/*
 * Builds each category tab as a padded TextView in code. On every bind it reads the name and
 * selection from controller.typeList, so the adapter holds no list of its own. The controller's
 * list is the only source for both count and content.
 */
package com.alnedex.android.page.stage.ui.role.square

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callevex.android.inner.TabController

/**
 * The category tabs of the role square: each tab shows a category name, the selected one in bold;
 * a tap selects it through the controller.
 */
class RoleSquareCateAdapter(private val controller: TabController) : RecyclerView.Adapter<RoleSquareCateAdapter.CateHolder>() {

    class CateHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CateHolder {
        val nameView = TextView(parent.context)
        /**
         * 10 dp of padding on every side.
         */
        val padding = (parent.resources.displayMetrics.density * 10).toInt()
        nameView.setPadding(padding, padding, padding, padding)
        return CateHolder(nameView)
    }

    override fun onBindViewHolder(holder: CateHolder, position: Int) {
        val type = controller.typeList[position]
        holder.nameView.text = type.name
        holder.nameView.isSelected = type.isSelected
        holder.nameView.typeface = if (type.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // bindingAdapterPosition is read at tap time rather than the bound position, so the tap
        // uses the row's current place. It is NO_POSITION, -1, once the row is removed.
        holder.nameView.setOnClickListener { controller.select(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = controller.typeList.size
}
