package com.alnedex.android.basics.ui.swipe.imp

import android.view.View
import com.alnedex.android.basics.ui.swipe.SwipeLayout

/**
 * Keeps track of which rows of an adapter are open. In Single mode opening a row closes the
 * others; bind() is called from the adapter for every bound row.
 */
class SwipeItemMangerImpl(private val swipeAdapterInterface: SwipeAdapterInterface) : SwipeItemMangerInterface {

    private var mode = Attributes.Mode.Single
    private val openPositions = LinkedHashSet<Int>()
    private val shownLayouts = LinkedHashSet<SwipeLayout>()
    private val positionTag = Any()

    override fun setMode(mode: Attributes.Mode) {
        this.mode = mode
        openPositions.clear()
        shownLayouts.clear()
    }

    override fun getMode(): Attributes.Mode = mode

    /**
     * Registers the row's SwipeLayout (found by the adapter's layout id) at position; the row
     * shows open or closed as this manager remembers it.
     */
    fun bind(view: View, position: Int) {
        val swipeLayout = view.findViewById<SwipeLayout>(swipeAdapterInterface.getSwipeLayoutResourceId(position)) ?: return
        val listener = swipeLayout.getTag(swipeAdapterInterface.getSwipeLayoutResourceId(position)) as? PositionListener
            ?: PositionListener().also {
                swipeLayout.addSwipeListener(it)
                swipeLayout.setTag(swipeAdapterInterface.getSwipeLayoutResourceId(position), it)
            }
        listener.position = position
        shownLayouts.add(swipeLayout)
        if (isOpen(position)) swipeLayout.open(false) else swipeLayout.close(false)
    }

    override fun openItem(position: Int) {
        if (mode == Attributes.Mode.Single) openPositions.clear()
        openPositions.add(position)
        swipeAdapterInterface.notifyDatasetChanged()
    }

    override fun closeItem(position: Int) {
        openPositions.remove(position)
        swipeAdapterInterface.notifyDatasetChanged()
    }

    override fun closeAllExcept(selectedSwipeLayout: SwipeLayout) {
        shownLayouts.forEach { if (it !== selectedSwipeLayout) it.close() }
    }

    override fun removeShownLayouts(swipeLayout: SwipeLayout) {
        shownLayouts.remove(swipeLayout)
    }

    override fun closeAllItems() {
        openPositions.clear()
        shownLayouts.forEach { it.close() }
    }

    override fun getOpenItems(): List<Int> = ArrayList(openPositions)

    override fun getOpenLayouts(): List<SwipeLayout> = shownLayouts.filter { it.getOpenStatus() == SwipeLayout.Status.Open }

    override fun isOpen(position: Int): Boolean = openPositions.contains(position)

    private inner class PositionListener : SimpleSwipeListener() {
        var position = -1

        override fun onStartOpen(layout: SwipeLayout) {
            if (mode == Attributes.Mode.Single) closeAllExcept(layout)
        }

        override fun onOpen(layout: SwipeLayout) {
            if (mode == Attributes.Mode.Single) {
                openPositions.clear()
                closeAllExcept(layout)
            }
            openPositions.add(position)
        }

        override fun onClose(layout: SwipeLayout) {
            openPositions.remove(position)
        }
    }
}
