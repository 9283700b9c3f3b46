package com.callevex.android.inner

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.brinotia.pieces.R

/**
 * The category tabs of the role square: one fragment per category in R.id.role_more_cv, of which
 * only the selected one is shown.
 */
class TabController(
    val activity: AppCompatActivity,
    val recyclerView: RecyclerView,
    /** The category asked for by the caller; after loading, the one shown. */
    var selectedCateId: Int
) {
    val fragmentMap = HashMap<Int, Fragment>()
    val typeList = ArrayList<MaterialElementTypeOnApi>()
    var selectedPosition = 0
    lateinit var adapter: RecyclerView.Adapter<*>

    /**
     * The categories arrived: a role square page per category, then the two fixed pages 405 (sha
     * diao) and 118 (animal) with their role lists. The asked-for category is selected, or the first
     * one when it is not among them.
     */
    fun onTypesLoaded(types: List<MaterialElementTypeOnApi>, transaction: FragmentTransaction) {
        val allTypes = ArrayList(types)
        allTypes.forEachIndexed { index, type ->
            addPage(transaction, type.cate_id, RoleSquareFragment().apply {
                arguments = android.os.Bundle().apply {
                    putInt("cid", type.cate_id)
                    putString("cname", type.name)
                }
            })
            if (type.cate_id == selectedCateId) {
                selectedPosition = index
            }
        }
        for ((cateId, nameRes) in listOf(405 to R.string.element_type_name_sha_diao, 118 to R.string.element_type_name_animal)) {
            val name = activity.getString(nameRes)
            allTypes.add(MaterialElementTypeOnApi(cateId, name, 1))
            // The same per-category role list (queryBoneListBySkinCat) as the role square pages.
            addPage(transaction, cateId, RoleSquareFragment().apply {
                arguments = android.os.Bundle().apply { putInt("cid", cateId); putString("cname", name) }
            })
        }
        var shown = -1
        for (type in allTypes) {
            type.isSelected = type.cate_id == selectedCateId
            if (type.isSelected) {
                shown = selectedCateId
            }
        }
        if (shown == -1) {
            allTypes.first().isSelected = true
            shown = allTypes.first().cate_id
        }
        typeList.clear()
        typeList.addAll(allTypes)
        adapter.notifyDataSetChanged()
        showCategory(shown, transaction)
    }

    private fun addPage(transaction: FragmentTransaction, cateId: Int, fragment: Fragment) {
        transaction.add(R.id.role_more_cv, fragment)
        transaction.hide(fragment)
        fragmentMap[cateId] = fragment
    }

    /** Shows the page of cateId, hides the others and commits the transaction. */
    fun showCategory(cateId: Int, transaction: FragmentTransaction) {
        selectedCateId = cateId
        for ((id, fragment) in fragmentMap) {
            if (id == cateId) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    /** A tab was tapped: it becomes the only selected one and its page is shown. */
    fun select(position: Int) {
        val type = typeList.getOrNull(position) ?: return
        typeList.forEach { it.isSelected = it === type }
        selectedPosition = position
        adapter.notifyDataSetChanged()
        recyclerView.smoothScrollToPosition(position)
        showCategory(type.cate_id, activity.supportFragmentManager.beginTransaction())
    }
}
