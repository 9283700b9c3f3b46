/*
 * Builds a grid of selectable image styles from a JSON list in the fragment arguments and tells a
 * view model shared across the activity whether that grid needs more than one row.
 * doCreateRootView parses the arguments only while the item list is empty, selects the first item,
 * attaches a grid adapter and caps the list height while the view model reports it collapsed.
 * onViewCreated then flips hasMultipleRows only when it holds the opposite boolean, so a null
 * value is left unchanged.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson2.JSON
import com.alnedex.android.direct.service.api.ai.SkitImageStyleModel
import com.brinotia.pieces.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SkitImageStyleFragment : BaseFragment() {

    private val viewModel: SkitImageStyleViewModel by activityViewModels()
    private val styleItems: MutableList<SelectableItem> = mutableListOf()
    private lateinit var recyclerView: RecyclerView
    private lateinit var styleAdapter: MultiTypeAdapter
    /**
     * Column count that decides the row threshold: seven styles make two rows and trigger the
     * collapsed height, while six stay on one row.
     */
    private val spanCount: Int = 6

    override fun doCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =
            inflater.inflate(R.layout.fragment_skit_image_style_items, container, false)
        recyclerView = rootView.findViewById(R.id.rv_skit_image_style_items)
        // The items live on the fragment, not the view, so a recreated view reuses the parsed
        // items and the current selection instead of reading the arguments again.
        if (styleItems.isEmpty()) {
            val notEmptyStyleArgs = arguments
            if (notEmptyStyleArgs != null) {
                val paintModelListJson = notEmptyStyleArgs.getString("paintModelListJson")
                val paintModelList =
                    JSON.parseArray(paintModelListJson, SkitImageStyleModel::class.java)
                if (paintModelList.isNotEmpty()) {
                    paintModelList.forEach {
                        styleItems.add(SelectableItem().apply { styleModel = it })
                    }
                    // The first style starts selected; an empty parsed list leaves nothing
                    // selected.
                    styleItems[0].isSelected = true
                }
            }
        }
        val context = requireContext()
        styleAdapter = MultiTypeAdapter(context, styleItems)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        recyclerView.adapter = styleAdapter
        // More than one row while collapsed: limit the list to the collapsed height
        if (!viewModel.isExpanded && styleItems.size > spanCount) {
            recyclerView.layoutParams.height = SkitImageStyleViewModel.collapsedHeight
        }
        return rootView
    }

    override fun onViewCreated() {
        if (styleItems.size > spanCount) {
            val gone = viewModel.hasMultipleRows.value
            if (gone == false) {
                viewModel.hasMultipleRows.value = true
            }
        } else {
            val gone = viewModel.hasMultipleRows.value
            if (gone == true) {
                viewModel.hasMultipleRows.value = false
            }
        }
    }

    companion object {
        private val logger: Logger =
            LoggerFactory.getLogger(SkitImageStyleFragment::class.java)
    }
}
