/*
 * Serves five lists through one RecyclerView adapter, choosing by kind which fragment owns the
 * data: 0 AIDiyRoleListFragment, 1 AIOwnTypeFragment, 2 SearchPopupFragment2, 3
 * SearchPopupFragment, and 4 or any other value OwnTypeFragment. Every method casts owner to the
 * fragment for its kind, so kind and owner must match or the cast throws. For kinds 0, 1 and 4 the
 * list may hold the fragment's loadMoreProxy dummyBean. getItemViewType gives it its own type,
 * onCreateViewHolder returns the proxy's shared holder for it, and onViewAttachedToWindow requests
 * the next page when that holder comes on screen. Binding draws each item, records the selected
 * position and attaches click handlers that receive this adapter.
 */
package com.callevex.android.inner

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext

class RecyclerAdapter(val owner: Fragment, val kind: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set during binding to the position of a selected item, so the last selected item bound wins.
     * It is never reset here, so it keeps an old value when no bound item is selected.
     */
    var selectedPosition = -1

    /**
     * Kind 1 counts the list of the fragment's mAdapter and kind 4 the list of its adapter, so
     * this adapter mirrors lists held by those fragments.
     */
    override fun getItemCount() = when (kind) {
        0 -> (owner as AIDiyRoleListFragment).dataListState.list.size
        1 -> (owner as AIOwnTypeFragment).mAdapter.list.size
        2 -> (owner as SearchPopupFragment2).history.size
        3 -> (owner as SearchPopupFragment).hotWords.size
        else -> (owner as OwnTypeFragment).adapter.list.size
    }

    /**
     * Only kind 0 supplies its own ids; every other kind falls back to the default. getOrNull
     * keeps an out-of-range position from throwing.
     */
    override fun getItemId(position: Int) = when (kind) {
        0 -> {
            val fragment = owner as AIDiyRoleListFragment
            val item = fragment.dataListState.list.getOrNull(position)
            // The load-more dummy gets Long.MIN_VALUE and a material gets its material id.
            // Anything else gets a negative id from its position; for example, position 3 gives
            // -10003.
            if (item == fragment.loadMoreProxy.dummyBean) {
                Long.MIN_VALUE
            } else if (item is ThreeDimenMaterialItem) {
                item.material.id
            } else {
                -10000 - position.toLong()
            }
        }
        else -> {
            super.getItemId(position)
        }
    }

    /**
     * Only kinds 0, 1 and 4 give the dummyBean footer its own type. Kinds 2 and 3 use the default
     * type, and onCreateViewHolder ignores viewType for them.
     */
    override fun getItemViewType(position: Int) = when (kind) {
        0 -> {
            val fragment = owner as AIDiyRoleListFragment
            val item = fragment.dataListState.list[position]
            if (item == fragment.loadMoreProxy.dummyBean) {
                AIDiyRoleListFragment.Companion.MODE_REFRESH
            } else {
                AIDiyRoleListFragment.Companion.MODE_LOAD_MORE
            }
        }
        1 -> {
            val fragment = owner as AIOwnTypeFragment
            val item = fragment.mAdapter.list[position]
            if (item == fragment.loadMoreProxy.dummyBean) {
                AIOwnTypeFragment.MODE_ONE
            } else {
                AIOwnTypeFragment.MODE_TWO
            }
        }
        4 -> {
            val fragment = owner as OwnTypeFragment
            val item = fragment.adapter.list[position]
            if (item == fragment.loadMoreProxy.dummyBean) {
                OwnTypeFragment.MODE_INIT
            } else {
                OwnTypeFragment.MODE_MORE
            }
        }
        else -> {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val viewHolder = holder as BaseViewHolder
                val fragment = owner as AIDiyRoleListFragment
                val item = fragment.dataListState.list[position]
                // The footer dummy is not a ThreeDimenMaterialItem, so here it gets no drawing and
                // no click handler.
                if (item is ThreeDimenMaterialItem) {
                    if (item.selected) {
                        selectedPosition = position
                    }
                    if (viewHolder is DiyMaterialViewHolder) {
                        // Edit mode is read from the companion at bind time, and so is the click
                        // handler chosen below. A change of currentMode therefore shows only on
                        // holders that are bound again.
                        viewHolder.editMode.value = AIDiyRoleListFragment.Companion.currentMode == AIDiyRoleListFragment.Companion.MODE_EDIT
                    }
                    viewHolder.drawData(item)
                    if (AIDiyRoleListFragment.Companion.currentMode == AIDiyRoleListFragment.Companion.MODE_EDIT) {
                        viewHolder.itemView.setOnSingleClick(DiyItemClick(fragment, item, position, 0))
                    } else {
                        viewHolder.itemView.setOnSingleClick(DiyItemClick(item, this, position, fragment))
                    }

                }
            }
            1 -> {
                val viewHolder = holder as BaseViewHolder
                val fragment = owner as AIOwnTypeFragment
                val item = fragment.mAdapter.list[position]
                if (item is AiMaterialItem) {
                    if (item.selected) {
                        selectedPosition = position
                    }

                    viewHolder.drawData(item)
                    viewHolder.itemView.setOnSingleClick(MaterialItemClick(this, fragment, position, item, 1))
                    // Returning true consumes the long press, so nothing else reacts to it.
                    viewHolder.itemView.setOnLongClickListener {
                        true
                    }
                }
            }
            2 -> {
                val viewHolder = holder as BaseViewHolder
                val fragment = owner as SearchPopupFragment2
                // Each history entry is cast to AiMaterialItem, so that list must hold only those
                // items, unlike kinds 0, 1 and 4, which skip items of other types.
                val item = fragment.history[position] as AiMaterialItem
                if (item.selected) {
                    selectedPosition = position
                }
                viewHolder.drawData(item)

                viewHolder.itemView.setOnSingleClick(MaterialItemClick(this, fragment, position, item, 2))

            }
            3 -> {
                val viewHolder = holder as BaseViewHolder
                val fragment = owner as SearchPopupFragment
                val item = fragment.hotWords[position] as AiMaterialItem
                if (item.selected) {
                    selectedPosition = position
                }
                viewHolder.drawData(item)
                // Unlike the other kinds, this handler also receives the holder. Its last argument
                // is 2, as in kind 2, while the last branch passes 3.
                viewHolder.itemView.setOnSingleClick(HolderItemClick(viewHolder, this, fragment, position, item, 2))
            }
            else -> {
                val viewHolder = holder as BaseViewHolder
                val fragment = owner as OwnTypeFragment
                val item = fragment.adapter.list[position]
                if (item is AiMaterialItem) {
                    if (item.selected) {
                        selectedPosition = position
                    }

                    viewHolder.drawData(item)
                    viewHolder.itemView.setOnSingleClick(MaterialItemClick(this, fragment, position, item, 3))
                    viewHolder.itemView.setOnLongClickListener {
                        true
                    }
                }
            }
        }
    }


    /**
     * For the footer type, returns the load-more proxy's single holder instance instead of
     * creating a new one. Every other type gets a material holder tied to the fragment through
     * bindActivityProvider.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (kind) {
        0 -> {
            val fragment = owner as AIDiyRoleListFragment
            parent.run {
                if (viewType == AIDiyRoleListFragment.Companion.MODE_REFRESH) {
                    fragment.loadMoreProxy.vh
                } else DiyMaterialViewHolder(
                    parent.context
                ).apply {
                    bindActivityProvider(fragment)
                }
            }

        }
        1 -> {
            val fragment = owner as AIOwnTypeFragment
            // A gridState of 2 selects album mode 2; any other value selects 1. The last branch
            // always uses 1.
            val type = if (fragment.gridState == 2) 2 else 1

            parent.run {
                if (viewType == AIOwnTypeFragment.Companion.MODE_ONE) {
                    fragment.loadMoreProxy.vh
                } else AiMaterialViewHolder(
                    parent.context
                ).apply {
                    bindActivityProvider(fragment)
                    useDefaultAlbumMode = true
                    defaultAlbumMode = type
                }
            }
        }
        2 -> {
            parent.run {
                // Kinds 2 and 3 always create a ThreeDimenMaterialViewHolder, whatever viewType
                // says.
                ThreeDimenMaterialViewHolder(parent.context).apply {
                    bindActivityProvider(owner as SearchPopupFragment2)
                }
            }
        }
        3 -> {
            parent.run {
                ThreeDimenMaterialViewHolder(parent.context).apply {
                    bindActivityProvider(owner as SearchPopupFragment)
                }
            }
        }
        else -> {
            val fragment = owner as OwnTypeFragment
            parent.run {
                if (viewType == OwnTypeFragment.MODE_INIT) {
                    fragment.loadMoreProxy.vh
                } else AiMaterialViewHolder(
                    parent.context
                ).apply {
                    bindActivityProvider(fragment)
                    useDefaultAlbumMode = true
                    defaultAlbumMode = 1
                }
            }
        }
    }

    /**
     * Paging starts when the footer holder attaches. Other holders, and kinds 2, 3 and above 4,
     * get only the default behavior.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val viewHolder = holder as BaseViewHolder
                super.onViewAttachedToWindow(viewHolder)
                val fragment = owner as AIDiyRoleListFragment
                if (viewHolder == fragment.loadMoreProxy.vh) {
                    // A page is requested only when the proxy state is neither loading nor ended.
                    // The state is set to DATA_LOADING_MORE before the request, and the result
                    // goes to handlers built on the fragment's dataProxy.
                    val hasMore = !DataStateUtil.isLoadingOrEnded(fragment.loadMoreProxy.state)
                    if (hasMore) {
                        fragment.updateDataState(DataState.DATA_LOADING_MORE)
                        val proxy = fragment.dataProxy
                        APIContext.material3Dimen().diy3DList(fragment.upackTag)
                            .onSuccess(ProxySuccessHandler(proxy, 1))
                            .onFail(ProxyFailHandler(proxy, 1))
                            .execute()
                    }
                }
            }
            1 -> {
                val viewHolder = holder as BaseViewHolder
                super.onViewAttachedToWindow(viewHolder)
                val fragment = owner as AIOwnTypeFragment
                if (viewHolder == fragment.loadMoreProxy.vh) {
                    // A missing cache entry for currentId counts as no more data, so nothing
                    // loads. Otherwise the entry's pack, or an empty string, is passed to loadMore
                    // as its last argument, after the kind number 1 and packId.
                    val cache = fragment.typeCache[fragment.currentId]
                    val hasMore = cache?.hasMore ?: false
                    val pack = cache?.pack ?: ""
                    AIOwnTypeFragment.logger.info(" onViewAttachedToWindow albumId:${fragment.currentId} hasMore:$hasMore pack:$pack")
                    if (hasMore) {
                        fragment.setLoadState(DataState.DATA_LOADING_MORE)
                        fragment.dataProxy.loadMore(
                            fragment.currentId,
                            1,
                            fragment.packId,
                            pack
                        )

                    }
                }
            }
            4 -> {

                val viewHolder = holder as BaseViewHolder
                super.onViewAttachedToWindow(viewHolder)
                val fragment = owner as OwnTypeFragment
                if (viewHolder == fragment.loadMoreProxy.vh) {
                    // Same steps as kind 1, but with the fragment's cache map, its pack field and
                    // the kind number 4.
                    val cache = fragment.cache[fragment.currentId]
                    val hasMore = cache?.hasMore ?: false
                    val pack = cache?.pack ?: ""
                    OwnTypeFragment.logger.info(" onViewAttachedToWindow albumId:${fragment.currentId} hasMore:$hasMore pack:$pack")
                    if (hasMore) {
                        fragment.setLoadState(DataState.DATA_LOADING_MORE)
                        fragment.dataProxy.loadMore(
                            fragment.currentId,
                            4,
                            fragment.pack,
                            pack
                        )
                    }
                }
            }
            else -> {
                super.onViewAttachedToWindow(holder)
            }
        }
    }
}
