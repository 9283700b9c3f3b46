/*
 * Binds a nullable list of PlayRoleOnApi to role rows that show the name and, when head_url is
 * empty, a text avatar. The adapter also tracks one selected row. A tap on the avatar or on the
 * name area stores that row in selected, rebinds every row so that only the matching row and its
 * RelativeLayout parent look selected, and then reports the role and position to the
 * OnItemClickListener. That listener is lateinit, so setOnItemClickListener must be called before
 * any row is tapped. A null list shows no rows.
 */
package com.alnedex.android.page.stage.ui.script.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.script.listener.OnItemClickListener
import com.alnedex.android.page.stage.ui.script.listener.OnRoleNameEditListener
import com.alnedex.android.page.stage.ui.script.viewholder.RoleViewHolder

/**
 * 角色列表
 *
 */
class RoleAdapter(@SuppressLint("StaticFieldLeak") private val activity: Activity, private val roleOnApiList: List<PlayRoleOnApi>?) : RecyclerView.Adapter<RoleViewHolder>() {

    private lateinit var onItemClickListener: OnItemClickListener<PlayRoleOnApi>

    private var onRoleNameEditListener: OnRoleNameEditListener? = null

    // 当前选中的角色
    var selected = -1

    fun setOnRoleNameEditListener(onRoleNameEditListener: OnRoleNameEditListener) {
        this.onRoleNameEditListener = onRoleNameEditListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<PlayRoleOnApi>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleViewHolder {
        return RoleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_create_script_role, parent, false))
    }

    override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so binding only runs when the list is non-null.
        val playRoleOnApi = roleOnApiList!![position]
        holder.roleNameTv.text = playRoleOnApi.name
        // 角色头像
        if (TextUtils.isEmpty(playRoleOnApi.head_url)) {
            holder.roleCiv.visibility = View.VISIBLE
            // With no head_url, the first character of the name stands in for the avatar; an empty
            // name leaves it blank.
            holder.roleCiv.text = playRoleOnApi.name.take(1)
        } else {
            holder.roleCiv.visibility = View.GONE
        }
        // Both states are set on every bind, so a recycled row loses any stale highlight. The
        // layout must place roleCiv directly inside a RelativeLayout, or the parent cast throws.
        if (position == selected) {
            holder.roleCiv.isSelected = true
            (holder.roleCiv.parent as RelativeLayout).isSelected = true
        } else {
            holder.roleCiv.isSelected = false
            (holder.roleCiv.parent as RelativeLayout).isSelected = false
        }
        holder.roleCiv.setOnClickListener {
            // With row 2 selected, a tap on row 0 sets selected to 0 and rebinds all rows, so row
            // 2 loses its highlight and row 0 gains it before the listener is told.
            selected = position
            notifyDataSetChanged()
            onItemClickListener.onItemClick(playRoleOnApi, position)
        }
        // Does the same as the avatar tap, so either target selects the row.
        holder.roleNameLy.setOnClickListener {
            selected = position
            notifyDataSetChanged()
            onItemClickListener.onItemClick(playRoleOnApi, position)
        }
    }

    override fun getItemCount(): Int {
        return roleOnApiList?.size ?: 0
    }
}
