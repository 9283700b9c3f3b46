/*
 * Drives one RecyclerView list whose kind is fixed at construction by viewType, and item count,
 * holder class and binding all branch on it. data and extra hold different things per kind: an
 * owning fragment or activity, a plain list, a context, a LinearLayoutManager or the row list.
 * Each cast is valid only for the constructor that set that kind. selectedIndex tracks the
 * highlighted row. In some kinds, binding picks it up from rows flagged selected, and click
 * handlers set it and call notifyDataSetChanged so every row rebinds with the new highlight.
 */
package com.callevex.android.inner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.direct.service.api.ai.SkitImageStyleModel
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity
import com.alnedex.android.page.user.user.UserWorkActivity
import com.brinotia.pieces.R

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // which kind of list this adapter shows, fixed by the constructor
    private val viewType: Int
    /**
     * Holds the owner fragment or activity, a list of rows, or a Context, depending on viewType.
     */
    var data: Any?
    private var extra: Any? = null

    /**
     * Starts at 0. Most constructors reset it to RecyclerView.NO_POSITION, but the no-argument
     * constructor and the list constructor with viewType 6 leave row 0 highlighted.
     */
    var selectedIndex = 0

    /**
     * Keeps the LinearLayoutManager in extra. Kinds 0 to 3 cast extra to it when they build click
     * handlers, so they need this constructor.
     */
    constructor(data: Any?, manager: LinearLayoutManager, viewType: Int) : super() {
        this.viewType = viewType
        this.data = data
        extra = manager
        selectedIndex = RecyclerView.NO_POSITION
    }

    /**
     * This is kind 8, handled by the else branches: the activity goes in data, and the drama rows
     * go in extra, which starts empty.
     */
    constructor(activity: UserWorkActivity) : super() {
        viewType = 8
        data = activity
        extra = ArrayList<DramaInfo>()
        selectedIndex = RecyclerView.NO_POSITION
    }

    /**
     * This is kind 4 with an empty list; extra stays null, and kind 4 never reads it.
     */
    constructor() : super() {
        viewType = 4
        data = ArrayList<Any?>()
    }

    constructor(activity: Activity, data: List<*>?, viewType: Int) : super() {
        this.viewType = viewType
        this.data = data
        // the paragraph list starts with its first entry selected
        if (viewType != 6) {
            selectedIndex = RecyclerView.NO_POSITION
        }
    }

    /**
     * Kind 7 keeps the context in data for creating holders, and keeps its style rows in extra,
     * where the count and binding read them.
     */
    constructor(context: Context, styleDataArray: ArrayList<*>) : super() {
        viewType = 7
        data = context
        extra = styleDataArray
        selectedIndex = RecyclerView.NO_POSITION
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (data as AIOwnTypeFragment).secondCatList.size
            1 -> (data as SearchPopupFragment2).searchResults.size
            2 -> (data as OwnTypeFragment).pending.size
            3 -> {
                (data as AISkitSettingActivity).skitDataList.size
            }
            4 -> (data as List<*>).size
            // A null list counts as zero rows.
            5 -> {
                (data as List<*>?)?.size ?: 0
            }
            6 -> {
                (data as List<*>?)?.size ?: 0
            }
            7 -> {
                (extra as List<*>).size
            }
            else -> (extra as ArrayList<*>).size
        }
    }


    /**
     * The type argument is ignored and viewType alone picks the holder, so all rows in one adapter
     * share a holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // The holder receives the fragment's context, cast to ActivityProvider.
                val data = (data as AIOwnTypeFragment).context as ActivityProvider
                ComposeItemHolder(parent.context).apply {
                    bindActivityProvider(data)
                }
            }

            1 -> {
                SearchRoleHolder(parent.context).apply {
                    bindActivityProvider(data as SearchPopupFragment2)
                }
            }

            2 -> {
                val data = (this.data as OwnTypeFragment).context as ActivityProvider

                ComposeItemHolder(parent.context).apply {
                    bindActivityProvider(data)
                }
            }

            3 -> {
                //代码初始化
                SkitImageStyleViewHolder(data as AISkitSettingActivity)
            }

            4 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_vip_way, parent, false)
                return VipWayHolder(view)
            }

            5 -> ComposeTitleHolder(parent)
            6 -> ParagraphHolder(parent)
            // This holder is built from the stored Context, not from parent.
            7 -> SkitStyleHolder(data as Context)

            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.user_work_item, parent, false)
                return DramaViewHolder(itemView)
            }
        }
    }

    /**
     * Click callbacks capture the position value from bind time, so they act on the row index as
     * it was when bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = holder as ComposeItemHolder
                val data = data as AIOwnTypeFragment
                val item = data.secondCatList[position]

                // Each bound row flagged selected overwrites selectedIndex, so a row bound later
                // wins.
                if (item.selected) {
                    selectedIndex = position
                }

                holder.updateState(item)
                // ItemClickHandler gets the adapter, owner, position, item, layout manager and a
                // final code. Kinds 2 and 3 pass 3 and 4 as that code, not their own viewType.
                holder.itemView.onClick(
                    ItemClickHandler(
                        this,
                        data,
                        position,
                        item,
                        extra as LinearLayoutManager,
                        0
                    )
                )
            }

            1 -> {
                val holder = holder as SearchRoleHolder
                val data = data as SearchPopupFragment2
                val item = data.searchResults[position]

                if (item.selected) {
                    selectedIndex = position
                }

                holder.bindItem(item)

                holder.itemView.onClick(
                    ItemClickHandler(
                        this,
                        data,
                        position,
                        item,
                        extra as LinearLayoutManager,
                        1
                    )
                )
            }

            2 -> {
                val holder = holder as ComposeItemHolder
                val data = data as OwnTypeFragment
                val item = data.pending[position]

                if (item.selected) {
                    selectedIndex = position
                }

                holder.updateState(item)
                holder.itemView.onClick(
                    ItemClickHandler(
                        this,
                        data,
                        position,
                        item,
                        extra as LinearLayoutManager,
                        3
                    )
                )
            }

            3 -> {
                val holder = holder as SkitImageStyleViewHolder
                val data = data as AISkitSettingActivity
                val item = data.skitDataList[position]

                if (item.selected) {
                    selectedIndex = position
                }

                holder.bindItem(item)
                holder.itemView.onClick(
                    ItemClickHandler(
                        this,
                        data,
                        position,
                        item,
                        extra as LinearLayoutManager,
                        4
                    )
                )
            }

            4 -> {
                val holder = holder as ListHolder
                holder.drawData((data as List<*>)[position])
                // A click moves the highlight and rebinds every row.
                holder.itemView.setOnClickListener {
                    selectedIndex = position
                    notifyDataSetChanged()
                }
            }

            7 -> {
                val holder = holder as SkitStyleHolder
                val data = (extra as List<*>)[position] as SelectableItem

                // The selected row also publishes its style to SkitStyleStore, falling back to a
                // new SkitImageStyleModel when the row has none.
                if (data.selected) {
                    selectedIndex = position
                    SkitStyleStore.styleModel = data.styleModel ?: SkitImageStyleModel()
                }

                holder.bindItem(data)
                // Clears selected on every other row so that only the clicked one stays flagged;
                // the rebind that follows then republishes its style.
                holder.itemView.onClick {
                    (extra as List<*>).forEachIndexed { i, row ->
                        (row as SelectableItem).selected = i == position
                    }
                    selectedIndex = position
                    notifyDataSetChanged()
                }

            }

            // A null list or an out-of-range position leaves the holder's state untouched, because
            // of the null check and getOrNull. A null role name shows as empty text.
            5 -> {
                val holder = holder as ComposeTitleHolder
                val data = data as List<*>?
                data?.let {
                    (data.getOrNull(position) as PlayRoleOnApi?)?.let { item ->
                        holder.state.value = RoleItemState(
                            item.name ?: "", selectedIndex == position, onItemClick = {
                                selectedIndex = position
                                notifyDataSetChanged()
                            }
                        )
                    }
                }
            }

            // Labels each paragraph with the paragraph_list_choose string plus a 1-based number,
            // so position 0 shows that text followed by 1.
            6 -> {
                val holder = holder as ParagraphHolder
                val data = data as List<*>?
                data?.let {
                    (data.getOrNull(position) as PlayParagraph?)?.let { item ->
                        holder.state.value = ParagraphItemState(
                            ResourceUtils2.getString2(R.string.paragraph_list_choose) + (position + 1),
                            selectedIndex == position,
                            onItemClick = {
                                selectedIndex = position
                                notifyDataSetChanged()
                            })
                    }
                }
            }

            else -> {
                val holder = holder as DramaViewHolder
                val item = (extra as ArrayList<*>)[position] as DramaInfo

                // Select and more clicks rebind only this row, while a long click rebinds all
                // rows.
                bindDramaItem(
                    holder.content,
                    item,
                    selectedIndex == position,
                    onItemClick = {
                        selectedIndex = position
                        notifyDataSetChanged()
                    },
                    onSelectClick = { notifyItemChanged(position) },
                    onLongClick = { notifyDataSetChanged() },
                    onMoreClick = { notifyItemChanged(position) }
                )
            }

        }
    }

}
